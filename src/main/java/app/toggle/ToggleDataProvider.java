/*
 * Keeps the toggle switch in one private preferences file and serves it to other processes through
 * ContentProvider.call. Every call answers with the value stored after any write, so a set call
 * returns the value it just stored and a get call returns it unchanged. Turning the notification
 * on or off goes through the shared notification config, and ActiveService.updateNotification then
 * applies it.
 */
package app.toggle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.dalmelin.active.impl.ActiveService;

import config.ActiveSettings;
import service.BaseNotification;

/**
 * The tools-bar (toggle) switch, kept in the ":active" process (authority {@code <package>.ToggleData}).
 * "method_get_toggle_switch" answers Toggle_Opened; "method_set_toggle_switch" stores it and posts
 * or removes the toggle notification, the one the keep-alive service shows.
 */
public class ToggleDataProvider extends ContentProvider {

    public static boolean isOpened(Context context) {
        // Defaults to true, so the switch counts as on until it is first set off.
        return context.getSharedPreferences("toggle_data", Context.MODE_PRIVATE).getBoolean("Toggle_Opened", true);
    }

    public static void show(Context context, BaseNotification notification, boolean opened) {
        // A null notification in the config means off, and ActiveService.updateNotification
        // applies that change.
        ActiveSettings.getNotificationConfig().notification = opened ? notification.createNotification(context) : null;
        ActiveService.updateNotification(context);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Context context = getContext();
        // Any other method name, or a set call without extras, only reads the switch.
        if ("method_set_toggle_switch".equals(method) && extras != null) {
            // A missing key reads as false, which turns the switch off.
            boolean opened = extras.getBoolean("Toggle_Opened");
            // commit blocks until the value is written, so it is stored before the notification
            // changes.
            context.getSharedPreferences("toggle_data", Context.MODE_PRIVATE).edit().putBoolean("Toggle_Opened", opened).commit();
            show(context, new ToggleNotification(), opened);
        }
        Bundle result = new Bundle();
        result.putBoolean("Toggle_Opened", isOpened(context));
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The provider serves no rows; only call does any work.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
