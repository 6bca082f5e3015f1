/*
 * Shows the about screen. It sets up a toolbar with a back arrow, fills a text view with the
 * installed app's version name and attaches an AboutClickListener to two rows, each with its own
 * code. Pressing the toolbar's home arrow finishes the activity.
 */
package com.lorlavik.qrcode.base.setting.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorlavik.smart.qrcode.R;

import about.AboutClickListener;

import base.BaseActivity;

/**
 * 關於
 */
public class AboutActivity extends BaseActivity {
	public static final int zero = 0;
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.a2);
		Toolbar toolbar = findViewById(R.id.n8);
		toolbar.setTitle(getString(R.string.f9));
		setSupportActionBar(toolbar);
		setTranslucentStatusBar(findViewById(R.id.k2));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView textView = findViewById(R.id.o2);
		String name;
		try {
			// Reads versionName from this app's own package. If the lookup throws
			// NameNotFoundException, the stack trace is printed and the label shows an empty
			// string instead.
			name = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionName;
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
			nameNotFoundException.printStackTrace();
			name = "";
		}
		textView.setText(name);
		((LinearLayout) findViewById(R.id.ji)).setOnClickListener(new AboutClickListener(this, 0));
		((LinearLayout) findViewById(R.id.s2)).setOnClickListener(new AboutClickListener(this, 1));
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		// Only the home/up item is handled here; any other item falls through to the base class.
		if (menuItem.getItemId() != android.R.id.home) return super.onOptionsItemSelected(menuItem);
		finish();
		return true;
	}
}
