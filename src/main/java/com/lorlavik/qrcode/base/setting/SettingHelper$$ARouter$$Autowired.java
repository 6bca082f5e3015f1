/*
 * Runs when ARouter's inject is called on a SettingHelper. Each field is resolved by interface
 * type from the registered providers.
 */
package com.lorlavik.qrcode.base.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.session.api.SessionService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills SettingHelper's settingService, sessionService and dbService from ARouter. Passing
 * any other target throws ClassCastException at the cast.
 */
public class SettingHelper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingHelper substitute = (SettingHelper)target;
    // ARouter calls init(Context) on a provider when it creates it, so settingService arrives with
    // its preferences already loaded.
    substitute.settingService = ARouter.getInstance().navigation(SettingService.class);
    substitute.sessionService = ARouter.getInstance().navigation(SessionService.class);
    substitute.dbService = ARouter.getInstance().navigation(DBService.class);
  }
}
