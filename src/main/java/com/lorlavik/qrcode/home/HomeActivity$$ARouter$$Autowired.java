/*
 * Sets HomeActivity's adService field to the AdService implementation returned by ARouter's
 * service lookup. It runs when the activity calls ARouter.getInstance().inject(this) in onCreate,
 * right after setContentView, so the field is null before that.
 */
package com.lorlavik.qrcode.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.ad.manager.api.AdService;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.adService = (com.dalmelin.ad.manager.api.AdService)ARouter.getInstance().navigation(AdService.class);
  }
}
