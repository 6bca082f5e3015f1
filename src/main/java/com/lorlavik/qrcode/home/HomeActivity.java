/*
 * Main screen: a bottom navigation bar drives a view pager of four pages. An incoming intent extra
 * can choose the starting tab and record where the user came from. On creation the screen logs
 * first-open analytics, and it posts one delayed task on its first resume. Back presses are
 * handled in stages: first leave history select mode, then return to the scanner tab, then show
 * the FAQ dialog once, and after that the QuitDialog. A local broadcast receiver is registered in
 * onCreate and removed in onDestroy.
 */
package com.lorlavik.qrcode.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callbacks.AppBroadcastReceiver;
import app.dispatch2.DispatchRunnable;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.base.setting.Setting;
import com.lorlavik.qrcode.base.view.ScrollableViewPager;
import com.lorlavik.qrcode.creator.Creator;
import com.lorlavik.qrcode.history.History;
import com.lorlavik.qrcode.scan.Scanner;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.ad.manager.api.AdService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import base.BaseActivity;

import dialogs.ConfirmDialog;

import callbacks.QuitCallback;

import buttons.DialogButtonListener;

import ui.tabs.ItemCounter;
import ui.tabs.TabSelectListener;

/**
 * The navigation listener in onCreate maps item ids to pager positions 0 to 3, in the same order
 * as the fragments array: scanner, creator, history, setting.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/app/home")
public class HomeActivity extends BaseActivity {

    /* ************************************************************************************************************** */

    public static final int DEFAULT_TAB_INDEX = 0;

    // Fragment
    public final Fragment[] fragments = new Fragment[]{
            new Scanner(),
            new Creator(),
            new History(),
            new Setting()
    };

    @BindView(R.id.c2)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.o7)
    ScrollableViewPager mViewPager;

    /**
     * The handler is bound to the main looper, so the task that onResume posts with a delay runs
     * on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /* ************************************************************************************************************** */

    public boolean hasResumed;

    /* ************************************************************************************************************** */

    // AD服务
    public AdService adService;

    // 当前Fragment
    public Fragment mCurFragment;

    @BindView(R.id.k1)
    View mRoot;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because the binding below looks up views inside the decor
        // view.
        setContentView(R.layout.a5);

        // 确保拿到需要使用的服务实例
        ARouter.getInstance().inject(this);

        // 监听请求插看广告的广播
        IntentFilter intentFilter = new IntentFilter();
        // Only local broadcasts with exactly this action reach interstitialReceiver. They arrive
        // only between this registration and the unregistration in onDestroy.
        intentFilter.addAction("action_show_interstitial");
        LocalBroadcastManager.getInstance(this).registerReceiver(interstitialReceiver, intentFilter);

        ButterKnife.bind(this, getWindow().getDecorView());

        setTranslucentStatusBar(mRoot);
        // Returning true marks the tapped item as selected. An id outside the four handled ones
        // also returns true but leaves the pager page unchanged.
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.m5) {
                mViewPager.setCurrentItem(0);
            } else if (itemId == R.id.m7) {
                mViewPager.setCurrentItem(1);
            } else if (itemId == R.id.m6) {
                mViewPager.setCurrentItem(2);
            } else if (itemId == R.id.m4) {
                mViewPager.setCurrentItem(3);
            }
            return true;
        });

        mViewPager.scrollEnabled = false;
        // With four pages, a limit of 4 keeps every page alive once it has been created, so
        // switching tabs does not destroy fragment views.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new ItemCounter(HomeActivity.this, getSupportFragmentManager(), 1));
        mViewPager.addOnPageChangeListener(new TabSelectListener(this, 1));

        // handle intent from outside
        handleIntent(getIntent());
        // log the HomeCreated event
        Analytics.logEvent("HomeCreated");

        // 记录app首次启动
        SharedPreferences sp = getSharedPreferences("home-first-open", Context.MODE_PRIVATE);
        // The presence of the key, not its value, decides. App_First_Open is therefore logged
        // once, until the app's preferences are cleared.
        if (!sp.contains("first-open")) {
            // 记录首次打开事件
            Analytics.logEvent("App_First_Open");
            sp.edit().putBoolean("first-open", true).apply();
        }

        // 记录 firebase 的 FirstOpen 事件
        SharedPreferences firebasePrefs = getApplicationContext().getApplicationContext()
                .getSharedPreferences("FirebaseAppFile", Context.MODE_PRIVATE);
        // The firebase first-open event waits for a successful config update. Example: on a first
        // launch with UpdateConfigSucceed false, nothing is logged and FirebaseFirstOpenLogged
        // stays false. On a later launch where it is true, the event is logged and the flag set,
        // so it never fires again. AppFirstOpenLogged is rewritten on every launch until then.
        if (!firebasePrefs.getBoolean("FirebaseFirstOpenLogged", false)) {
            firebasePrefs.edit().putBoolean("AppFirstOpenLogged", true).apply();
            if (firebasePrefs.getBoolean("UpdateConfigSucceed", false)) {
                Analytics.logEvent("AppFirstOpenForFirebase");
                firebasePrefs.edit().putBoolean("FirebaseFirstOpenLogged", true).apply();
            }
        }
    }

    @Override
    public final void setStatusBarStyle() {
        // The translucent flag is cleared so that the window paints the status bar itself in color
        // ap. The layout flags let the content extend under the status bar while keeping insets
        // stable.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.ap));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 处理从外部传入的intent
     *
     * @param intent 从外部传入的intent
     */
    public final void handleIntent(Intent intent) {
        // Called from both onCreate and onNewIntent. A null intent, or a missing or empty
        // extra_into_key, leaves the current tab as it is and logs nothing.
        if (intent == null) {
            return;
        }
        String intoKey = intent.getStringExtra("extra_into_key");
        if (TextUtils.isEmpty(intoKey)) {
            return;
        }

        String feature = "";

        // intoKey cannot be null here because of the isEmpty check above, so the string switch
        // cannot throw. An unknown key falls to default with feature still empty.
        switch (intoKey) {
            case "scanner":
                // setSelectedItemId goes through the navigation listener registered in onCreate,
                // which moves the pager to the matching page.
                mBottomNavigationView.setSelectedItemId(R.id.m5);
                // The recognised sources differ per tab. Example: extra_from_key "Notification"
                // with intoKey "scanner" matches no branch, so feature stays "" and the check at
                // the end logs nothing.
                if ("Toggle".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "ToggleScanner";
                } else if ("WidgetToolbar".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "WidgetToolbarScanner";
                }
                break;
            case "creator":
                mBottomNavigationView.setSelectedItemId(R.id.m7);
                if ("Toggle".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "ToggleCreator";
                } else if ("Notification".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "NotificationCreator";
                } else if ("WidgetToolbar".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "WidgetToolbarCreator";
                }
                break;
            case "history":
                mBottomNavigationView.setSelectedItemId(R.id.m6);
                if ("Toggle".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "ToggleHistory";
                } else if ("Notification".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "NotificationHistory";
                } else if ("WidgetToolbar".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "WidgetToolbarHistory";
                }
                break;
            case "setting":
                mBottomNavigationView.setSelectedItemId(R.id.m4);
                if ("Toggle".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "ToggleSetting";
                } else if ("WidgetToolbar".equals(intent.getStringExtra("extra_from_key"))) {
                    feature = "WidgetToolbarSetting";
                }
                break;
            default:
                break;
        }

        // Analytics are sent only when a recognised key and source pair set a feature name.
        if (!TextUtils.isEmpty(feature)) {
            Analytics.logEventWithParam("HomeActivityViewed", "From", feature);
        }
    }

    /**
     * Each back press runs at most one of the staged actions, returning as soon as one applies.
     */
    @Override
    public final void onBackPressed() {
        // 若处于多选模式，先尝试消除多选模式
        if (mCurFragment != null && mCurFragment instanceof History) {
            History historyFragment = (History) mCurFragment;
            // The visibility of the history fragment's selectModeView serves as the marker for
            // multi-select mode.
            if (historyFragment.selectModeView != null && historyFragment.selectModeView.getVisibility() == View.VISIBLE) {
                historyFragment.exitSelectMode();
                return;
            }
        }

        // 若不处于Scanner页，需要返回首页
        if (mCurFragment != null && !(mCurFragment instanceof Scanner)) {
            // From any tab other than scanner, back switches to the scanner item instead of
            // leaving. When mCurFragment is null, this step is skipped.
            mBottomNavigationView.setSelectedItemId(R.id.m5);
            return;
        }

        // 若为首次打开，提示用户有关SmartQR的FAQ内容
        // 若非首次打开 则 弹Quit提示框
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("HomeAppFile",
                Context.MODE_PRIVATE);
        // The FAQ dialog is shown only while FAQDialogViewed is false. The flag is written right
        // after show, so later back presses reach the QuitDialog.
        boolean faqDialogViewed = sharedPreferences.getBoolean("FAQDialogViewed",
                false);
        if (!faqDialogViewed) {
            // When the activity is finishing or destroyed, no dialog is shown and the flag is not
            // written, so the FAQ is tried again on a later back press.
            if (!isFinishing() && !isDestroyed()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                View view = LayoutInflater.from(this).inflate(R.layout.eu, null);
                confirmDialog.setContentView(view);
                View confirmView = view.findViewById(R.id.wt);
                confirmView.setOnClickListener(new DialogButtonListener(this, confirmDialog, 0));
                View closeView = view.findViewById(R.id.w6);
                closeView.setOnClickListener(new DialogButtonListener(this, confirmDialog, 1));
                confirmDialog.show();
                // 记录去有了弹出的FAQ Dialog
                getSharedPreferences("HomeAppFile", Context.MODE_PRIVATE).edit().putBoolean("FAQDialogViewed", true).apply();
            }
        } else {
            // The QuitDialog needs a live activity, which it finishes itself, so it is skipped
            // while the activity is already finishing.
            if (isFinishing()) {
                return;
            }
            QuitCallback callback = new QuitCallback(13);
            QuitDialog dialog = new QuitDialog(this, callback);
            dialog.show();
        }
    }

    /**
     * Routes an intent delivered to an already running instance through the same tab selection as
     * the launch intent in onCreate.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The broadcast is sent only for request code 8686 and only when the first permission was
        // granted. An empty results array, as for an interrupted request, sends nothing.
        if (requestCode == 8686 &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("action_update_toggle");
            // setPackage limits delivery of the broadcast to receivers in this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 首次进入时延迟执行一次
        if (!hasResumed && !delayScheduled) {
            // Runs once per activity instance, 555 ms after the first resume. delayScheduled is
            // set right after posting, and hasResumed after every resume, so later resumes post
            // nothing.
            handler.postDelayed(new DispatchRunnable(this, 12), 555L);
            delayScheduled = true;
        }
        hasResumed = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(interstitialReceiver);
    }

    /* ************************************************************************************************************** */


    public boolean delayScheduled;

    /* ************************************************************************************************************** */



    /**
     * 监听广播，收到获取插屏广告的广播后尝试展示广告
     */
    public final AppBroadcastReceiver interstitialReceiver= new AppBroadcastReceiver(this, 2);

}
