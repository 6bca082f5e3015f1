/*
 * Tests AboutActivity: the version label, a two-dialog data-request flow and the privacy row. The
 * final dialog's text ends in a JSON object. Its APP_INSTANCE_ID must equal the id
 * FirebaseInstallations returns in the same run, and its firebaseProjectId must be null. The
 * privacy row's started intent is used to build PrivacyActivity, whose WebView must load the
 * policy address.
 */
package com.lorlavik.qrcode.base.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.installations.FirebaseInstallations;
import com.lorlavik.qrcode.base.setting.about.AboutActivity;
import com.lorlavik.qrcode.base.setting.about.PrivacyActivity;
import com.lorlavik.smart.qrcode.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheVersionNameAndTheDataRequestShowsTheInstallationId() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.o2)).getText().toString());

        // s2 opens a first dialog; cd inside it confirms, and the looper is idled so the next
        // dialog shows.
        about.findViewById(R.id.s2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cd).performClick();
        shadowOf(getMainLooper()).idle();

        // The latest dialog is now the second one, replacing the dialog clicked above.
        Dialog request = ShadowDialog.getLatestDialog();
        String text = ((TextView) request.findViewById(R.id.dc)).getText().toString();
        // Parsing starts at the first '{', so any leading prose is skipped; with no brace, indexOf
        // gives -1 and substring throws.
        JSONObject json = new JSONObject(text.substring(text.indexOf('{')));
        AtomicReference<String> id = new AtomicReference<>();
        // The listener is delivered on the main-thread executor, so only the idle below fills id;
        // if the task never succeeds, id stays null.
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(TaskExecutors.MAIN_THREAD, id::set);
        shadowOf(getMainLooper()).idle();
        assertEquals(id.get(), json.getString("APP_INSTANCE_ID"));
        // isNull is true whether the key is absent or holds JSON null.
        assertTrue(json.isNull("firebaseProjectId"));
    }

    @Test
    public void thePrivacyRowOpensThePolicyPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.ji).performClick();
        // The intent recorded for the about screen builds PrivacyActivity, so the extras set by
        // the row reach it.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("https://apps.example/qrcode/policy/terms-and-privacy.html", shadowOf(privacy.webView).getLastLoadedUrl());
    }
}
