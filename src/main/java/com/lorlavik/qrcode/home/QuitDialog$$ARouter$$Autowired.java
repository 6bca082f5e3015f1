package com.lorlavik.qrcode.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.ad.strategy.api.AdsInterruptService;

import locator.ServiceLocator;

public class QuitDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ServiceLocator.get(SerializationService.class);
    // Called from QuitDialog.onCreate through ARouter. The target must be a QuitDialog, or the
    // cast throws.
    QuitDialog substitute = (QuitDialog)target;
    substitute.adsInterruptService = (com.dalmelin.ad.strategy.api.AdsInterruptService)ServiceLocator.get(AdsInterruptService.class);
    substitute.iabService = (com.dalmelin.iab.api.IABService)ServiceLocator.get(com.dalmelin.iab.api.IABService.class);
  }
}
