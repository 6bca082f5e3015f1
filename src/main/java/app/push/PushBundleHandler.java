package app.push;

import accessibility.ViewCommand;

import app.ads3.AdEventListener;

import analytics.Analytics;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.work.impl.WorkDatabase;

import appcompat.ActivityDelegate;
import appcompat.DelegateHelper;
import appcompat.PanelState;

import callbacks.GenericCallback;

import com.lorlavik.qrcode.App;
import com.lorlavik.qrcode.SplashActivity;
import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.common.internal.d_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import connection.ConnectionStatus;

import connector.AnalyticsConnector;
import connector.AnalyticsConnectorImpl;

import events.EventReceiver;

import fonts.FontInfo;

import holders.FutureHolder;

import java.util.Arrays;
import java.util.MissingFormatArgumentException;
import java.util.WeakHashMap;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PresenterCallback;

import org.json.JSONArray;
import org.json.JSONException;

import quirks.DeviceQuirk;
import quirks.QuirkRegistry;

import typeface.StyleExtractor;

import view.LayoutDirectionCompat;
import view.ViewCompatHelper;

/**
 * Each method casts target to the type it needs, so an instance only works for the callbacks that
 * match the object it was built with. Other calls throw ClassCastException.
 */
public final class PushBundleHandler implements PresenterCallback, MenuCallback, StyleExtractor, AdEventListener, EventReceiver, d_2, n_2, ViewCommand, GenericCallback
{

    public static volatile PushBundleHandler instance;

    public Object target;

    public PushBundleHandler() {}

    public PushBundleHandler(Object target) {this.target = target;}

    // The type selects what this instance wraps.
    public PushBundleHandler(int type) {
        // Type 5 wraps the DeviceQuirk, type 24 leaves target null, and any other type wraps the
        // "common_sp" preferences.
        if (type != 5) {
            if (type != 24) {
                target = App.instance.getSharedPreferences("common_sp", 0);
                return;
            }
            return;
        }
        target = (DeviceQuirk) QuirkRegistry.INSTANCE.get(DeviceQuirk.class);
    }

    public PushBundleHandler(WorkDatabase workDatabase) {
        target = workDatabase;
    }

    /**
     * Double-checked locking. The field is volatile, so other threads see a fully built instance.
     */
    public static PushBundleHandler getInstance() {
        if (instance == null) {
            synchronized (PushBundleHandler.class) {
                if (instance == null) {
                    instance = new PushBundleHandler(0);
                }
            }
        }
        return instance;
    }

    /**
     * A "gcm.n." key falls back to its "gcm.notification." form only when the short key is absent
     * and the long one is present. For example, "gcm.n.title" becomes "gcm.notification.title".
     * Target must be a Bundle.
     */
    public final String getString(String key) {
        BaseBundle resultBundle = (Bundle) this.target;
        if (!resultBundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String notificationKey;
            if (!key.startsWith("gcm.n.")) {
                notificationKey = key;
            } else {
                notificationKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (((Bundle) this.target).containsKey(notificationKey)) {
                key = notificationKey;
            }
        }
        return resultBundle.getString(key);
    }

    public static boolean hasNotificationFlag(Bundle bundle) {
        // Both key forms are checked, and only the exact string "1" counts as set.
        boolean result = "1".equals(bundle.getString("gcm.n.e"));
        if (!result) {
            result = "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
        }
        return result;
    }

    // Only strips the key prefix; nothing is reported.
    public static void logKeyError(String key) {
        if (key.startsWith("gcm.n.")) {
            key.substring(6);
        }
    }

    public final boolean getBoolean(String key) {
        String data = getString(key);
        boolean result;
        // "true" in any case or "1" gives true. Anything else, including a missing key, gives
        // false.
        if (!Boolean.parseBoolean(data) && "1".equals(data)) {
            result = true;
        } else {
            result = Boolean.parseBoolean(data);
        }
        return result;
    }

    /**
     * Returns null for a missing, empty or malformed value.
     */
    public final JSONArray getJsonArray(String key) {
        String value = getString(key);
        boolean isEmpty = TextUtils.isEmpty(value);
        JSONArray result = null;
        if (!isEmpty) {
            try {
                result = new JSONArray(value);
            } catch (JSONException e) {
                logKeyError(key);
            }
        }
        return result;
    }

    /**
     * Returns null for a missing, empty or non-integer value, including one outside int range.
     */
    public final Integer getInteger(String key) {
        String string = getString(key);
        Integer valueOf = null;
        if (!TextUtils.isEmpty(string)) {
            try {
                valueOf = Integer.valueOf(Integer.parseInt(string));
            } catch (NumberFormatException e) {
                logKeyError(key);
            }
        }
        return valueOf;
    }

    /**
     * A literal value under key wins. Otherwise key + "_loc_key" names a string resource,
     * formatted with key + "_loc_args" if present. For example, "gcm.n.body" is looked up as
     * "gcm.n.body_loc_key". Returns null if nothing is found, the resource name is unknown, or the
     * args do not fit the format.
     */
    public final String getLocalizedString(Resources resources, String packageName, String key) {
        String value = null;
        String data = getString(key);
        if (!TextUtils.isEmpty(data)) {
            return data;
        }
        String stringKeyName = key.concat("_loc_key");
        data = getString(stringKeyName);
        if (!TextUtils.isEmpty(data)) {
            int identifier = resources.getIdentifier(data, "string", packageName);
            int resId = identifier;
            if (identifier == 0) {
                logKeyError(stringKeyName);
            } else {
                JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
                String[] locArgs;
                if (jsonArray == null) {
                    locArgs = null;
                } else {
                    int length = jsonArray.length();
                    locArgs = new String[length];
                    int i = 0;
                    while (i < length) {
                        locArgs[i] = jsonArray.optString(i);
                        ++i;
                    }
                }
                if (locArgs == null) {
                    value = resources.getString(resId);
                } else {
                    try {
                        value = resources.getString(resId, (Object[])locArgs);
                    } catch (MissingFormatArgumentException e) {
                        logKeyError(key);
                        Arrays.toString(locArgs);
                    }

                }
            }
        }
        return value;
    }


    /**
     * Keeps only "google.c.a." keys and "from". Keys are removed from the copy while iterating the
     * original's key set, so the loop never modifies the set it walks.
     */
    public final Bundle getNonGoogleExtras() {
        Bundle extras = new Bundle((Bundle) target);
        for (String key : ((Bundle) target).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                extras.remove(key);
            }
        }
        return extras;
    }

    /**
     * For a submenu, the search uses its root menu. The panel is closed fully after the close is
     * reported. Only the first matching panel is handled.
     */
    @Override
    public final void onCloseMenu(MenuModel menu, boolean allClosing) {
        final MenuModel rootMenu = menu.getRootMenu();
        final boolean isSubMenu = rootMenu != menu;
        ActivityDelegate delegate = (ActivityDelegate) target;
        if (isSubMenu) {
            menu = rootMenu;
        }
        final PanelState[] panels = delegate.panels;
        int length;
        // A null panel array is treated as having no panels.
        if (panels != null) {
            length = panels.length;
        }
        else {
            length = 0;
        }
        for (int i = 0; i < length; ++i) {
            final PanelState panel = panels[i];
            if (panel != null && panel.menu == menu) {
                if (isSubMenu) {
                    ((ActivityDelegate) target).callOnPanelClosed(panel.featureId, panel, rootMenu);
                    ((ActivityDelegate) target).closePanel(panel, true);
                    return;
                }
                ((ActivityDelegate) target).closePanel(panel, allClosing);
                break;
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(final MenuModel menu) {
        // Only a root menu is reported to the window callback. The method returns true in every
        // case.
        if (menu == menu.getRootMenu()) {
            final ActivityDelegate delegate = (ActivityDelegate) target;
            if (!delegate.hasActionBar) {
                return true;
            }
            final Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !((ActivityDelegate) target).destroyed) {
                // 108 is the support action bar feature id.
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public final boolean onMenuItemSelected(final MenuModel menu, final MenuItem menuItem) {
        final ActionMenuView actionMenuView = (ActionMenuView) target;
        return actionMenuView.h0 != null && ((FutureHolder) actionMenuView.h0).onMenuItemClick(menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        final MenuCallback callback = ((ActionMenuView)this.target).c0;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final int getWeight(Object font) {
        FontInfo fontInfo = (FontInfo)font;
        return fontInfo.weight;
    }

    @Override
    public final boolean isItalic(Object font) {
        FontInfo fontInfo = (FontInfo)font;
        return fontInfo.italic;
    }

    @Override
    public final void onEvent(Bundle bundle) {
        ((AnalyticsConnectorImpl)((AnalyticsConnector)target)).sendEvent(bundle, "clx", "_ae");
    }

    @Override
    public final void h(ConnectionStatus status) {
        // A zero error code requests the remote service with the client's scopes. Any other code
        // goes to the failure listener, if one is set.
        if (status.errorCode == 0) {
            f_2 client = (f_2)this.target;
            client.getRemoteService(null, client.getScopes());
        } else {
            if (f_2.zzc((f_2)this.target) != null) {
                f_2.zzc((f_2)this.target).onConnectionFailed(status);
            }

        }
    }

    @Override
    public final void onAdClicked() {
        ((SplashActivity)this.target).getClass();
        Analytics.logEvent("SplashNativeClicked");
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdSkipped() {
        SplashActivity activity = (SplashActivity)this.target;
        int state = SplashActivity.state;
        activity.scheduleNavigation(true);
    }

    @Override
    public final void notifyListener(final Object o) {
        DelegateHelper.check(o);
        throw null;
    }

    @Override
    public final void onNotifyListenerFailed() {
    }

    @Override
    public final boolean perform(final View view) {
        // When r(view) is false, the view is left unchanged and false is returned.
        if (((SwipeDismissBehavior) target).r(view)) {
            final WeakHashMap viewMap = ViewCompatHelper.viewMap;
            // Layout direction 1 is right-to-left. Swipe direction 0 in RTL, or 1 in LTR, moves
            // the view left by its full width; otherwise it moves right.
            final boolean rtl = LayoutDirectionCompat.getLayoutDirection(view) == 1;
            final int swipeDirection = ((SwipeDismissBehavior) target).c;
            // Slide the view out towards the side it is dismissed to.
            view.offsetLeftAndRight(swipeDirection == 0 && rtl || swipeDirection == 1 && !rtl ? (-view.getWidth()) : view.getWidth());
            view.setAlpha((float)0.0);
            ((SwipeDismissBehavior) target).getClass();
            return true;
        }
        return false;
    }

}
