/*
 * Fills QuitDialog's adsInterruptService and iabService fields from ARouter's service lookup.
 * QuitDialog.onCreate runs this first, and iabService must be set by then, because onCreate calls
 * getPurchases on it to decide whether to show an ad.
 */
package com.lorlavik.qrcode.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalmelin.ad.strategy.api.AdsInterruptService;

import com.alibaba.android.arouter.launcher.ARouter;

public class QuitDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
    QuitDialog substitute = (QuitDialog)target;
    substitute.adsInterruptService = (com.dalmelin.ad.strategy.api.AdsInterruptService)ARouter.getInstance().navigation(AdsInterruptService.class);
    substitute.iabService = (com.dalmelin.iab.api.IABService)ARouter.getInstance().navigation(com.dalmelin.iab.api.IABService.class);
  }
}
