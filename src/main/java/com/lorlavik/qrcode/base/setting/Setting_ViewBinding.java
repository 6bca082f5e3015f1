/*
 * Wires the settings screen's views into a Setting instance, all inside the constructor. Each view
 * is looked up in the source hierarchy by resource id through ViewFinder and stored on a Setting
 * field. Clickable rows are also kept in a final field of this binding and get a
 * SettingClickAction built from the Setting and an integer code. Switches and the dark-mode label
 * are first cast to SwitchCompat or TextView, and one row also receives a long-click listener.
 */
package com.lorlavik.qrcode.base.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.setting.SettingClickAction;
import app.setting.SettingLongClickListener;

import butterknife.Unbinder;

import com.lorlavik.smart.qrcode.R;

import debounce.ViewFinder;

/**
 * Each public final field holds a view that received a listener here. The switches and the
 * remove-ads container are kept only on Setting.
 */
public class Setting_ViewBinding implements Unbinder {
	public final View vibrationLayoutView;
	public final View ringtoneLayoutView;
	public final View rateUsView;
	public final View feedbackView;
	public final View shareAppView;
	public final View collectDataView;
	public final View aboutView;
	public final View subscriptionView;
	public final View removeAdsButtonView;
	public final View lightView;
	public final View darkModeView;
	public final View autoCleanView;
	public final View notificationRemindView;
	public final View widgetLayoutView;
	public final View usuallyQuestionView;
	public final View toolsBarLayoutView;
	
	/**
	 * Fills the Setting's view fields and this binding's fields in one pass. Every lookup passes
	 * the id and a text naming the Setting field and, where there is one, the method tied to that
	 * view.
	 */
	public Setting_ViewBinding(Setting setting, View source) {
		// Switches are stored only on Setting, and castView gets the same id and text as the
		// lookup. No listener is attached to a switch here; its surrounding layout row, bound
		// next, takes the click.
		setting.mVibrationSwitch = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.o4, "field 'mVibrationSwitch'"), R.id.o4, "field 'mVibrationSwitch'", SwitchCompat.class);
		// One local is reused for every clickable row, so the same view can be assigned to both
		// the Setting field and this binding's field before its listener is attached.
		View view;
		view = ViewFinder.findRequiredView(source, R.id.o3, "field 'mVibrationLayout' and method 'vibrationLayoutClicked'");
		setting.mVibrationLayout = view;
		vibrationLayoutView = view;
		// Each code handed to SettingClickAction is used once in this constructor, and together
		// they cover 0 through 15 with no repeats. Each row's lookup text names the Setting method
		// paired with that row.
		view.setOnClickListener(new SettingClickAction(setting, 8));
		setting.mRingtoneSwitch = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.lf, "field 'mRingtoneSwitch'"), R.id.lf, "field 'mRingtoneSwitch'", SwitchCompat.class);
		view = ViewFinder.findRequiredView(source, R.id.le, "field 'mRingtoneLayout' and method 'ringtoneLayoutClicked'");
		setting.mRingtoneLayout = view;
		ringtoneLayoutView = view;
		view.setOnClickListener(new SettingClickAction(setting, 9));
		setting.mToolsBarSwitch = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.na, "field 'mToolsBarSwitch'"), R.id.na, "field 'mToolsBarSwitch'", SwitchCompat.class);
		view = ViewFinder.findRequiredView(source, R.id.jn, "field 'mRateUs' and method 'rateUsClicked'");
		setting.mRateUs = view;
		rateUsView = view;
		view.setOnClickListener(new SettingClickAction(setting, 10));
		view = ViewFinder.findRequiredView(source, R.id.fm, "field 'mFeedback' and method 'feedbackClicked'");
		setting.mFeedback = view;
		feedbackView = view;
		view.setOnClickListener(new SettingClickAction(setting, 11));
		view = ViewFinder.findRequiredView(source, R.id.l2, "field 'mShareApp' and method 'shareAppClicked'");
		setting.mShareApp = view;
		shareAppView = view;
		view.setOnClickListener(new SettingClickAction(setting, 12));
		view = ViewFinder.findRequiredView(source, R.id.dq, "field 'mCollectData', method 'dataCollectClicked', and method 'dataCollectOnLongClicked'");
		setting.mCollectData = view;
		collectDataView = view;
		view.setOnClickListener(new SettingClickAction(setting, 13));
		// This row alone also gets a long-click listener. Unlike the click actions, that listener
		// is given this binding as well as the Setting.
		view.setOnLongClickListener(new SettingLongClickListener(this, setting, 0));
		view = ViewFinder.findRequiredView(source, R.id.o, "field 'mAbout' and method 'aboutClicked'");
		setting.mAbout = view;
		aboutView = view;
		view.setOnClickListener(new SettingClickAction(setting, 14));
		view = ViewFinder.findRequiredView(source, R.id.m2, "field 'mSubscription' and method 'subscriptionClicked'");
		setting.mSubscription = view;
		subscriptionView = view;
		view.setOnClickListener(new SettingClickAction(setting, 15));
		// The remove-ads container is stored without a listener; only the button bound next reacts
		// to clicks.
		setting.mRemoveAds = ViewFinder.findRequiredView(source, R.id.jv, "field 'mRemoveAds'");
		view = ViewFinder.findRequiredView(source, R.id.jw, "field 'mRemoveAdsButton' and method 'removeAdsClicked'");
		setting.mRemoveAdsButton = view;
		removeAdsButtonView = view;
		// Codes restart at 0 here. The eight rows bound above took 8 through 15, and the rows from
		// here to the end take 0 through 7 in order.
		view.setOnClickListener(new SettingClickAction(setting, 0));
		view = ViewFinder.findRequiredView(source, R.id.g4, "field 'mLight' and method 'flashClicked'");
		setting.mLight = view;
		lightView = view;
		view.setOnClickListener(new SettingClickAction(setting, 1));
		view = ViewFinder.findRequiredView(source, R.id.rx, "field 'mDarkMode' and method 'darkModeClicked'");
		setting.mDarkMode = view;
		darkModeView = view;
		view.setOnClickListener(new SettingClickAction(setting, 2));
		view = ViewFinder.findRequiredView(source, R.id.qz, "field 'mAutoClean' and method 'autoCleanClicked'");
		setting.mAutoClean = view;
		autoCleanView = view;
		view.setOnClickListener(new SettingClickAction(setting, 3));
		setting.mAutoCleanSwitch = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.r0, "field 'mAutoCleanSwitch'"), R.id.r0, "field 'mAutoCleanSwitch'", SwitchCompat.class);
		view = ViewFinder.findRequiredView(source, R.id.ux, "field 'mNotificationRemind' and method 'notificationReminder'");
		setting.mNotificationRemind = view;
		notificationRemindView = view;
		view.setOnClickListener(new SettingClickAction(setting, 4));
		setting.mNotificationRemindSwitch = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.uy, "field 'mNotificationRemindSwitch'"), R.id.uy, "field 'mNotificationRemindSwitch'", SwitchCompat.class);
		view = ViewFinder.findRequiredView(source, R.id.x3, "field 'mWidgetView' and method 'widgetLayoutClick'");
		setting.mWidgetView = view;
		widgetLayoutView = view;
		view.setOnClickListener(new SettingClickAction(setting, 5));
		view = ViewFinder.findRequiredView(source, R.id.wq, "field 'mUsuallyQuestion' and method 'questionLayoutClick'");
		setting.mUsuallyQuestion = view;
		usuallyQuestionView = view;
		view.setOnClickListener(new SettingClickAction(setting, 6));
		// The dark-mode selection is cast to TextView, not SwitchCompat, because it shows a chosen
		// mode rather than an on/off state.
		setting.mDarkModeSelect = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.s0, "field 'mDarkModeSelect'"), R.id.s0, "field 'mDarkModeSelect'", TextView.class);
		// The tools-bar row is kept only on this binding and never assigned to Setting. Its
		// switch, mToolsBarSwitch, was bound earlier without a listener.
		view = ViewFinder.findRequiredView(source, R.id.n_, "method 'toolsBarLayoutClicked'");
		toolsBarLayoutView = view;
		view.setOnClickListener(new SettingClickAction(setting, 7));
	}

	@Override
	public void unbind() {
	}
}
