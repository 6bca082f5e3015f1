/*
 * Sets the fragment's dbService field to the DBService implementation that ARouter's service
 * lookup returns. ARouter runs this when the fragment calls ARouter.getInstance().inject(this) in
 * onViewCreated, so the field stays null until then.
 */
package com.lorlavik.qrcode.history.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;

import com.alibaba.android.arouter.launcher.ARouter;

public class AbstractFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
    AbstractFragment substitute = (AbstractFragment)target;
    substitute.dbService = (com.lorlavik.qrcode.sql.api.DBService)ARouter.getInstance().navigation(DBService.class);
  }
}
