/*
 * Settings screen fragment. Each row click flips a preference through SettingService, opens
 * another screen or dialog, and logs an Analytics event. ARouter injection fills the service
 * fields at the start of onViewCreated, and every handler checks them for null, so a missing
 * service leaves clicks changing only the UI. onViewCreated also builds the consent manager and
 * posts a deferred runnable on the main handler, and onDestroyView cancels that runnable and
 * detaches the billing observer. The dark-mode dialog passes the user's choice to
 * ThemeChoiceListener.
 */
package com.lorlavik.qrcode.base.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ScreenRunnable;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import app.consent.AdLoadManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.barcode.ResourceDrawableFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lorlavik.qrcode.base.setting.about.AboutActivity;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.iab.api.IABService;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.ump.UserMessagingPlatform;

import consent.ump.ToastErrorCallback;


import app.dialog.BaseDialog;

import app.helpers.AppUtils;

import app.messaging.MessageSender;

import app.rating.RatingDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import app.setting.ActionDispatcher;
import app.setting.ClickableSwitchContinuationKt;
import app.setting.ThemeChoiceListener;

import analytics.Analytics;

@SuppressLint("NonConstantResourceId")
@KeepName
public class Setting extends ResourceDrawableFragment {

    /**
     * Passed as the second constructor argument when connectionListener is built.
     */
    public static final int defaultFlag = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once per fragment instance, so onDestroyView removes from iabService the same object
     * this fragment holds.
     */
    public final ActionDispatcher connectionListener = new ActionDispatcher(this, defaultFlag);
    /**
     * Posted in onViewCreated and cancelled in onDestroyView; holding a single instance lets
     * removeCallbacks match the queued post.
     */
    public final ScreenRunnable deferredRunnable = new ScreenRunnable(this, 27);
    public ViewStub adStub;
    public View adView;
    public View rootView;
    public AdLoadManager consentInfo;
    public SwitchCompat mAutoCleanSwitch;
    public View mAutoClean;
    public SwitchCompat mToolsBarSwitch;
    public SwitchCompat mRingtoneSwitch;
    public View mRingtoneLayout;
    public SwitchCompat mVibrationSwitch;
    public View mVibrationLayout;
    public SwitchCompat mNotificationRemindSwitch;
    public View mNotificationRemind;
    public SettingService settingService;
    public IABService iabService;
    public WidgetRequestService widgetRequestService;
    public View mLight;
    public View mFeedback;
    public View mSubscription;
    public View mCollectData;
    public View mAbout;
    public View mUsuallyQuestion;
    public View mRateUs;
    public View mRemoveAds;
    public View mRemoveAdsButton;
    public View mShareApp;
    public View mDarkMode;
    public TextView mDarkModeSelect;
    public View mWidgetView;

    /**
     * Services are injected first because every click handler reads them. The second AdLoadManager
     * replaces the first only when getContext() is non-null.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        ARouter.getInstance().inject(this);

        consentInfo = new AdLoadManager(getContext());

        Context context = getContext();

        if (context != null) {

            consentInfo = new AdLoadManager(context);
        }

        rootView = view;
        // adStub is looked up in the root that onCreateView inflated.
        adStub = rootView.findViewById(R.id.l0);

        // This is posted rather than run inline. onDestroyView() removes it, so it never runs after
        // teardown.
        mainHandler.post(deferredRunnable);
    }

    @Override
    public final View onCreateView(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {

        // Inflated with no parent and attachToRoot false; the fragment manager adds the returned
        // view to its container, and the layout's root params are not resolved against container.
        return inflater.inflate(R.layout.cj, null, false);
    }

    @Override
    public final void onResume() {

        super.onResume();

        // The coroutine only starts once the tools-bar row (adView) exists.
        if (adView != null) {

            // Each resume creates a new default scope and runs the continuation on the main
            // dispatcher with adView and this fragment.
            BuildersKt.launch(
                    AppUtils.newDefaultScope(),
                    Dispatchers.getMain(),
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> ClickableSwitchContinuationKt.clickableSwitchContinuation(
                            adView,
                            this,
                            continuation
                    )
            );
        }
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();

        // If the deferred runnable is still queued, cancelling it here keeps it from running
        // against a destroyed view.
        mainHandler.removeCallbacks(deferredRunnable);

        // iabService stays null when injection found no provider.
        if (iabService != null) {

            iabService.removeObserver(connectionListener);
        }
    }

    @OnClick
    public final void flashClicked() {

        // No context is passed, so ARouter starts this route from its application context.
        ARouter.getInstance().build("/flash/light").navigation();
    }

    @OnClick
    public final void questionLayoutClick() {

        ARouter.getInstance().build("/setting/helper").navigation(getContext());

        Analytics.logEvent("QuestionClicked");
    }

    /**
     * Each toggle reads the switch's current state and applies the opposite value. The value is
     * saved through settingService when one is injected, then the switch is flipped and the
     * matching event is logged. With settingService null the switch still flips and the event is
     * still logged, but nothing is stored. The ringtone, vibration and notification handlers
     * follow the same steps.
     */
    @OnClick
    public final void autoCleanClicked() {

        final String event;

        if (mAutoCleanSwitch.isChecked()) {

            if (settingService != null) {

                settingService.setAutoCleanEnabled(false);
            }

            mAutoCleanSwitch.setChecked(false);

            event = "AutoCleanClosed";

        } else {

            if (settingService != null) {

                settingService.setAutoCleanEnabled(true);
            }

            mAutoCleanSwitch.setChecked(true);

            event = "AutoCleanOpened";
        }

        Analytics.logEvent(event);
    }

    @OnClick
    public final void toolsBarLayoutClicked() {

        final String event;

        // This switch is reached through its getter; SettingServiceImpl.setToolsBarEnabled
        // dispatches a task rather than writing preferences directly.
        if (getToolsBarSwitch().isChecked()) {

            if (settingService != null) {

                settingService.setToolsBarEnabled(false);
            }

            getToolsBarSwitch().setChecked(false);

            event = "ToolsBarClosed";

        } else {

            if (settingService != null) {

                settingService.setToolsBarEnabled(true);
            }

            getToolsBarSwitch().setChecked(true);

            event = "ToolsBarOpened";
        }

        Analytics.logEvent(event);
    }

    @OnClick
    public final void ringtoneLayoutClicked() {

        final String event;

        if (mRingtoneSwitch.isChecked()) {

            if (settingService != null) {

                settingService.setRingtoneEnabled(false);
            }

            mRingtoneSwitch.setChecked(false);

            event = "RingtoneClosed";

        } else {

            if (settingService != null) {

                settingService.setRingtoneEnabled(true);
            }

            mRingtoneSwitch.setChecked(true);

            event = "RingtoneOpened";
        }

        Analytics.logEvent(event);
    }

    @OnClick
    public final void vibrationLayoutClicked() {

        final String event;

        if (mVibrationSwitch.isChecked()) {

            if (settingService != null) {

                settingService.setVibrationEnabled(false);
            }

            mVibrationSwitch.setChecked(false);

            event = "VibrateClosed";

        } else {

            if (settingService != null) {

                settingService.setVibrationEnabled(true);
            }

            mVibrationSwitch.setChecked(true);

            event = "VibrateOpened";
        }

        Analytics.logEvent(event);
    }

    @OnClick
    public final void notificationReminder() {

        final String event;

        if (mNotificationRemindSwitch.isChecked()) {

            if (settingService != null) {

                settingService.setNotificationReminderEnabled(false);
            }

            mNotificationRemindSwitch.setChecked(false);

            event = "NotificationReminderClosed";

        } else {

            if (settingService != null) {

                settingService.setNotificationReminderEnabled(true);
            }

            mNotificationRemindSwitch.setChecked(true);

            event = "NotificationReminderOpened";
        }

        Analytics.logEvent(event);
    }

    @OnClick
    public final void dataCollectClicked() {

        // The privacy options form needs both a host activity and the consent manager; if either
        // is missing the click does nothing.
        final FragmentActivity mActivity = getActivity();

        if (mActivity != null) {

            final AdLoadManager _consentInformation = consentInfo;

            if (_consentInformation != null) {

                // ToastErrorCallback wraps the consent manager and is given to the form as its
                // dismissal listener.
                UserMessagingPlatform.showPrivacyOptionsForm(
                        mActivity,
                        new ToastErrorCallback(_consentInformation)
                );
            }
        }
    }

    @OnLongClick
    public final void dataCollectOnLongClicked() {}

    @OnClick
    public final void shareAppClicked() {

        final Context mContext = getContext();

        if (mContext != null) {

            // The shared text is string fk followed by string cm formatted with this app's package
            // name.
            MessageSender.share(mContext,
                    getString(
                            R.string.fk)
                            + getResources()
                            .getString(
                                    R.string.cm,
                                    mContext.getPackageName()
                            )
            );
        }
    }

    @OnClick
    public final void rateUsClicked() {

        final Context mContext = getContext();

        if (mContext != null) {

            final RatingDialog ratingDialog = new RatingDialog(mContext);

            ratingDialog.show();
        }
    }

    @OnClick
    public final void feedbackClicked() {

        final Context mContext = getContext();

        if (mContext != null) {

            // Opens the mail composer to the fixed feedback recipient, with null and an empty
            // string as the remaining arguments.
            MessageSender.sendEmail(
                    mContext,
                    "feedback@mail.example",
                    null,
                    ""
            );
        }
    }

    @OnClick
    public final void aboutClicked() {

        final Context mContext = getContext();

        if (mContext != null) {

            startActivity(
                    new Intent(mContext, AboutActivity.class)
            );
        }
    }

    @OnClick
    public final void removeAdsClicked() {

        final Context mContext = getContext();

        if (mContext != null) {

            // Navigates to the /iab_app/subs route, starting from this fragment's context.
            ARouter.getInstance().build("/iab_app/subs").navigation(mContext);
        }
    }

    @OnClick
    public final void subscriptionClicked() {

        if (getContext() != null) {

            // A VIEW intent on the store's subscription page URI; the system picks the app that
            // handles it.
            final Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(
                    Uri.parse(
                            "https://play.google.com/store/account/subscriptions"
                    )
            );

            startActivity(intent);
        }
    }

    @OnClick
    public final void darkModeClicked() {

        final Context context = getContext();

        if (context != null) {

            // The theme attribute is resolved to a resource id, which becomes the dialog's theme;
            // resolveRefs true follows references to the final resource.
            final TypedValue value = new TypedValue();

            context.getTheme().resolveAttribute(
                    R.attr.ae,
                    value,
                    true
            );

            int themeResId = value.resourceId;

            final View view = LayoutInflater.from(context).inflate(
                    2131492929,
                    null
            );

            RadioButton darkRadioButton = view.findViewById(R.id.ry);
            darkRadioButton.setText("  " + getString(R.string.h5));

            RadioButton whiteRadioButton = view.findViewById(R.id.rv);
            whiteRadioButton.setText("  " + getString(R.string.h3));

            RadioButton defaultThemeRadioButton = view.findViewById(R.id.rw);
            defaultThemeRadioButton.setText("  " + getString(R.string.h4));

            // No button is preselected when settingService is null or the stored mode matches none
            // of the three modes. SettingServiceImpl returns MODE_NIGHT_FOLLOW_SYSTEM when nothing
            // is stored, so on a first visit the default-theme button is checked.
            Integer darkModeStatus = settingService != null ? settingService.getDarkMode() : null;
            if (darkModeStatus != null && darkModeStatus == AppCompatDelegate.MODE_NIGHT_NO) {
                whiteRadioButton.setChecked(true);
            } else if (darkModeStatus != null && darkModeStatus == AppCompatDelegate.MODE_NIGHT_YES) {
                darkRadioButton.setChecked(true);
            } else if (darkModeStatus != null && darkModeStatus == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                defaultThemeRadioButton.setChecked(true);
            }

            // The radio group's listener is attached only after the current mode is preselected
            // and the dialog is shown, so the preselection never reaches ThemeChoiceListener,
            // which receives this fragment and the dialog.
            BaseDialog dialog = new BaseDialog(context, themeResId);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setView(view);
            dialog.show();

            ((RadioGroup) view.findViewById(R.id.rz)).setOnCheckedChangeListener(new ThemeChoiceListener(this, dialog));
        }
    }

    @OnClick
    public final void widgetLayoutClick() {

        final Context mContext = getContext();

        if (mContext != null) {

            // The click event is logged whenever a context exists, even when no widget service was
            // injected.
            if (widgetRequestService != null) {

                widgetRequestService.requestWidgetUpdate(mContext);
            }

            Analytics.logEvent("RequestWidgetClicked");
        }
    }

    public final TextView getDarkModeSelect() {
        return mDarkModeSelect;
    }

    public final SwitchCompat getToolsBarSwitch() {
        return mToolsBarSwitch;
    }

    // Hides the purchase entries once something was bought
    public final void updateRemoveAdsVisibility() {
        // The field is copied to a local so the null check and the calls below all use the same
        // reference.
        final IABService _iabService = iabService;

        if (_iabService != null) {
            // With no purchases, isProductDetailSupported is called and both rows are set visible
            // again, so rows hidden earlier reappear if the purchase list becomes empty.
            if (!_iabService.getPurchases().isEmpty()) {
                mRemoveAds.setVisibility(View.GONE);
                mSubscription.setVisibility(View.GONE);
            } else {
                _iabService.isProductDetailSupported();
                mRemoveAds.setVisibility(View.VISIBLE);
                mSubscription.setVisibility(View.VISIBLE);
            }
        }
    }
}
