/*
 * Covers two ways into code creation. SharedTextActivity takes an ACTION_SEND intent and finishes
 * at once. For text/plain it forwards a BarcodeInfo to BarcodeInfoActivity with flags to show and
 * save a QR code, and that screen is then run to check the decoded image and the stored row; other
 * types are refused with a toast. The Creator fragment is hosted in a bare AppCompatActivity. Its
 * list has one tile per CreatorPresenter.TYPES entry and starts GeneratorActivity with that type.
 * The OTHER_BARCODES entry opens OtherBarcodeActivity, whose rows start
 * OtherBarcodeGeneratorActivity with a "create_enum" format.
 */
package com.lorlavik.qrcode.creator;

import static testsupport.CodeTestSupport.CREATED;
import static testsupport.CodeTestSupport.await;
import static testsupport.CodeTestSupport.decode;
import static testsupport.CodeTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.barcode.BarcodeFormat;

import barcodeinfo.BarcodeInfo;

import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.smart.qrcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import presenter.CreatorPresenter;

@RunWith(RobolectricTestRunner.class)
public class SharedTextAndCreatorTabTest {

    @Test
    public void sharedTextLandsOnTheResultScreenWithItsQrCodeSaved() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words")
                .setClass(RuntimeEnvironment.getApplication(), SharedTextActivity.class);
        SharedTextActivity shared = Robolectric.buildActivity(SharedTextActivity.class, share).setup().get();
        // The share screen has no UI of its own; it is already finishing when setup returns.
        assertTrue(shared.isFinishing());
        Intent next = shadowOf(shared).getNextStartedActivity();
        assertEquals(BarcodeInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show-qrcode", false));
        assertTrue(next.getBooleanExtra("need-save-database", false));
        // The shared text travels inside the parcelable "barcode-info" extra.
        BarcodeInfo info = next.getParcelableExtra("barcode-info");
        assertEquals("shared words", info.content);

        // Starts the forwarded intent as a real activity so the whole flow, drawing and saving,
        // runs.
        BarcodeInfoActivity result = Robolectric.buildActivity(BarcodeInfoActivity.class, next).setup().get();
        await(() -> result.mQRCodeHelper != null && result.mQRCodeHelper.qrBitmap != null);
        assertEquals("shared words", decode(result.mQRCodeHelper.qrBitmap, com.google.zxing.BarcodeFormat.QR_CODE).getText());
        // One created row with the shared text shows that the "need-save-database" flag was acted
        // on.
        await(() -> rows(result, CREATED, "shared words", 8).size() == 1);
    }

    @Test
    public void sharedNonTextIsRefused() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .setClass(RuntimeEnvironment.getApplication(), SharedTextActivity.class);
        SharedTextActivity shared = Robolectric.buildActivity(SharedTextActivity.class, share).setup().get();
        assertTrue(shared.isFinishing());
        // A non-text share shows the R.string.c4 toast and starts nothing.
        assertEquals(shared.getString(R.string.c4), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shared).getNextStartedActivity());
    }

    @Test
    public void creatorTabListsTheFormsAndOpensThem() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so the fragment's Material Components views can inflate in
        // this bare host.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity host = controller.setup().get();
        Creator creator = new Creator();
        // commitNow attaches the fragment synchronously, so its views exist before the idle call
        // and the checks.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, creator).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing bought: the remove-ads entry shows.
        assertEquals(View.VISIBLE, creator.mRemoveAdsView.getVisibility());

        RecyclerView list = creator.mReboundRecyclerView.getRecyclerView();
        assertEquals(CreatorPresenter.TYPES.size(), list.getAdapter().getItemCount());
        // Tile 3 starts GeneratorActivity with the form type stored at TYPES index 3.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent generator = shadowOf(host).getNextStartedActivity();
        assertEquals(GeneratorActivity.class.getName(), generator.getComponent().getClassName());
        assertEquals((int) CreatorPresenter.TYPES.get(3), generator.getIntExtra("create_type", -1));

        // The last tile lists the other formats; a row opens that format's generator.
        creator.presenter.open(host, CreatorPresenter.OTHER_BARCODES);
        Intent others = shadowOf(host).getNextStartedActivity();
        OtherBarcodeActivity list2 = Robolectric.buildActivity(OtherBarcodeActivity.class, others).setup().get();
        RecyclerView rows = list2.mReboundRecyclerView.getRecyclerView();
        // The rows are measured and laid out by hand so the view holder at position 0 exists
        // before it is clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent otherGenerator = shadowOf(list2).getNextStartedActivity();
        assertEquals(OtherBarcodeGeneratorActivity.class.getName(), otherGenerator.getComponent().getClassName());
        // The started format is the adapter's first entry, and QR_CODE is not offered in this
        // list.
        assertEquals(list2.mAdapter.formats.get(0), otherGenerator.getSerializableExtra("create_enum"));
        assertTrue(BarcodeFormat.QR_CODE != otherGenerator.getSerializableExtra("create_enum"));
    }
}
