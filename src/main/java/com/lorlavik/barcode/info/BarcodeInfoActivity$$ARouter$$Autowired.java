/*
 * Fills a BarcodeInfoActivity's fields from the Intent that launched it and from services looked
 * up through ARouter. inject casts the target and reads the barcode-info parcelable and three
 * primitive extras. It then resolves the database, purchase and ad services by their interface
 * class.
 */
package com.lorlavik.barcode.info;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import com.alibaba.android.arouter.launcher.ARouter;

import barcodeinfo.BarcodeInfo;

public class BarcodeInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    BarcodeInfoActivity substitute = (BarcodeInfoActivity)target;
    // A missing barcode-info extra leaves mBarcodeInfo null, which makes onCreate finish the
    // activity.
    substitute.mBarcodeInfo = (BarcodeInfo) substitute.getIntent().getParcelableExtra("barcode-info");
    // Each primitive extra falls back to the field's current value, so a missing barcode-index
    // keeps the initializer of 1 and the flags stay false.
    substitute.mBarcodeIndex = substitute.getIntent().getIntExtra("barcode-index", substitute.mBarcodeIndex);
    substitute.showQrCode = substitute.getIntent().getBooleanExtra("show-qrcode", substitute.showQrCode);
    substitute.needSaveDatabase = substitute.getIntent().getBooleanExtra("need-save-database", substitute.needSaveDatabase);
    substitute.mDBService = (DBService) ARouter.getInstance().navigation(DBService.class);
    substitute.mIABService = (IABService) ARouter.getInstance().navigation(IABService.class);
    substitute.mAdService = (AdService) ARouter.getInstance().navigation(AdService.class);
  }
}
