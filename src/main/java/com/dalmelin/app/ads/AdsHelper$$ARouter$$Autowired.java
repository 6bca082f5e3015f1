/*
 * Fills the billing field of an AdsHelper when ARouter.getInstance().inject is called on one,
 * looking the service up by its interface class.
 */
package com.dalmelin.app.ads;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AdsHelper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AdsHelper, or this cast throws ClassCastException.
    AdsHelper substitute = (AdsHelper)target;
    // Sets iabService, which AdsInitializer reads when it decides whether ads are enabled.
    substitute.iabService = (com.dalmelin.iab.api.IABService)ARouter.getInstance().navigation(com.dalmelin.iab.api.IABService.class);

  }
}
