/*
 * Only library internals cut out of PushBundleHandler: its CameraX quirk and WorkManager constructors, appcompat menu, font, analytics connector, GMS connection and material swipe-dismiss callbacks, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */

import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.work.impl.WorkDatabase;

import appcompat.ActivityDelegate;
import appcompat.DelegateHelper;
import appcompat.PanelState;

import com.google.android.gms.common.internal.f_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import connection.ConnectionStatus;

import connector.AnalyticsConnector;
import connector.AnalyticsConnectorImpl;


import fonts.FontInfo;

import holders.FutureHolder;
import java.util.WeakHashMap;

import menu.MenuCallback;
import menu.MenuModel;
import quirks.DeviceQuirk;
import quirks.QuirkRegistry;


import view.LayoutDirectionCompat;
import view.ViewCompatHelper;

        target = (DeviceQuirk) QuirkRegistry.INSTANCE.get(DeviceQuirk.class);
    }

    public PushBundleHandler(WorkDatabase workDatabase) {
        target = workDatabase;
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

