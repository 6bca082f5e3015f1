/*
 * Robolectric tests of FlashLightActivity. Each test opens the activity with an "ExtraFrom" extra
 * of "Toggle", runs a second of main-looper time, then clicks views by id. It checks the shadow
 * CameraManager's torch mode, the activity's torchOn field and the visibility of thirdView. The
 * first test registers camera "0" before opening, so the light button starts enabled; the second
 * registers no camera, so the button stays disabled and a click leaves torchOn false.
 */
package com.lorlavik.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.smart.qrcode.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

/** The flashlight screen drives the torch of camera "0" (the camera stand-in's torch). */
@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

    private static FlashLightActivity open() {
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class,
                new Intent().putExtra("ExtraFrom", "Toggle")).setup().get();
        // Runs tasks the activity posted or delayed during setup, up to one second ahead, so the
        // button state is settled before any test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return activity;
    }

    @Test
    public void lightButtonTurnsTheTorchOnAndOffAndTheButtonsLeave() {
        ShadowCameraManager camera = shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
        // Added before open() so the camera exists while the activity is being set up; the second
        // test adds none.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        FlashLightActivity activity = open();
        assertTrue(activity.mLightButton.isEnabled());

        // h9 toggles the torch: this first click turns it on and shows thirdView.
        activity.findViewById(R.id.h9).performClick();
        assertTrue(camera.getTorchMode("0"));
        assertTrue(activity.torchOn);
        assertEquals(View.VISIBLE, activity.thirdView.getVisibility());

        // A second click on h9 turns the torch off and makes thirdView invisible again, not gone.
        activity.findViewById(R.id.h9).performClick();
        assertFalse(camera.getTorchMode("0"));
        assertEquals(View.INVISIBLE, activity.thirdView.getVisibility());

        // k_ starts HomeActivity; getNextStartedActivity removes that intent from the recorded
        // list.
        activity.findViewById(R.id.k_).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // cy finishes the activity.
        activity.findViewById(R.id.cy).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutACameraTheLightButtonStaysOff() {
        FlashLightActivity activity = open();
        assertFalse(activity.mLightButton.isEnabled());
        activity.findViewById(R.id.h9).performClick();
        assertFalse(activity.torchOn);
    }
}
