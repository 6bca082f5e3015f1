/*
 * Fills SplashAppOpenStrategy's two @Autowired services through ARouter navigation when its
 * constructor calls ARouter.inject.
 */
package com.dalmelin.ad.strategy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import com.alibaba.android.arouter.launcher.ARouter;

public class SplashAppOpenStrategy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Only the ad and billing services are set here; the strategy's other fields come from its
    // constructor and its callers.
    SplashAppOpenStrategy substitute = (SplashAppOpenStrategy)target;
    substitute.adService = ARouter.getInstance().navigation(AdService.class);
    substitute.iabService = ARouter.getInstance().navigation(IABService.class);
  }
}
