package com.lorlavik.qrcode.base.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.session.api.SessionService;

import locator.ServiceLocator;

/**
 * Fills SettingHelper's settingService, sessionService and dbService from ServiceLocator. Passing
 * any other target throws ClassCastException at the cast.
 */
public class SettingHelper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceLocator.getService(SerializationService.class);
    SettingHelper substitute = (SettingHelper)target;
    substitute.settingService = ServiceLocator.getService(SettingService.class);
    substitute.sessionService = ServiceLocator.getService(SessionService.class);
    substitute.dbService = ServiceLocator.getService(DBService.class);
  }
}
