/*
 * Hosts the screen where content for a QR code is entered. onCreate binds views, injects routed
 * fields, then uses createType to pick the toolbar title and a content panel, and binds that
 * panel. Leaving through back or finishWithAd may broadcast "action_show_interstitial", but only
 * when mShouldCheckPurchase is true and the billing service reports no purchases. The broadcast is
 * either sent at once or deferred to onStop. A granted result for permission request 10086 calls
 * saveToGallery on mQRCodeHelper, and onDestroy releases the ad loader listeners and the purchase
 * helper.
 */
package com.lorlavik.qrcode.creator;

import com.alibaba.android.arouter.launcher.ARouter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.Analytics;

import app.ads2.CachedAd;

import base.BaseActivity;

import app.dispatch2.ContactCardBuilder;
import app.dispatch2.ContentBuilder;
import app.dispatch2.ContextPopupMenu;
import app.dispatch2.EventFormBuilder;
import app.dispatch2.InputContentPanel;
import app.dispatch2.MessageLinkBuilder;
import app.dispatch2.SocialLinkBuilder;
import app.dispatch2.WifiContentPanel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.qrcode.base.createqrcode.CreateQRCodeHelper;
import com.lorlavik.qrcode.sql.api.DBService;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;
import com.google.android.gms.common.annotation.KeepName;

import app.ui.callbacks.GeneratorClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.ui.state.ResourceHolder;

@KeepName
@SuppressLint("NonConstantResourceId")
@Route(path = "/creator/generator")
public final class GeneratorActivity extends BaseActivity {

    /**
     * Zero is passed both as the create button's listener action code and as the generic
     * InputContentPanel mode.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Default type used when the intent carries no "create_type" extra; it selects the generic
     * content panel in onCreate's switch.
     */
    public int createType = 6;

    public View mRoot;
    public Toolbar mToolbar;
    public FrameLayout mAdContainer;
    public View mDelegateRoot;
    public String mLastContent;

    /**
     * Bound to the main looper, so runnables posted from onResume run on the UI thread after the
     * current lifecycle callback returns.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public AdService adService;

    public IABService mIabService;

    public DBService dbService;

    public ContentBuilder mCreator;
    /**
     * Set by finishWithAd when the broadcast must wait; onStop reads it and sends the interstitial
     * broadcast then. Nothing here clears it.
     */
    public boolean mShowInterstitialOnStop;

    /**
     * finishWithAd only considers an interstitial while this is true; it starts false.
     */
    public boolean mShouldCheckPurchase;
    public CachedAd mPurchaseHelper;

    /**
     * May be null; the permission result handler checks for null before calling saveToGallery.
     */
    public CreateQRCodeHelper mQRCodeHelper;
    /**
     * Only released in onDestroy, and only if non-null.
     */
    public ResourceHolder mAdLoader;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generator);
        // binding view
        final View view = findViewById(R.id.root);
        // Throws a NullPointerException naming findViewById if the layout lacks the id, so a
        // missing view fails here rather than later.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        setMRoot(view);

        final View toolbar = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "findViewById(...)");
        this.mToolbar = (Toolbar) toolbar;
        final View adContainer = findViewById(R.id.ad_container);
        Intrinsics.checkNotNullExpressionValue(adContainer, "findViewById(...)");
        this.mAdContainer = (FrameLayout) adContainer;
        final View delegateRoot = findViewById(R.id.delegate_root);
        Intrinsics.checkNotNullExpressionValue(delegateRoot, "findViewById(...)");
        setMDelegateRoot(delegateRoot);
        // The create button gets action code DEFAULT_VALUE (0), while the toolbar navigation gets
        // 1, so both share one listener class.
        final View createButton = findViewById(R.id.create_qrcode);
        Intrinsics.checkNotNullExpressionValue(createButton, "findViewById(...)");
        ((Button) createButton).setOnClickListener(new GeneratorClickListener(this, DEFAULT_VALUE));

        // Injection must come before the switch below: without it createType stays 6 and the
        // service fields stay null.
        ARouter.getInstance().inject(this);
        // toolbar navigationOnClickListener
        ContentBuilder mCreator = null;
        setTranslucentStatusBar(view);
        getMToolbar().setNavigationOnClickListener(new GeneratorClickListener(this, 1));
        // Maps createType to a title and panel. For example, 8 gives the URL title and
        // InputContentPanel mode 2. Any value without a case, such as 13, falls to default and
        // behaves like 6.
        switch (createType) {
            case 6:
            default:
                getMToolbar().setTitle(getString(R.string.create_content));
                mCreator = new InputContentPanel(this, getMDelegateRoot(), DEFAULT_VALUE);
                break;
            case 3:
                getMToolbar().setTitle(getString(R.string.create_wifi));
                mCreator = new WifiContentPanel(this, getMDelegateRoot());
                break;
            // Text (1) and URL (8) reuse InputContentPanel with modes 1 and 2; the generic type
            // uses mode 0.
            case 1: {
                getMToolbar().setTitle(getString(R.string.create_text));
                mCreator = new InputContentPanel(this, getMDelegateRoot(), 1);
                break;
            }
            case 8: {
                getMToolbar().setTitle(getString(R.string.create_url));
                mCreator = new InputContentPanel(this, getMDelegateRoot(), 2);
                break;
            }
            // SMS (7) and phone (10) share MessageLinkBuilder, told apart by modes 0 and 1.
            case 7: {
                getMToolbar().setTitle(getString(R.string.create_sms));
                mCreator = new MessageLinkBuilder(this, getMDelegateRoot(), 0);
                break;
            }
            case 10: {
                getMToolbar().setTitle(getString(R.string.create_tel));
                mCreator = new MessageLinkBuilder(this, getMDelegateRoot(), 1);
                break;
            }
            case 5: {
                getMToolbar().setTitle(getString(R.string.create_event));
                mCreator = new EventFormBuilder(this, getMDelegateRoot());
                break;
            }
            // Contact (2) and the book type (4) share ContactCardBuilder with modes 0 and 1.
            case 2: {
                getMToolbar().setTitle(getString(R.string.create_contact));
                mCreator = new ContactCardBuilder(this, getMDelegateRoot(), 0);
                break;
            }
            case 4: {
                getMToolbar().setTitle(getString(R.string.create_book));
                mCreator = new ContactCardBuilder(this, getMDelegateRoot(), 1);
                break;
            }
            // The four social types (16, 11, 12, 9) share SocialLinkBuilder with modes 0 through 3
            // in that order.
            case 16: {
                getMToolbar().setTitle(getString(R.string.create_facebook));
                mCreator = new SocialLinkBuilder(this, getMDelegateRoot(), 0);
                break;
            }
            case 11: {
                getMToolbar().setTitle(getString(R.string.create_instagram));
                mCreator = new SocialLinkBuilder(this, getMDelegateRoot(), 1);
                break;
            }
            case 12: {
                getMToolbar().setTitle(getString(R.string.create_twitter));
                mCreator = new SocialLinkBuilder(this, getMDelegateRoot(), 2);
                break;
            }
            case 9: {
                getMToolbar().setTitle(getString(R.string.create_weibo));
                mCreator = new SocialLinkBuilder(this, getMDelegateRoot(), 3);
                break;
            }
            case 0: {
                getMToolbar().setTitle(getString(R.string.create_app));
                mCreator = new ContextPopupMenu(this, getMDelegateRoot());
                break;
            }
        }


        this.mCreator = mCreator;
        // bind creator
        if (mCreator != null) {
            // bindViews runs only after the toolbar title is set and the panel is stored in the
            // field.
            mCreator.bindViews();
        }

        // Logs a plain event and a type-suffixed one; for example, createType 8 also logs
        // "GeneratorCreated8".
        Analytics.logEvent("GeneratorCreated");
        Analytics.logEvent("GeneratorCreated" + createType);
    }

    @Override
    public final void onBackPressed() {
        // Back navigation goes through finishWithAd, so it can also trigger the interstitial.
        finishWithAd();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions,
                                                 final int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Only request code 10086 is handled here; every other code is passed to the superclass.
        if (requestCode == 10086) {

            final boolean isEmpty = grantResults.length == 0;

            // An empty grantResults array, as when the request is interrupted, skips the save, and
            // so does a denied first permission.
            if (((isEmpty ^ true) && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (mQRCodeHelper != null) {
                    mQRCodeHelper.saveToGallery();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public final void onDestroy() {
        // Runs the superclass teardown first, then releases the ad loader listeners and the
        // purchase helper if they were created.
        super.onDestroy();
        if (mAdLoader != null) {
            mAdLoader.removeListeners();
        }

        if (mPurchaseHelper != null) {
            mPurchaseHelper.destroy();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posts a ScreenRunnable with code 29 rather than running it inline, so it runs after
        // onResume completes.
        mHandler.post(new androidx.activity.ScreenRunnable(this, 29));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Sends the broadcast that finishWithAd deferred. sendBroadcastSync delivers it to
        // registered receivers before returning.
        if (mShowInterstitialOnStop) {
            final Intent intent = new Intent("action_show_interstitial");
            intent.putExtra("from", "Generator");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.sendBroadcastSync(intent);
        }
    }

    /**
     * Always ends by calling finish. Before that, an interstitial is requested only if
     * mShouldCheckPurchase is true and getPurchases is empty.
     */
    public final void finishWithAd() {
        // 没买广告就显示
        if (this.mShouldCheckPurchase) {
            final IABService mIabService = this.mIabService;
            if (mIabService == null) {
                // Throws Kotlin's UninitializedPropertyAccessException if injection never supplied
                // the billing service.
                Intrinsics.throwUninitializedPropertyAccessException("mIABService");
                throw null;
            }
            if (mIabService.getPurchases().isEmpty()) {
                // When the global always_finish_activities setting reads 1 (it defaults to 0 if
                // unset), the broadcast is not sent here; it is deferred to onStop through
                // mShowInterstitialOnStop.
                if (Settings.Global.getInt(this.getContentResolver(), "always_finish_activities", 0) == 1) {
                    this.mShowInterstitialOnStop = true;
                } else {
                    final Intent intent = new Intent("action_show_interstitial");
                    intent.putExtra("from", "Generator");
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                    localBroadcastManager.sendBroadcastSync(intent);
                }
            }
        }
        this.finish();
    }

    /**
     * Returns the bound delegate root, or throws UninitializedPropertyAccessException if onCreate
     * has not set it yet.
     */
    public final View getMDelegateRoot() {
        final View mDelegateRoot = this.mDelegateRoot;
        if (mDelegateRoot != null) {
            return mDelegateRoot;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDelegateRoot");
        throw null;
    }

    /**
     * Returns the toolbar, or throws if onCreate has not assigned it yet.
     */
    public final Toolbar getMToolbar() {
        final Toolbar mToolbar = this.mToolbar;
        if (mToolbar != null) {
            return mToolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
        throw null;
    }


    /**
     * Rejects null with a Kotlin parameter check before storing the view.
     */
    public final void setMDelegateRoot(final View mDelegateRoot) {
        Intrinsics.checkNotNullParameter(mDelegateRoot, "<set-?>");
        this.mDelegateRoot = mDelegateRoot;
    }

    public final void setMRoot(final View mRoot) {
        Intrinsics.checkNotNullParameter(mRoot, "<set-?>");
        this.mRoot = mRoot;
    }


}
