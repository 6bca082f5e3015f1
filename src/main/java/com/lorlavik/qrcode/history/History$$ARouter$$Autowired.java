/*
 * Fills a History fragment's iabService from ARouter's service registry; History.onViewCreated
 * triggers this through ARouter inject, after ButterKnife binding.
 */
package com.lorlavik.qrcode.history;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.iab.api.IABService;

import com.alibaba.android.arouter.launcher.ARouter;

public class History$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if target is not a History.
    History substitute = (History)target;
    substitute.iabService = (IABService) ARouter.getInstance().navigation(IABService.class);
  }
}
