/*
 * Fills the dbService field of a SharedTextActivity by looking up DBService in ARouter's service
 * registry; the activity's call to ARouter.getInstance().inject(this) leads here.
 */
package com.lorlavik.qrcode.creator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;

import com.alibaba.android.arouter.launcher.ARouter;

public class SharedTextActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other object.
    SharedTextActivity substitute = (SharedTextActivity)target;
    substitute.dbService = (DBService) ARouter.getInstance().navigation(DBService.class);
  }
}
