/*
 * Exercises GeneratorActivity, which picks its form from the int "create_type" extra. Each test
 * opens a form, fills its fields and clicks Create. createAndCheck then waits for the helper's
 * bitmap, decodes it as a QR code, compares the text, waits for exactly one created history row
 * and returns the preview dialog. Some tests call mCreator.buildContent() directly to check
 * escaping and refusals, where the result is null and a toast is shown. The preview's buttons are
 * used to check saving to the gallery and sharing.
 */
package com.lorlavik.qrcode.creator;

import static testsupport.CodeTestSupport.CREATED;
import static testsupport.CodeTestSupport.await;
import static testsupport.CodeTestSupport.decode;
import static testsupport.CodeTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.hbb20.CountryCodePicker;
import com.lorlavik.smart.qrcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class GeneratorActivityTest {

    private GeneratorActivity open(int createType) {
        // The activity is started through an explicit intent carrying the form type, just as a
        // launcher would start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneratorActivity.class)
                .putExtra("create_type", createType);
        GeneratorActivity activity = Robolectric.buildActivity(GeneratorActivity.class, intent).setup().get();
        // Runs the work posted during start-up, such as filling a field from the clipboard, before
        // the test looks at the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sets the text directly instead of sending key events; the forms read the field content when
     * Create is clicked.
     */
    private static void type(GeneratorActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks Create and checks the shown code decodes to exactly expected and a created row is saved. */
    private static AlertDialog createAndCheck(GeneratorActivity activity, String expected) throws Exception {
        activity.findViewById(R.id.create_qrcode).performClick();
        // Encoding finishes asynchronously, so the test waits until both the helper and its bitmap
        // exist before decoding.
        await(() -> activity.mQRCodeHelper != null && activity.mQRCodeHelper.qrBitmap != null);
        assertEquals(expected, decode(activity.mQRCodeHelper.qrBitmap, BarcodeFormat.QR_CODE).getText());
        // Exactly one row must be stored; 8 sits in the place where the other-format tests pass a
        // formatCode.
        await(() -> rows(activity, CREATED, expected, 8).size() == 1);
        AlertDialog preview = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        return preview;
    }

    @Test
    public void textFormMakesItsQrCodeSavedToHistory() throws Exception {
        GeneratorActivity activity = open(6);
        // create_type 6 is the plain-text form, and its toolbar shows the create_content title.
        assertEquals(activity.getString(R.string.create_content), activity.mToolbar.getTitle().toString());
        // Non-ASCII characters check that the text survives encoding and decoding unchanged.
        type(activity, R.id.dc, "hello 世界");
        createAndCheck(activity, "hello 世界");
        // The same content again makes the code but no second row.
        activity.findViewById(R.id.create_qrcode).performClick();
        await(() -> activity.mQRCodeHelper.qrBitmap != null);
        assertEquals(1, rows(activity, CREATED, "hello 世界", 8).size());
    }

    @Test
    public void emptyTextIsRefused() {
        GeneratorActivity activity = open(6);
        // With an empty field no helper is ever created, so mQRCodeHelper stays null and only the
        // R.string.cv toast appears.
        activity.findViewById(R.id.create_qrcode).performClick();
        assertNull(activity.mQRCodeHelper);
        assertEquals(activity.getString(R.string.cv), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clipboardFormStartsWithTheClip() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is put in place before the activity starts, because form 0 fills its field from
        // the clipboard on start.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "from the clipboard"));
        GeneratorActivity activity = open(0);
        assertEquals("from the clipboard", ((EditText) activity.findViewById(R.id.dc)).getText().toString());
        createAndCheck(activity, "from the clipboard");
    }

    @Test
    public void websiteFormAppendsItsButtons() throws Exception {
        GeneratorActivity activity = open(1);
        activity.findViewById(R.id.ok).performClick();
        EditText field = activity.findViewById(R.id.nz);
        field.append("example");
        activity.findViewById(R.id.d1).performClick();
        createAndCheck(activity, "www.example.com");
    }

    @Test
    public void phoneSmsAndWhatsAppForms() throws Exception {
        GeneratorActivity phone = open(8);
        type(phone, R.id.w8, "+4930123456");
        // Form 8 prefixes the number with "tel:".
        createAndCheck(phone, "tel:+4930123456");

        GeneratorActivity sms = open(7);
        type(sms, R.id.w8, "5551234");
        type(sms, R.id.ud, "see you");
        // Form 7 joins the number and the message as "smsto:number:message".
        createAndCheck(sms, "smsto:5551234:see you");

        GeneratorActivity whatsApp = open(10);
        type(whatsApp, R.id.x1, "5551234");
        // The expected string is built from the picker's selected country code, so the test does
        // not depend on which country the picker chooses by default.
        String code = ((CountryCodePicker) whatsApp.findViewById(R.id.rs)).getSelectedCountryCode();
        createAndCheck(whatsApp, "whatsapp://send?phone=+" + code + "5551234");
    }

    @Test
    public void contactAndEmailForms() throws Exception {
        GeneratorActivity contact = open(2);
        type(contact, R.id.d_, "Ann; B");
        type(contact, R.id.da, "123");
        type(contact, R.id.d8, "ann@example.com");
        // The semicolon in the name is escaped as "\;" in the vCard N line, while the phone and
        // email lines are written as typed.
        createAndCheck(contact, "BEGIN:VCARD\nVERSION:3.0\nN:Ann\\; B\nTEL:123\nEMAIL:ann@example.com\nEND:VCARD");

        GeneratorActivity email = open(4);
        type(email, R.id.sh, "ann@example.com");
        type(email, R.id.si, "Hi");
        type(email, R.id.et, "Body");
        // Form 4 writes the MATMSG layout, with its fields closed by ";" and the whole ended by
        // ";;".
        createAndCheck(email, "MATMSG:TO:ann@example.com;SUB:Hi;BODY:Body;;");
        type(email, R.id.si, "Re: a;b");
        // A colon and a semicolon in the subject are each escaped with a backslash so they cannot
        // end the field early.
        assertEquals("MATMSG:TO:ann@example.com;SUB:Re\\: a\\;b;BODY:Body;;", email.mCreator.buildContent());
        type(email, R.id.sh, "not-an-address");
        // An address that fails validation makes buildContent() return null and show the
        // R.string.c0 toast.
        assertNull(email.mCreator.buildContent());
        assertEquals(email.getString(R.string.c0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventForm() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default time zone is set to Berlin so that the local-to-UTC conversion behind
        // DTSTART and DTEND is fixed; the finally block restores the old zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            GeneratorActivity activity = open(5);
            // The newline in the title comes out as a space in SUMMARY.
            type(activity, R.id.fg, "Team\nmeeting");
            type(activity, R.id.f4, "Room 1");
            app.dispatch2.EventFormBuilder form = (app.dispatch2.EventFormBuilder) activity.mCreator;
            // 10:00 to 11:00 in Berlin on 5 January 2024 is 09:00 to 10:00 UTC.
            form.startMillis = 1704445200000L;
            // The end is one hour (3,600,000 ms) after the start, which gives the 09:00 to 10:00
            // UTC pair expected below.
            form.endMillis = form.startMillis + 3600000L;
            String content = form.buildContent();
            assertEquals("BEGIN:VEVENT\r\nSUMMARY:Team meeting\r\nDTSTART:20240105T090000Z\r\n"
                    + "DTEND:20240105T100000Z\r\nLOCATION:Room 1\r\nEND:VEVENT\r\n", content);
            // The exact string returned by buildContent() is what gets encoded and saved.
            createAndCheck(activity, content);

            // An end before the start is refused.
            form.endMillis = form.startMillis - 3600000L;
            assertNull(form.buildContent());
            assertEquals(activity.getString(R.string.ct), ShadowToast.getTextOfLatestToast());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void wifiFormLeavesOutTypeAndPasswordForAnOpenNetwork() throws Exception {
        // Form 3 defaults to the WPA type, so both T and P appear in the first code.
        GeneratorActivity activity = open(3);
        type(activity, R.id.od, "home");
        type(activity, R.id.of, "secret");
        createAndCheck(activity, "WIFI:S:home;T:WPA;P:secret;;");

        Spinner types = activity.findViewById(R.id.ik);
        // Choosing spinner position 2 switches to an open network; idling lets the selection
        // listener run before the checks.
        types.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.j6).getVisibility());
        // With the password row hidden, the content keeps only the SSID: "WIFI:S:home;;".
        assertEquals("WIFI:S:home;;", activity.mCreator.buildContent());
    }

    @Test
    public void socialForms() throws Exception {
        GeneratorActivity facebook = open(16);
        type(facebook, R.id.sl, "4");
        createAndCheck(facebook, "fb://profile/4");

        GeneratorActivity instagram = open(11);
        type(instagram, R.id.tc, "ann");
        createAndCheck(instagram, "instagram://user?username=ann");
        // The link option wants a link of that site, and its hint says so.
        instagram.findViewById(R.id.option_link).performClick();
        assertEquals(instagram.getString(R.string.ja), ((EditText) instagram.findViewById(R.id.tc)).getHint().toString());
        assertNull(instagram.mCreator.buildContent());
        assertEquals(instagram.getString(R.string.j8), ShadowToast.getTextOfLatestToast());

        GeneratorActivity twitter = open(12);
        type(twitter, R.id.wl, "jack");
        createAndCheck(twitter, "twitter://user?screen_name=jack");

        GeneratorActivity youTube = open(9);
        // After R.id.re is clicked, a handle starting with "@" becomes a full https YouTube
        // address.
        youTube.findViewById(R.id.re).performClick();
        type(youTube, R.id.x8, "@channel");
        createAndCheck(youTube, "https://www.youtube.com/@channel");
    }

    @Test
    public void saveWritesAGalleryImage() throws Exception {
        GeneratorActivity activity = open(6);
        type(activity, R.id.dc, "to the gallery");
        AlertDialog preview = createAndCheck(activity, "to the gallery");
        // The preview's positive button saves the image; the save is confirmed once the
        // qrcode_saved toast appears.
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.getString(R.string.qrcode_saved).equals(ShadowToast.getTextOfLatestToast()));
        // The first insert goes to external MediaStore images as a JPEG.
        Uri inserted = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserted);
        assertEquals("image/jpeg", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        GeneratorActivity activity = open(6);
        type(activity, R.id.dc, "to share");
        AlertDialog preview = createAndCheck(activity, "to share");
        // The negative button shares the image; the test waits until an activity start is queued.
        preview.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream is a content URI from the app's
        // "<package>.fileprovider" authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
    }
}
