/*
 * Shows a policy page in a WebView under a toolbar with a back arrow. onCreate configures the
 * WebView's settings and then loads a fixed remote page, printing the stack trace if loadUrl
 * throws. onDestroy destroys the WebView, and the home arrow finishes the activity.
 */
package com.lorlavik.qrcode.base.setting.about;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.smart.qrcode.R;

import base.BaseActivity;

/**
 * 隐私 Activity
 */
@Route(path = "/setting/privacy/policy")
public class PrivacyActivity extends BaseActivity {
	
	/**
	 * Kept as a field so onDestroy can release the same WebView that onCreate set up.
	 */
	public WebView webView;
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.a6);
		Toolbar toolbar = findViewById(R.id.n8);
		toolbar.setTitle(getString(R.string.ft));
		setSupportActionBar(toolbar);
		setTranslucentStatusBar(findViewById(R.id.k2));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		webView = (WebView) findViewById(R.id.oa);
		WebSettings webSettings = webView.getSettings();
		
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		
		// Together with setUseWideViewPort(true) on the next call, the page is zoomed out to fit
		// the screen width on first load.
		webSettings.setLoadWithOverviewMode(true);
		
		webSettings.setUseWideViewPort(true);
		
		webSettings.setJavaScriptEnabled(false);
		
		webSettings.setDomStorageEnabled(true);
		
		webSettings.setDisplayZoomControls(false);
		
		webSettings.setBuiltInZoomControls(false);
		
		webSettings.setTextZoom(100);
		
		webSettings.setAllowFileAccess(true);
		
		webSettings.setSavePassword(false);
		
		webSettings.setLoadsImagesAutomatically(true);
		try {
			webView.loadUrl("https://apps.example/qrcode/policy/terms-and-privacy.html");
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// webView stays null if onCreate never reached the lookup, so the check avoids calling
		// destroy on null.
		if (webView != null) {
			webView.destroy();
		}
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) return super.onOptionsItemSelected(item);
		finish();
		return true;
	}
}
