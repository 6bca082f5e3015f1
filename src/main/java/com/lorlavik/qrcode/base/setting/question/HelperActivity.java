/*
 * Shows a help screen whose body text comes from an HTML string resource. The toolbar's navigation
 * and the send button each get a HelperClickListener with its own code. Every link in the parsed
 * HTML is swapped for an ActivityLinkSpan, LinkMovementMethod makes those spans clickable, and an
 * analytics event records that the screen was shown.
 */
package com.lorlavik.qrcode.base.setting.question;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import analytics.Analytics;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.smart.qrcode.R;
import com.google.android.gms.common.annotation.KeepName;

import base.BaseActivity;


import helperlinks.ActivityLinkSpan;
import helperlinks.HelperClickListener;

/**
 * 通常的問題
 */
@SuppressLint("NonConstantResourceId")
@Route(name = "HelperActivity" , path = "/setting/helper")
@KeepName
public class HelperActivity extends BaseActivity {
	public static final int DEFAULT_VALUE = 0;
	
	Button sendEmail;
	
	TextView helperText;
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.d6);
		// Must follow setContentView, because the binding finds its views in the decor view. It
		// fills sendEmail and helperText, which the lines below dereference.
		ButterKnife.bind(this, getWindow().getDecorView());
		Toolbar toolbar = findViewById(R.id.n8);
		toolbar.setTitle(R.string.jj);
		setTranslucentStatusBar(toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new HelperClickListener(this, 0));
		sendEmail.setOnClickListener(new HelperClickListener(this, 1));
		CharSequence htmlCs  = Html.fromHtml(getString(R.string.hn));
		SpannableStringBuilder style = new SpannableStringBuilder(htmlCs);
		URLSpan[] spans = style.getSpans(0, htmlCs.length(), URLSpan.class);
		// replace every URLSpan with the app's own link span over the same range
		for (URLSpan span : spans) {
			int start = style.getSpanStart(span);
			int end = style.getSpanEnd(span);
			int flags = style.getSpanFlags(span);
			// The new span reuses the old span's flags, so it behaves the same way at the edges of
			// its range.
			style.setSpan(new ActivityLinkSpan(this), start, end, flags);
			// Removing the URLSpan leaves ActivityLinkSpan as the only clickable span over that
			// text, so a tap reaches the app's span alone and not the original link as well.
			style.removeSpan(span);
		}
		helperText.setText(style);
		helperText.setMovementMethod(LinkMovementMethod.getInstance());
		Analytics.logEvent("HelperActivityShowed");
	}
}
