/*
 * Opens the result screen through its ARouter route, the way a scan or the history opens it, with
 * a BarcodeInfo built from raw content and a format number. Each test then checks which panel the
 * content was parsed into (the title text), the fields shown, and the intents or clipboard text
 * each button produces. open() navigates through the router and rebuilds the activity from the
 * intent the router started; click() and chosen() pull out the intent a button started;
 * clipboard() reads the primary clip. Saving, starring and notes are checked against the history
 * table through CodeTestSupport's await and rows.
 */
package com.lorlavik.barcode.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.CodeTestSupport.await;
import static testsupport.CodeTestSupport.decode;
import static testsupport.CodeTestSupport.nextStarted;
import static testsupport.CodeTestSupport.rows;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.Result;
import com.lorlavik.qrcode.sql.SQLData;
import com.lorlavik.smart.qrcode.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import barcodeinfo.BarcodeInfo;

/** The result screen, opened through its route the way a scan or the history opens it. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeInfoActivityTest {

    /**
     * Format numbers passed as BarcodeInfo's second argument; the isbn test shows that the same
     * digits parse differently under each.
     */
    private static final int QR = 8;
    private static final int EAN_13 = 5;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Drops the database singleton so each test opens the history for its own Application
        // instead of one left by an earlier test.
        SQLData.instance = null;
    }

    @Test
    public void urlPanelOpensAndCopiesTheLink() {
        BarcodeInfoActivity a = open("https://www.example.com/page", QR, false);
        assertEquals(a.getString(R.string.k_), text(a, R.id.bt));
        assertEquals("https://www.example.com/page", text(a, R.id.nw));
        // Opening the link starts ACTION_VIEW with the scanned address as the data, unchanged.
        Intent view = click(a, R.id.iy);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.example.com/page"), view.getData());
        a.findViewById(R.id.dg).performClick();
        assertEquals("https://www.example.com/page", clipboard());
    }

    @Test
    public void linkThatNoAppOpensFallsBackToAWebSearch() {
        // With checkActivities on, startActivity throws for any intent nothing resolves. Here only
        // the web search intent registered below can start.
        shadowOf(app).checkActivities(true);
        Intent search = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=myapp%3A%2F%2Fitem%2F7"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(search, browser);
        // No handler is registered for the "myapp" scheme, so opening it fails and the screen
        // falls back to the search intent.
        BarcodeInfoActivity a = open("myapp://item/7", QR, false);
        a.findViewById(R.id.iy).performClick();
        assertEquals(search.getData(), shadowOf(a).getNextStartedActivity().getData());
    }

    @Test
    public void contactPanelFromVCardAndMecardDialsMailsAndAddsTheContact() {
        BarcodeInfoActivity a = open("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:+15551234\nEMAIL:ann@example.com\nEND:VCARD", QR, false);
        assertEquals(a.getString(R.string.bg), text(a, R.id.bt));
        assertEquals("Ann Lee", text(a, R.id.d_));
        assertEquals("+15551234", text(a, R.id.da));
        assertEquals(View.GONE, a.findViewById(R.id.d7).getVisibility());
        Intent dial = click(a, R.id.cb);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15551234", dial.getDataString());
        // The mail button goes through a chooser, so the inner intent is unwrapped before its data
        // is checked.
        Intent mail = chosen(click(a, R.id.kw));
        assertEquals("mailto:ann@example.com", mail.getDataString());
        // Adding the contact passes the parsed name, phone and email as extras on an ACTION_INSERT
        // intent.
        Intent add = click(a, R.id.b_);
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("Ann Lee", add.getStringExtra("name"));
        assertEquals("+15551234", add.getStringExtra("phone"));
        assertEquals("ann@example.com", add.getStringExtra("email"));

        // The MECARD name "Lee,Ann" is shown as "Ann Lee", so the parser reorders last and first
        // names.
        BarcodeInfoActivity m = open("MECARD:N:Lee,Ann;TEL:5550000;EMAIL:ann@example.com;;", QR, false);
        assertEquals(m.getString(R.string.bg), text(m, R.id.bt));
        assertEquals("Ann Lee", text(m, R.id.d_));
        assertEquals("5550000", text(m, R.id.da));
    }

    @Test
    public void emailPanelSendsToSubjectAndBody() {
        // The query parameters of the mailto address are split into the subject and body rows; the
        // address row has no query.
        BarcodeInfoActivity a = open("mailto:bob@example.com?subject=Hi&body=Hello", QR, false);
        assertEquals(a.getString(R.string.by), text(a, R.id.bt));
        assertEquals("bob@example.com", text(a, R.id.eu));
        assertEquals("Hi", text(a, R.id.ev));
        assertEquals("Hello", text(a, R.id.es));
        Intent mail = chosen(click(a, R.id.kw));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:bob@example.com", mail.getDataString());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.dg).performClick();
        // The copied text joins each label and its value, one per line, with no newline after the
        // last.
        assertEquals(a.getString(R.string.c1) + "bob@example.com\n" + a.getString(R.string.c2) + "Hi\n"
                + a.getString(R.string.gy) + "Hello", clipboard());
    }

    @Test
    public void wifiPanelCopiesThePasswordAndOpensTheSettings() {
        BarcodeInfoActivity a = open("WIFI:S:HomeNet;T:WPA;P:secret;;", QR, false);
        assertEquals(a.getString(R.string.g2), text(a, R.id.bt));
        assertEquals("HomeNet", text(a, R.id.od));
        assertEquals("WPA", text(a, R.id.oe));
        assertEquals("secret", text(a, R.id.of));
        // The settings button also puts the password on the clipboard, as the next assertion
        // checks.
        Intent settings = click(a, R.id.d4);
        assertEquals("android.settings.WIFI_SETTINGS", settings.getAction());
        assertEquals("secret", clipboard());

        // an open network has no password: its row is hidden and copying only says so
        BarcodeInfoActivity open = open("WIFI:S:Cafe;T:nopass;;", QR, false);
        assertEquals(View.GONE, open.findViewById(R.id.of).getVisibility());
        // With no password, copying gives only a toast, so the clipboard is not read here.
        open.findViewById(R.id.dh).performClick();
        assertEquals(open.getString(R.string.c3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calendarPanelAddsTheEvent() {
        BarcodeInfoActivity a = open("BEGIN:VEVENT\nSUMMARY:Team meeting\nDTSTART:20250301T100000Z\n"
                + "DTEND:20250301T110000Z\nLOCATION:Room 1\nDESCRIPTION:Plans\nEND:VEVENT", QR, false);
        assertEquals(a.getString(R.string.c6), text(a, R.id.bt));
        assertEquals("Team meeting", text(a, R.id.fg));
        assertEquals("Room 1", text(a, R.id.f4));
        assertEquals("Plans", text(a, R.id.f7));
        // The event's fields go to the calendar as extras of an ACTION_INSERT intent with the
        // event item type.
        Intent add = click(a, R.id.b9);
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("vnd.android.cursor.item/event", add.getType());
        assertEquals("Team meeting", add.getStringExtra("title"));
        assertEquals("Room 1", add.getStringExtra("eventLocation"));
        // The begin and end times are one hour apart: 1740826800000 − 1740823200000 = 3,600,000
        // ms, the span from DTSTART to DTEND.
        assertEquals(1740823200000L, add.getLongExtra("beginTime", 0));
        assertEquals(1740826800000L, add.getLongExtra("endTime", 0));
        assertEquals("Plans", add.getStringExtra("description"));
        // The event has start and end times, so no all-day extra is set.
        assertFalse(add.hasExtra("allDay"));
    }

    @Test
    public void isbnAndProductPanelsSearchTheCodeAndOnlyForProductFormats() {
        // The same EAN_13 format yields the ISBN panel for these digits and the product panel for
        // the next ones; both search for the code.
        BarcodeInfoActivity isbn = open("9780306406157", EAN_13, false);
        assertEquals(isbn.getString(R.string.gk), text(isbn, R.id.bt));
        assertEquals("9780306406157", text(isbn, R.id.tj));
        assertEquals("https://www.google.com/search?q=9780306406157", click(isbn, R.id.vg).getDataString());
        assertEquals("https://www.amazon.com/s?k=9780306406157", click(isbn, R.id.vf).getDataString());

        BarcodeInfoActivity product = open("4006381333931", EAN_13, false);
        assertEquals(product.getString(R.string.jh), text(product, R.id.bt));
        assertEquals("4006381333931", text(product, R.id.v4));
        assertEquals("https://www.google.com/search?q=4006381333931", click(product, R.id.vg).getDataString());

        // the same digits in a QR code are plain text
        BarcodeInfoActivity text = open("4006381333931", QR, false);
        assertEquals(text.getString(R.string.fu), text(text, R.id.bt));
    }

    @Test
    public void smsAndPhonePanelsSendDialAndAddTheNumber() {
        // "smsto:" content is split at its second colon into the number and the message body.
        BarcodeInfoActivity sms = open("smsto:+15550001:Hello there", QR, false);
        assertEquals(sms.getString(R.string.jw), text(sms, R.id.bt));
        assertEquals("+15550001", text(sms, R.id.w_));
        assertEquals("Hello there", text(sms, R.id.rm));
        Intent send = click(sms, R.id.vk);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:+15550001", send.getDataString());
        assertEquals("Hello there", send.getStringExtra("sms_body"));

        BarcodeInfoActivity tel = open("tel:+15550002", QR, false);
        assertEquals(tel.getString(R.string.k2), text(tel, R.id.bt));
        assertEquals("+15550002", text(tel, R.id.w_));
        assertEquals("tel:+15550002", click(tel, R.id.cb).getDataString());
        assertEquals("+15550002", click(tel, R.id.b_).getStringExtra("phone"));
        tel.findViewById(R.id.dg).performClick();
        assertEquals("+15550002", clipboard());
        // a device with no dialer: a message, not a crash
        shadowOf(app).checkActivities(true);
        tel.findViewById(R.id.cb).performClick();
        assertEquals(tel.getString(R.string.c4), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void geoAndPlainTextShowTheTextAndShareIt() {
        // Geo content is shown on the text panel, with its coordinates rejoined as "latitude,
        // longitude" with a space.
        BarcodeInfoActivity geo = open("geo:48.85,2.35", QR, false);
        assertEquals(geo.getString(R.string.fu), text(geo, R.id.bt));
        assertEquals("48.85, 2.35", text(geo, R.id.mk));

        BarcodeInfoActivity a = open("hello world", QR, false);
        assertEquals("hello world", text(a, R.id.mk));
        a.findViewById(R.id.dg).performClick();
        assertEquals("hello world", clipboard());
        // Sharing goes through a chooser that wraps an ACTION_SEND carrying the text.
        Intent share = chosen(click(a, R.id.l1));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hello world", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scannedCodeIsSavedThenStarAndNoteChangeItsRow() {
        // With save set, the screen writes the code to history itself. The star view turning
        // visible is what the test waits on before reading the row.
        BarcodeInfoActivity a = open("hello world", QR, true);
        await(() -> a.mMarkedStarImageView.getVisibility() == View.VISIBLE);
        long id = a.mBarcodeInfo.id;
        assertTrue(id > 0);
        // rows returns each column as a string, so marked reads "0", and an unset note comes back
        // as null.
        assertEquals(Arrays.asList("hello world", "0", null), rows(app, "select content, marked, note from history where id = ?", id));

        // The click changes the row's marked column to "1"; the test polls for this because the
        // write is not finished when the click returns.
        a.findViewById(R.id.tr).performClick();
        await(() -> "1".equals(rows(app, "select content, marked, note from history where id = ?", id).get(1)));

        a.findViewById(R.id.uv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.uw)).setText("milk");
        // Confirming the dialog stores the note, updates the shown label and closes the dialog.
        dialog.findViewById(R.id.s7).performClick();
        await(() -> "milk".equals(rows(app, "select content, marked, note from history where id = ?", id).get(2)));
        assertEquals(a.getString(R.string.iy) + " milk", text(a, R.id.uw));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showAsImageRendersTheCodeInItsFormat() throws Exception {
        BarcodeInfoActivity a = open("4006381333931", EAN_13, false);
        a.findViewById(R.id.o8).performClick();
        // The helper and its bitmap appear some time after the click, so the test waits for both
        // before decoding.
        await(() -> a.mQRCodeHelper != null && a.mQRCodeHelper.qrBitmap != null);
        // Decoding the rendered bitmap with ZXing proves the image keeps both the content and the
        // EAN-13 format, not only the text.
        Result decoded = decode(a.mQRCodeHelper.qrBitmap);
        assertEquals("4006381333931", decoded.getText());
        assertEquals(com.google.zxing.BarcodeFormat.EAN_13, decoded.getBarcodeFormat());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksForTheInterstitialAndNextFinishes() {
        List<Intent> received = new ArrayList<>();
        // Registered before the screen opens, so any broadcast the screen sends is caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("action_show_interstitial"));
        BarcodeInfoActivity a = open("hello world", QR, false);
        assertEquals(View.GONE, a.findViewById(R.id.ur).getVisibility());
        // Back closes the screen and sends exactly one interstitial request, tagged with this
        // screen as its origin.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1, received.size());
        assertEquals("BarcodeInfo", received.get(0).getStringExtra("from"));

        BarcodeInfo info = new BarcodeInfo("second", QR, 0);
        // With a barcode-index extra, the view hidden above is shown, and using it closes the
        // screen without a further broadcast.
        ARouter.getInstance().build("/barcode/info").withParcelable("barcode-info", info).withInt("barcode-index", 2).navigation(app);
        BarcodeInfoActivity second = Robolectric.buildActivity(BarcodeInfoActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, second.findViewById(R.id.ur).getVisibility());
        second.findViewById(R.id.ur).performClick();
        assertTrue(second.isFinishing());
        assertEquals(1, received.size());
    }

    // --- helpers ---

    private BarcodeInfoActivity open(String content, int format, boolean save) {
        // The third argument is 0 in every test here.
        BarcodeInfo info = new BarcodeInfo(content, format, 0);
        ARouter.getInstance().build("/barcode/info").withParcelable("barcode-info", info)
                .withBoolean("need-save-database", save).navigation(app);
        // ARouter starts the activity on the application; nextStarted() takes that intent so the
        // activity can be built with the router's extras.
        return Robolectric.buildActivity(BarcodeInfoActivity.class, nextStarted()).setup().get();
    }

    private static String text(BarcodeInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent click(BarcodeInfoActivity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity also removes the intent, so each click is checked against its own
        // intent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the intent wrapped inside the chooser, the one the chooser would hand to the
        // chosen app.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String clipboard() {
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }
}
