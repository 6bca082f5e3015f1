package com.lorlavik.qrcode.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.qrcode.base.setting.WidgetRequestService;
import com.lorlavik.smart.qrcode.R;

import receivers.ReceiverHolder;
import receivers.ReceiverRegistry;
import receivers.WidgetConfiguredReceiver;

import dialogs.ConfirmDialog;

import app.ui.callbacks.DismissDialogListener;

/**
 * 添加桌面小组件
 */
@Route(path = "/widget/request", name = "WidgetRequestService")
public final class WidgetRequestServiceImpl implements WidgetRequestService {
    @Override
    public final void requestWidgetUpdate(final Context context) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The device has no widget service, so the user gets a toast and nothing else happens.
        if(appWidgetManager == null) {
            Toast.makeText(context.getApplicationContext(), R.string.c4, Toast.LENGTH_LONG).show();
            return;
        }
        // Pin requests need API 26 and launcher support; otherwise the user gets a dialog or a
        // toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
            // Broadcast sent back once the user confirms pinning the widget.
            final ComponentName myProvider = new ComponentName(context, QRWidget.class);
            final ReceiverHolder holder = ReceiverRegistry.HOLDER;
            // The receiver is registered once, on the application context, so it outlives the
            // calling activity; later requests reuse the one held in the holder.
            if (holder.receiver == null) {
                holder.receiver = new WidgetConfiguredReceiver(0);
                final IntentFilter filter = new IntentFilter("action_widget_configured");
                ContextCompat.registerReceiver(context.getApplicationContext(), holder.receiver, filter, ContextCompat.RECEIVER_EXPORTED);
            }
            final Intent intent = new Intent("action_widget_configured");
            // An explicit package keeps the confirmation broadcast inside this app.
            intent.setPackage(context.getPackageName());
            // FLAG_MUTABLE lets the system fill in the widget extras on send. FLAG_UPDATE_CURRENT
            // with fixed request code 10086 makes repeated requests share one PendingIntent.
            final PendingIntent successCallback = PendingIntent
                    .getBroadcast(context, 10086, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            appWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
        } else {
            //异常时添加小组件功能
            if(context instanceof Activity) {
                final Activity activity = (Activity) context;
                // Showing a dialog on a finishing or destroyed activity fails, so no dialog is
                // shown then.
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog((Activity) context);
                    final View dataView = LayoutInflater.from(activity).inflate(R.layout.db, null);
                    confirmDialog.setContentView(dataView);
                    confirmDialog.show();
                    dataView.findViewById(R.id.sx).setOnClickListener(new DismissDialogListener(confirmDialog, 2));
                }
            } else {
                // Without an activity no dialog can be attached, so a toast is shown instead.
                Toast.makeText(context.getApplicationContext(), R.string.it, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void init(final Context context) {
    }
}
