/*
 * Fills CheckRateRemind's static dbService with the DBService that ARouter resolves;
 * CheckRateRemind's static initializer triggers this through ARouter.inject.
 */
package com.lorlavik.qrcode.base.setting.rate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;

import com.alibaba.android.arouter.launcher.ARouter;

public class CheckRateRemind$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckRateRemind substitute = (CheckRateRemind)target;
    // The field is static, so this assignment is shared by every caller of CheckRateRemind.
    CheckRateRemind.dbService = ARouter.getInstance().navigation(DBService.class);
  }
}
