/*
 * Fills AdStrategy's @Autowired service fields when AdStrategy's constructor calls ARouter.inject,
 * looking up each one by its interface through ARouter navigation.
 */
package com.dalmelin.ad.strategy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;
import com.dalmelin.session.api.SessionService;

import com.alibaba.android.arouter.launcher.ARouter;

public class AdStrategy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AdStrategy; anything else fails with ClassCastException before any
    // field is set.
    AdStrategy substitute = (AdStrategy)target;
    substitute.sessionService = ARouter.getInstance().navigation(SessionService.class);
    substitute.adService = ARouter.getInstance().navigation(AdService.class);
    substitute.iabService = ARouter.getInstance().navigation(IABService.class);
  }
}
