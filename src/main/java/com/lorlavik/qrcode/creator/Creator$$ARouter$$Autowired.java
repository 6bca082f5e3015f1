/*
 * Sets the Creator fragment's iabService to the IABService that ARouter resolves, which may leave
 * it null.
 */
package com.lorlavik.qrcode.creator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.iab.api.IABService;

import com.alibaba.android.arouter.launcher.ARouter;

public class Creator$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Creator substitute = (Creator)target;
    substitute.iabService = ARouter.getInstance().navigation(IABService.class);
  }
}
