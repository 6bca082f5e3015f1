package com.lorlavik.qrcode.base.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.iab.api.IABService;

import locator.ServiceLocator;

/**
 * Fills Setting's service fields from ServiceLocator. The target must be a Setting, or the cast
 * throws ClassCastException. Setting null-checks each field before use.
 */
public class Setting$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ServiceLocator.getService(SerializationService.class);
        Setting substitute = (Setting)target;
        substitute.settingService = ServiceLocator.getService(SettingService.class);
        substitute.iabService = ServiceLocator.getService(IABService.class);
        substitute.widgetRequestService = ServiceLocator.getService(WidgetRequestService.class);
    }
}
