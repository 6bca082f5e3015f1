/*
 * Fills a GeneratorActivity's routed fields when ARouter injects it. It reads the "create_type"
 * int extra into createType and fetches the ad, database and in-app billing services by interface
 * through ARouter navigation.
 */
package com.lorlavik.qrcode.creator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import com.alibaba.android.arouter.launcher.ARouter;

public class GeneratorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    GeneratorActivity substitute = (GeneratorActivity)target;
    // With no "create_type" extra, getIntExtra returns the field's current value, so createType
    // keeps its initializer of 6.
    substitute.createType = substitute.getIntent().getIntExtra("create_type", substitute.createType);

    substitute.adService = (AdService) ARouter.getInstance().navigation(AdService.class);
    substitute.dbService = (DBService) ARouter.getInstance().navigation(DBService.class);
    substitute.mIabService = (IABService) ARouter.getInstance().navigation(IABService.class);
  }
}
