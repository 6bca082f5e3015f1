/*
 * Shows the settings screen, reachable through the ARouter path declared on the class. onCreate
 * inflates the layout, passes its root view to EdgeToEdge.apply, installs the toolbar as the
 * support action bar with the bar's own title display turned off, and sends navigation-icon clicks
 * to a NavigationClickListener.
 */
package com.lorlavik.qrcode.base.setting;

import listener.NavigationClickListener;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.qrcode.base.R;
import com.google.android.gms.common.annotation.KeepName;

import insets.EdgeToEdge;
import base.BaseActivity;

@Route(path = "/setting/ui", name = "SettingActivity")
@KeepName
public class SettingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        EdgeToEdge.apply(findViewById(R.id.cl_setting_root));
        Toolbar toolbar = findViewById(R.id.action_bar);
        toolbar.setTitle(getString(R.string.text_action_settings));
        // The getSupportActionBar() calls below depend on this running first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 2));
    }

}
