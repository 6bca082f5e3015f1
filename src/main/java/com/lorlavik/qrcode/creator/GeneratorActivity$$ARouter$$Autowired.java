package com.lorlavik.qrcode.creator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import y.s1_2;

/**
 * Fills routed fields and service references on a GeneratorActivity.
 */
public class GeneratorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) s1_2.b(SerializationService.class);
    GeneratorActivity substitute = (GeneratorActivity)target;
    // The field's current value is the fallback, so a missing "create_type" leaves 6.
    substitute.createType = substitute.getIntent().getIntExtra("create_type", substitute.createType);

    // Services are looked up by their interface class.
    substitute.adService = (AdService) s1_2.b(AdService.class);
    substitute.dbService = (DBService) s1_2.b(DBService.class);
    substitute.mIabService = (IABService) s1_2.b(IABService.class);
  }
}
