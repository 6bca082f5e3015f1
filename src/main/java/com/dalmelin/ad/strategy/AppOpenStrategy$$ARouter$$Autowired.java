package com.dalmelin.ad.strategy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.ad.strategy.api.AdsInterruptService;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.session.api.SessionService;

import locator.ServiceLocator;

public class AppOpenStrategy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceLocator.get(SerializationService.class);
    AppOpenStrategy substitute = (AppOpenStrategy)target;
    substitute.sessionService = ServiceLocator.get(SessionService.class);
    substitute.adsInterrupt = ServiceLocator.get(AdsInterruptService.class);
    substitute.iabService = ServiceLocator.get(IABService.class);
    substitute.adService = ServiceLocator.get(AdService.class);
  }
}
