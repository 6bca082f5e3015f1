/*
 * Fills AppOpenStrategy's four @Autowired service fields through ARouter navigation when its
 * constructor calls ARouter.inject.
 */
package com.dalmelin.ad.strategy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.ad.strategy.api.AdsInterruptService;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.session.api.SessionService;

import com.alibaba.android.arouter.launcher.ARouter;

public class AppOpenStrategy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AppOpenStrategy. The fields are assigned in order, so a lookup that
    // throws leaves the later ones unset.
    AppOpenStrategy substitute = (AppOpenStrategy)target;
    substitute.sessionService = ARouter.getInstance().navigation(SessionService.class);
    substitute.adsInterrupt = ARouter.getInstance().navigation(AdsInterruptService.class);
    substitute.iabService = ARouter.getInstance().navigation(IABService.class);
    substitute.adService = ARouter.getInstance().navigation(AdService.class);
  }
}
