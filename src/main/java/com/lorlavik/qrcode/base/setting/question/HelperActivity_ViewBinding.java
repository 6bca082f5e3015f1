/*
 * Binding used for HelperActivity. Its constructor looks up the send button and the help text view
 * in source by resource id, casts them to Button and TextView, and stores them on the activity.
 */
package com.lorlavik.qrcode.base.setting.question;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorlavik.smart.qrcode.R;

import debounce.ViewFinder;

public class HelperActivity_ViewBinding implements Unbinder {
	
	public HelperActivity_ViewBinding(HelperActivity helperActivity, View source) {
		helperActivity.sendEmail = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.vj, "field 'sendEmail'"), R.id.vj, "field 'sendEmail'", Button.class);
		helperActivity.helperText = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.t1, "field 'helperText'"), R.id.t1, "field 'helperText'", TextView.class);
	}

	@Override
	public void unbind() {
	}
}
