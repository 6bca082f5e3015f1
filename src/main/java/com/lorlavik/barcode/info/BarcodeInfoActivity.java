/*
 * Shows the details of one scanned barcode with its type icon, label, star, note and a
 * type-specific content view. onCreate binds the views and click listeners, then injects the
 * Intent extras and services, and only then reads them. It picks a ContentPresenter by the
 * barcode's type, and may store the barcode through a coroutine or queue the QR code display.
 * Leaving the screen broadcasts an interstitial request to local receivers when the user has no
 * purchases, either at once or deferred to onStop. showQRCode encodes the stored content in the
 * barcode's own format through CreateQRCodeHelper.
 */
package com.lorlavik.barcode.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads2.CachedAd;

import analytics.Analytics;

import app.barcode.StringUtils;

import app.barcode.BarcodeFormat;

import app.barcode.items.ContactItem;
import app.barcode.items.EventItem;
import app.barcode.items.FirstValueItem;
import app.barcode.items.FlagItem;
import app.barcode.items.GeoItem;
import app.barcode.items.LocationItem;
import app.barcode.items.MultiTextItem;
import app.barcode.items.WebLinkItem;
import app.barcode.items.WifiItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import app.helpers.AppUtils;

import core.ContentPresenter;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.barcodeinfo.listeners.BarcodeInfoClickListener;
import app.barcodeinfo.listeners.BarcodeInfoLoadCoroutineKt;
import app.barcodeinfo.listeners.BarcodeInfoTask;

import barcodeinfo.BarcodeInfo;

import app.push.PushBundleHandler;

import app.qrcode.SuspendBlock;

import util.ResourceUtil;

import app.contacts.ContactCardBinder;
import app.contacts.EventResultView;
import app.contacts.WifiResultView;
import app.contacts.ResultSectionView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.ui.state.ResourceHolder;

import base.BaseActivity;

@Route(path = "/barcode/info")
@SuppressLint("NonConstantResourceId")
public final class BarcodeInfoActivity extends BaseActivity {
    public BarcodeInfo mBarcodeInfo;

    /**
     * Used when the Intent has no barcode-index extra. The next button is shown only for values
     * above DEFAULT_INDEX + 1, which is 1.
     */
    public int mBarcodeIndex = 1;

    public boolean showQrCode;

    /**
     * When true, the star and note controls are hidden and the barcode is passed to
     * loadBarcodeInfoCoroutine. The flag is also sent as the ShowScreenTrace extra of the
     * interstitial broadcast.
     */
    public boolean needSaveDatabase;

    public DBService mDBService;

    public IABService mIABService;

    public AdService mAdService;
    public View mRoot;
    public View mViewWrapper;
    public Toolbar mToolbar;
    public ViewGroup container;
    public ImageView mMarkedStarImageView;
    public ImageView mNoteEditImageView;
    public View mViewQRCode;
    public CreateQRCodeHelper mQRCodeHelper;
    public CachedAd mTicker;

    public ImageView mImage;
    public TextView mTypeName;
    public TextView mNoteContentView;
    /**
     * Set by onBackPressed when the system always-finish-activities setting is on, so that onStop
     * sends the interstitial broadcast instead.
     */
    public boolean mPendingInterstitial;
    public View mNext;

    public static final int DEFAULT_INDEX = 0;
    public ContentPresenter contentPresenter;
    /**
     * Bound to the main looper, so posted BarcodeInfoTask instances run on the UI thread after the
     * current lifecycle callback returns.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onDestroy calls removeListeners on it only when it is non-null.
     */
    public ResourceHolder cleanupTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.lorlavik.smart.qrcode.R.layout.a3);

        View view = findViewById(com.lorlavik.smart.qrcode.R.id.k1);
        mRoot = view;
        mViewWrapper = findViewById(com.lorlavik.smart.qrcode.R.id.o9);
        mToolbar = findViewById(com.lorlavik.smart.qrcode.R.id.n9);
        container = findViewById(com.lorlavik.smart.qrcode.R.id.b6);
        ImageView backIV = findViewById(com.lorlavik.smart.qrcode.R.id.l1);
        // Each BarcodeInfoClickListener gets this activity and an integer code from 0 to 5 that
        // tells which control was tapped.
        backIV.setOnClickListener(new BarcodeInfoClickListener(this, 0));

        mMarkedStarImageView = findViewById(com.lorlavik.smart.qrcode.R.id.tr);
        mMarkedStarImageView.setOnClickListener(new BarcodeInfoClickListener(this, 1));
        mNoteEditImageView = findViewById(com.lorlavik.smart.qrcode.R.id.uv);
        mNoteEditImageView.setOnClickListener(new BarcodeInfoClickListener(this, 2));
        mViewQRCode = findViewById(com.lorlavik.smart.qrcode.R.id.o8);
        mViewQRCode.setOnClickListener(new BarcodeInfoClickListener(this, 3));
        mNext = findViewById(com.lorlavik.smart.qrcode.R.id.ur);
        mNext.setOnClickListener(new BarcodeInfoClickListener(this, 4));
        mImage = findViewById(com.lorlavik.smart.qrcode.R.id.gv);
        mTypeName = findViewById(com.lorlavik.smart.qrcode.R.id.bt);

        mNoteContentView = findViewById(com.lorlavik.smart.qrcode.R.id.uw);

        // Must run before the checks below, since it fills mBarcodeInfo, mBarcodeIndex,
        // showQrCode, needSaveDatabase and the three services.
        ARouter.getInstance().inject(this);

        setTranslucentStatusBar(mRoot);

        // For example, index 2 makes the next button visible, while the default 1 or an index of 0
        // leaves its layout visibility unchanged.
        if (mBarcodeIndex > DEFAULT_INDEX + 1) {
            mNext.setVisibility(View.VISIBLE);
        }

        mToolbar.setNavigationOnClickListener(new BarcodeInfoClickListener(this, 5));

        BarcodeInfo barcodeInfo = mBarcodeInfo;
        if (barcodeInfo != null) {
            // The returned item supplies the icon, the label and the type code that selects the
            // presenter below.
            StringUtils item = AppUtils.createBarcodeReader(barcodeInfo);
            mImage.setImageDrawable(item.getIcon(this));
            mTypeName.setText(item.getLabel(this));

            item.getType();
            // Pick the presenter that renders this barcode type
            switch (item.getType()) {
                case 0:
                    // Each case casts the item to the subclass for its type code, so an item whose
                    // class does not match its type throws ClassCastException.
                    contentPresenter = new ResultSectionView(this, (WebLinkItem) item, mViewWrapper);
                    break;

                case 1: {
                    ContactItem contactItem = (ContactItem) item;
                    // ContactCardBinder and WifiResultView are set up through their fields rather
                    // than a constructor, with the same three inputs as the other presenters.
                    ContactCardBinder binder = new ContactCardBinder();
                    binder.context = this;
                    binder.contact = contactItem;
                    binder.container = mViewWrapper;
                    contentPresenter = binder;
                    break;
                }

                case 2: {
                    WifiItem wifiItem = (WifiItem) item;
                    WifiResultView wifiView = new WifiResultView();
                    wifiView.context = this;
                    wifiView.data = wifiItem;
                    wifiView.container = mViewWrapper;
                    contentPresenter = wifiView;
                    break;
                }

                case 3:
                    contentPresenter = new ResultSectionView(this, (MultiTextItem) item, mViewWrapper);
                    break;

                case 4:
                    contentPresenter = new EventResultView(this, (FlagItem) item, mViewWrapper);
                    break;

                case 6:
                    contentPresenter = new ResultSectionView(this, (LocationItem) item, mViewWrapper);
                    break;

                case 7:
                    contentPresenter = new ResultSectionView(this, (EventItem) item, mViewWrapper);
                    break;

                case 8:
                    contentPresenter = new ResultSectionView(this, (FirstValueItem) item, mViewWrapper);
                    break;

                case 9:
                    contentPresenter = new ResultSectionView(this, (GeoItem) item, mViewWrapper);
                    break;

                // Reached by type 5, which has no case, and by any code outside 0 to 9; the item
                // is passed without a cast.
                default:
                    contentPresenter = new ResultSectionView(this, item, mViewWrapper);
                    break;
            }

            // Every branch assigns contentPresenter, so it is non-null here.
            contentPresenter.reset();

            Analytics.logEventWithParam("BarcodeInfo", "Format", String.valueOf(barcodeInfo.format));

            // A marked barcode gets the first drawable and an unmarked one the second.
            mMarkedStarImageView.setImageDrawable(ResourceUtil
                    .getDrawable(this,
                            barcodeInfo.marked
                                    ? com.lorlavik.smart.qrcode.R.drawable.od
                                    : com.lorlavik.smart.qrcode.R.drawable.oe));

            updateNote();

            if (needSaveDatabase) {
                mMarkedStarImageView.setVisibility(View.GONE);
                mNoteEditImageView.setVisibility(View.GONE);

                // The coroutine starts on a new default scope with an empty context. It receives
                // this activity and the barcode, and is not tied to the activity's lifetime.
                CoroutineScope scope = AppUtils.newDefaultScope();
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> BarcodeInfoLoadCoroutineKt.loadBarcodeInfoCoroutine(this, barcodeInfo, c));
            }
        } else {
            // finish does not return early, so the show counter below is still incremented and the
            // QR task may still be posted.
            finish();
        }

        PushBundleHandler manager = PushBundleHandler.getInstance();
        // The counter is read, incremented and written with apply, which stores it asynchronously.
        // A stored 4 becomes 5, and a missing key starts from 0 and becomes 1.
        SharedPreferences preferences = (SharedPreferences) manager.target;
        long barcodeInfoShowCount = preferences.getLong("barcode_info_show_count", 0L);
        preferences.edit()
                .putLong("barcode_info_show_count", barcodeInfoShowCount + 1)
                .apply();

        if (showQrCode) {
            // Posted rather than run inline, so task code 1 runs after onCreate has finished;
            // onResume posts code 0 the same way.
            mainHandler.post(new BarcodeInfoTask(this, 1));
        }

        Analytics.logEvent("BarcodeInfoCreated");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the first grant result is checked, and an empty result array counts as denied.
            // The gallery save is skipped while mQRCodeHelper is null, for example before
            // showQRCode has run.
            case 10086:
                if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mQRCodeHelper != null) {
                        mQRCodeHelper.saveToGallery();
                    }
                }
                break;

            default:
                // Any other request code is handed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    public final void onBackPressed() {
        // An empty purchase list means the user has bought nothing, and only then is an
        // interstitial requested.
        if (mIABService.getPurchases().isEmpty()) {
            // A value of 1 in this global setting defers the broadcast to onStop through
            // mPendingInterstitial; any other value broadcasts at once.
            boolean alwaysFinish = Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
            if (alwaysFinish) {
                mPendingInterstitial = true;
            } else {
                Intent intent = new Intent("action_show_interstitial");
                intent.putExtra("from", "BarcodeInfo");
                intent.putExtra("ShowScreenTrace", needSaveDatabase);
                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
                // Delivered to the receivers before this returns.
                broadcaster.sendBroadcastSync(intent);
            }
        }

        // Runs in every branch, with or without purchases.
        finish();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The broadcast carries the same action and extras as the immediate one in onBackPressed.
        if (mPendingInterstitial) {
            Intent intent = new Intent("action_show_interstitial");
            intent.putExtra("from", "BarcodeInfo");
            intent.putExtra("ShowScreenTrace", needSaveDatabase);
            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
            broadcaster.sendBroadcastSync(intent);
        }
    }

    public final void setMRoot(View mRoot) {
        this.mRoot = mRoot;
    }

    public final void setMViewWrapper(View mViewWrapper) {
        this.mViewWrapper = mViewWrapper;
    }

    public final View getViewWrapper() {
        return this.mViewWrapper;
    }

    public final void setMNext(View mNext) {
        this.mNext = mNext;
    }

    public final void setMViewQRCode(View mViewQRCode) {
        this.mViewQRCode = mViewQRCode;
    }

    public final ImageView getMarkedStarImage() {
        return mMarkedStarImageView;
    }

    /**
     * Reads mBarcodeInfo.note each time it is called, so it also reflects later changes to the
     * note. A null or empty note hides the view. Otherwise the text is the label string, a space,
     * then the note: the note "milk" appears after the label as "milk".
     */
    public final void updateNote() {

        if (mBarcodeInfo != null) {
            String note = mBarcodeInfo.note;
            if (note == null || note.length() == 0) {
                mNoteContentView.setVisibility(View.GONE);
            } else {
                mNoteContentView.setVisibility(View.VISIBLE);
                mNoteContentView.setText(getString(com.lorlavik.smart.qrcode.R.string.iy) + " " + mBarcodeInfo.note);
            }
        }
    }

    public final void showQRCode() {

        if (mBarcodeInfo != null) {
            String rawValue = mBarcodeInfo.content;
            int formatCode = mBarcodeInfo.format;
            // Fall back to QR code when no format matches the stored code
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            // Linear search over all formats for a matching formatCode, where the first match
            // wins. A code that matches no format keeps QR_CODE.
            for (BarcodeFormat candidate : BarcodeFormat.values()) {
                if (candidate.formatCode == formatCode) {
                    format = candidate;
                    break;
                }
            }

            mQRCodeHelper = new CreateQRCodeHelper(this, rawValue, this, format);
            // Clears the bitmap so the launched block starts without one.
            mQRCodeHelper.qrBitmap = null;
            CoroutineScope scope = AppUtils.newDefaultScope();
            // Started on the main dispatcher; the block itself encodes off the main thread.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SuspendBlock(mQRCodeHelper, null, null));
            Analytics.logEvent("ViewQRCodeClicked");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both objects are released only when set.
        if (mTicker != null) {
            mTicker.destroy();
        }
        if (cleanupTask != null) {
            cleanupTask.removeListeners();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        mainHandler.post(new BarcodeInfoTask(this, 0));
    }
}
