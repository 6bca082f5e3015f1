/*
 * Fills an OtherBarcodeGeneratorActivity's routed fields on ARouter injection. It reads
 * barcodeType from the "create_enum" serializable extra and looks up the ad, database and in-app
 * billing services by interface.
 */
package com.lorlavik.qrcode.creator;

import app.barcode.BarcodeFormat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lorlavik.qrcode.sql.api.DBService;
import com.dalmelin.ad.manager.api.AdService;
import com.dalmelin.iab.api.IABService;

import com.alibaba.android.arouter.launcher.ARouter;

public class OtherBarcodeGeneratorActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    // 注入的实现
    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        OtherBarcodeGeneratorActivity substitute = (OtherBarcodeGeneratorActivity) target;
        // The extra must hold a BarcodeFormat; any other serializable type makes this cast throw
        // ClassCastException.
        substitute.barcodeType = (BarcodeFormat) substitute.getIntent().getSerializableExtra("create_enum");

        substitute.adService = (AdService) ARouter.getInstance().navigation(AdService.class);
        substitute.dbService = (DBService) ARouter.getInstance().navigation(DBService.class);
        substitute.mIabService = (IABService) ARouter.getInstance().navigation(IABService.class);
    }
}
