/*
 * Builds an ongoing notification with shortcut buttons for the flashlight, scanner, creator,
 * history, settings and close. On API 26 and later it first registers a channel from
 * ChannelFactory, configured by NotificationChannelHelper, and builds against that channel's id.
 * Each button gets its own PendingIntent with a distinct request code and a data URI made from the
 * intent, then is wired into a RemoteViews layout. From API 31 most buttons are also mirrored into
 * a second layout, and the two layouts serve as the collapsed and expanded views.
 */
package app.toggle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import helper.NotificationChannelHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.lorlavik.flashlight.FlashLightActivity;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.qrcode.enter.app.EnterAppActivity;
import com.dalmelin.qrcode.toggle.app.ToggleCloseConfirmActivity;

import util.ResourceUtil;

import startup.Component;

import channel.ChannelFactory;

import consent.ump.UmpInitializer;

import service.BaseNotification;

@Component(process = ":active", name = "Toggle", dependent = UmpInitializer.class)
public class ToggleNotification extends BaseNotification {
    @Override
    public final Notification createNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Notification channels exist only from API 26. Below that the builder gets a null channel
        // id, which those platforms ignore.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel serviceChannel = ChannelFactory.create();
            NotificationChannelHelper.configureChannel(serviceChannel);
            NotificationChannelHelper.configureChannelAlerts(serviceChannel);
            NotificationChannelHelper.configureChannelDisplay(serviceChannel);
            notificationManager.createNotificationChannel(serviceChannel);
            builder = new NotificationCompat.Builder(context, serviceChannel.getId());
        } else {
            builder = new NotificationCompat.Builder(context, (String) null);
        }
        // launch main menu
        Intent launchIntent = new Intent(context, EnterAppActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request codes 101010 to 101016 are all distinct, one per button. FLAG_UPDATE_CURRENT
        // replaces the extras of a matching existing PendingIntent, and FLAG_IMMUTABLE is required
        // when targeting API 31 or later.
        PendingIntent launch = PendingIntent.getActivity(context, 101010, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // content
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.d2);
        // RemoteViews can only invoke named setter methods, so the background colour is set by
        // passing the method name and the colour value.
        views.setInt(R.id.br, "setBackgroundColor", context.getResources().getColor(R.color.fj));
        RemoteViews details = null;
        // From API 31 a second layout is built. Near the end it becomes the collapsed view, while
        // views becomes the expanded one.
        if (Build.VERSION.SDK_INT >= 31) {
            details = new RemoteViews(context.getPackageName(), R.layout.de);
            details.setInt(R.id.br, "setBackgroundColor", context.getResources().getColor(R.color.fj));
        }

        // toggle flashlight
        Intent toggleIntent = new Intent(context, FlashLightActivity.class);
        toggleIntent.putExtra("ExtraFrom", "Toggle");
        toggleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Intent matching ignores extras, so the intent's own URI is set as its data to make each
        // intent distinct. Without it, several PendingIntents that target the same activity could
        // collapse into one.
        toggleIntent.setData(Uri.parse(toggleIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent torch = PendingIntent.getActivity(context, 101011, toggleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Resources resources = context.getResources();
        // The icon goes in as a bitmap converted from the drawable, not as a resource id.
        views.setImageViewBitmap(R.id.h8, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(resources, R.drawable.ds, null)));
        views.setOnClickPendingIntent(R.id.hc, torch);

        // details is non-null only on API 31 and later.
        if (details != null) {
            details.setImageViewBitmap(R.id.h8, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ds, null)));
            details.setOnClickPendingIntent(R.id.hc, torch);
        }
        // Without a camera flash, both the torch button and R.id.ha are hidden. Only views is
        // changed here; details keeps its torch button.
        if (context.getPackageManager() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            views.setViewVisibility(R.id.hc, View.VISIBLE);
            views.setViewVisibility(R.id.ha, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.hc, View.GONE);
            views.setViewVisibility(R.id.ha, View.GONE);
        }
        // scanner
        Intent scannerIntent = new Intent(context, EnterAppActivity.class);
        scannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        scannerIntent.putExtra("extra_into_key", "scanner");
        scannerIntent.putExtra("extra_from_key", "Toggle");
        scannerIntent.setData(Uri.parse(scannerIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // Scanner, creator, history and setting all open EnterAppActivity and differ only in
        // extra_into_key. extra_from_key marks the toggle notification as the source.
        PendingIntent scanner = PendingIntent.getActivity(context, 101012, scannerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setImageViewBitmap(R.id.k_, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bz, null)));
        views.setOnClickPendingIntent(R.id.ka, scanner);

        if (details != null) {
            details.setImageViewBitmap(R.id.k_, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bz, null)));
            details.setOnClickPendingIntent(R.id.ka, scanner);
        }

        // creator
        Intent creatorIntent = new Intent(context, EnterAppActivity.class);
        creatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        creatorIntent.putExtra("extra_into_key", "creator");
        creatorIntent.putExtra("extra_from_key", "Toggle");
        creatorIntent.setData(Uri.parse(creatorIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent creator = PendingIntent.getActivity(context, 101013, creatorIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setImageViewBitmap(R.id.dk, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bx, null)));
        views.setOnClickPendingIntent(R.id.dl, creator);

        if (details != null) {
            details.setImageViewBitmap(R.id.dk, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bx, null)));
            details.setOnClickPendingIntent(R.id.dl, creator);
        }

        // history
        Intent historyIntent = new Intent(context, EnterAppActivity.class);
        historyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        historyIntent.putExtra("extra_into_key", "history");
        historyIntent.putExtra("extra_from_key", "Toggle");
        historyIntent.setData(Uri.parse(historyIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // History uses request code 101015 and setting uses 101014, so the codes do not follow
        // button order. They only need to stay unique.
        PendingIntent history = PendingIntent.getActivity(context, 101015, historyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setImageViewBitmap(R.id.gk, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.by, null)));
        views.setOnClickPendingIntent(R.id.gl, history);
        if (details != null) {
            details.setImageViewBitmap(R.id.gk, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.by, null)));
            details.setOnClickPendingIntent(R.id.gl, history);
        }
        // setting
        Intent settingIntent = new Intent(context, EnterAppActivity.class);
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        settingIntent.putExtra("extra_into_key", "setting");
        settingIntent.putExtra("extra_from_key", "Toggle");
        settingIntent.setData(Uri.parse(settingIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // The settings button is placed only in views, never in details.
        PendingIntent setting = PendingIntent.getActivity(context, 101014, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setImageViewBitmap(R.id.ky, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.c0, null)));
        views.setOnClickPendingIntent(R.id.kz, setting);

        // close
        Intent closeIntent = new Intent(context, ToggleCloseConfirmActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the confirm activity out of the back stack once the user
        // leaves it.
        closeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
        closeIntent.setData(Uri.parse(closeIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent close = PendingIntent.getActivity(context, 101016, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setImageViewBitmap(R.id.cy, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.f6, null)));
        views.setOnClickPendingIntent(R.id.cz, close);

        // Testing greater than 30 is the same as testing 31 or later, the check that created
        // details, so details is non-null in this branch.
        if (Build.VERSION.SDK_INT > 30) {
            // hide the setting and close buttons
            views.setViewVisibility(R.id.kz, View.GONE);
            // This hides R.id.ha even when the camera-flash check above made it visible.
            views.setViewVisibility(R.id.ha, View.GONE);
            views.setViewVisibility(R.id.cy, View.GONE);
            views.setViewVisibility(R.id.rh, View.GONE);
            // Here details is the collapsed view and views is the expanded one, and
            // DecoratedCustomViewStyle adds the system header around both.
            builder.setCustomContentView(details);
            builder.setCustomBigContentView(views);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            // FOREGROUND_SERVICE_IMMEDIATE shows the notification at once instead of allowing the
            // short delay that Android 12 may apply to foreground-service notifications.
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        } else {
            // Below API 31 the full layout, including settings and close, is the only view.
            builder.setCustomContentView(views);
        }
        // Tapping does not remove the notification, and it stays ongoing.
        builder.setAutoCancel(false);
        builder.setOngoing(true);

        builder.setSmallIcon(R.mipmap.b);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSound(null);
        // PRIORITY_MAX and the null sound take effect only below API 26; from then on the channel
        // decides.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // A zero on/off time leaves FLAG_SHOW_LIGHTS cleared and gives no LED, and the {0} pattern
        // gives no vibration. From API 26 the channel's settings govern these instead.
        builder.setLights(Color.RED, 0, 0);
        builder.setVibrate(new long[]{0});
        // Tapping the notification body opens EnterAppActivity without extras, through request
        // code 101010.
        builder.setContentIntent(launch);
        return builder.build();
    }
}
