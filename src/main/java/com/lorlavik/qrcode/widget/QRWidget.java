package com.lorlavik.qrcode.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.debug.ToolbarWidget;

/**
 * A widget provider.
 */
public final class QRWidget extends AppWidgetProvider {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The widget refresh is skipped if any argument is null, but the base implementation has
        // already run by then.
        if(context != null && appWidgetManager != null && appWidgetIds != null) {
            ToolbarWidget.updateWidgets(context, appWidgetManager, appWidgetIds);
        }
    }
}
