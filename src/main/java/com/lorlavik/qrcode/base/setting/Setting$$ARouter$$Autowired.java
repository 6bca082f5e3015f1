package com.lorlavik.qrcode.base.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.iab.api.IABService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills Setting's service fields from ARouter. The target must be a Setting, or the cast
 * throws ClassCastException. Setting null-checks each field before use.
 */
public class Setting$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        Setting substitute = (Setting)target;
        substitute.settingService = ARouter.getInstance().navigation(SettingService.class);
        substitute.iabService = ARouter.getInstance().navigation(IABService.class);
        substitute.widgetRequestService = ARouter.getInstance().navigation(WidgetRequestService.class);
    }
}
