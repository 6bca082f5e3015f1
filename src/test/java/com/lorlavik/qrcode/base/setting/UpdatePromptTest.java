/*
 * Checks the in-app update prompt by setting the remote-config "VersionCode" above the app's own
 * version, starting HomeActivity and waiting for a dialog that holds the R.id.nt view. The test
 * clicks that view, expects a store link to open and the offered version to be stored in
 * preferences, then starts HomeActivity again and expects no dialog. After each test the value is
 * put back to "0", so other tests that start HomeActivity see no newer version.
 */
package com.lorlavik.qrcode.base.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.smart.qrcode.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @After
    public void noNewVersion() {
        FirebaseRemoteConfig.getInstance().setActivatedValue("VersionCode", "0");
    }

    private static Dialog updateDialogAfterFirstResume() throws InterruptedException {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Robolectric's main looper is paused, so the virtual clock is moved 600 ms ahead to run
        // any work posted with a delay during start-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The check runs on a background dispatcher and shows the dialog on the main thread.
        for (int i = 0; i < 50; i++) {
            // A real sleep gives the background thread time to finish; 50 rounds of 20 ms allow
            // about one second in all.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // The update dialog is recognised by its R.id.nt view, so any other dialog shown at
            // start-up is skipped.
            if (latest != null && latest.findViewById(R.id.nt) != null) {
                return latest;
            }
        }
        // Returns null when no update dialog appears within the waiting rounds, and the second
        // half of the test relies on that.
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedOnceAndUpdateOpensTheStore() throws Exception {
        FirebaseRemoteConfig.getInstance().setActivatedValue("VersionCode", "100");
        Dialog dialog = updateDialogAfterFirstResume();
        assertNotNull(dialog);
        dialog.findViewById(R.id.nt).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getDataString().endsWith("id=com.lorlavik.smart.qrcode"));
        // The version that was offered, 100, is saved under "LastReminderVersion" in the
        // "AppUpdateCheck" preferences.
        assertEquals(100L, dialog.getContext().getSharedPreferences("AppUpdateCheck", 0).getLong("LastReminderVersion", 0L));

        // Clears the remembered latest dialog so the old one cannot be mistaken for a new prompt;
        // with 100 already recorded, the second start must offer nothing.
        ShadowDialog.reset();
        assertNull(updateDialogAfterFirstResume());
    }
}
