/*
 * Fills the session and billing fields of an IABStrategy when ARouter.getInstance().inject is
 * called on one. Each provider is resolved by its interface class.
 */
package com.dalmelin.iab.strategy;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class IABStrategy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an IABStrategy, or this cast throws ClassCastException.
    IABStrategy substitute = (IABStrategy)target;
    substitute.sessionService = (com.dalmelin.session.api.SessionService)ARouter.getInstance().navigation(com.dalmelin.session.api.SessionService.class);
    substitute.iabService = (com.dalmelin.iab.api.IABService)ARouter.getInstance().navigation(com.dalmelin.iab.api.IABService.class);

  }
}
