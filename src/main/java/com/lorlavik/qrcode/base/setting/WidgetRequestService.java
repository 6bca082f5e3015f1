/*
 * ARouter provider contract whose single method asks, given a Context, for a widget update.
 */
package com.lorlavik.qrcode.base.setting;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WidgetRequestService extends IProvider {
	
	void requestWidgetUpdate(Context context);
}
