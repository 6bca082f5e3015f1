/*
 * Checks the home-screen widget's buttons. Robolectric creates a QRWidget instance with layout el,
 * the test hands the update broadcast for that id straight to a new QRWidget, and then it clicks
 * each button on the rendered view. Four buttons must each open EnterAppActivity with their own
 * "into" value and "from" WidgetToolbar. The fifth, ss, must open FlashLightActivity.
 */
package com.lorlavik.qrcode.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.dalmelin.qrcode.enter.app.EnterAppActivity;
import com.lorlavik.flashlight.FlashLightActivity;
import com.lorlavik.smart.qrcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class QRWidgetTest {

    @Test
    public void anUpdateSetsTheFiveButtons() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(QRWidget.class, R.layout.el);

        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.setComponent(new ComponentName(app, QRWidget.class));
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        // onReceive is called directly rather than broadcast, so the widget's views are set before
        // getViewFor reads them.
        new QRWidget().onReceive(app, update);

        View view = widgets.getViewFor(id);
        String[] into = {"scanner", "creator", "history", "setting"};
        // Paired with into by index: ka opens scanner, dl opens creator, gl opens history and kz
        // opens setting.
        int[] buttons = {R.id.ka, R.id.dl, R.id.gl, R.id.kz};
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start. A click that starts nothing gives null and fails on
            // getComponent.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(EnterAppActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(into[i], started.getStringExtra("extra_into_key"));
            assertEquals("WidgetToolbar", started.getStringExtra("extra_from_key"));
        }
        view.findViewById(R.id.ss).performClick();
        Intent torch = shadowOf(app).getNextStartedActivity();
        assertEquals(FlashLightActivity.class.getName(), torch.getComponent().getClassName());
        // The torch screen reads its origin under the key ExtraFrom, not extra_from_key.
        assertEquals("WidgetToolbar", torch.getStringExtra("ExtraFrom"));
    }
}
