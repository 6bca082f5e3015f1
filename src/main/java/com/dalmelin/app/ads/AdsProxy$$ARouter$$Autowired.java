/*
 * Fills the ad service field of an AdsProxy when ARouter.getInstance().inject is called on one,
 * resolving the provider by its interface class.
 */
package com.dalmelin.app.ads;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AdsProxy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AdsProxy, or this cast throws ClassCastException.
    AdsProxy substitute = (AdsProxy)target;
    // AdsInitializer calls inject right after creating the proxy, so this field is set before any
    // of its adService calls.
    substitute.adService = (com.dalmelin.ad.manager.api.AdService)ARouter.getInstance().navigation(com.dalmelin.ad.manager.api.AdService.class);

  }
}
