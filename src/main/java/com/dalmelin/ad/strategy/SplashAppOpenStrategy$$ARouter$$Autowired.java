package com.dalmelin.ad.strategy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import locator.ServiceLocator;

public class SplashAppOpenStrategy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceLocator.get(SerializationService.class);
    SplashAppOpenStrategy substitute = (SplashAppOpenStrategy)target;
    substitute.adService = ServiceLocator.get(AdService.class);
    substitute.iabService = ServiceLocator.get(IABService.class);
  }
}
