package com.lorlavik.qrcode.sql.api;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorlavik.barcode.info.BarcodeInfoActivity;

import records.BarcodeInfo;
import records.EntityRecord;
import records.EntityRecordDelete;

import baseui.BaseActivity;

import java.util.ArrayList;

import core.AppDatabase;

/**
 * Routed provider: implementations are looked up through ARouter by path, not constructed directly
 * by callers.
 */
public interface DBService extends IProvider {
    AppDatabase getDatabase(Context context);

    void saveAll(Context context, ArrayList arrayList);

    void saveBarcodeInfo(BaseActivity activity
            , BarcodeInfo barcodeInfo);

    int getCount(Context context);

    /**
     * Returns a long where saveBarcodeInfo returns nothing, so only this call gives the caller a
     * result from the insert.
     */
    long insertBarcodeInfo(BarcodeInfoActivity activity, BarcodeInfo barcodeInfo);

    void attachEntity(BarcodeInfoActivity barcodeInfoActivity, EntityRecord entityRecord);

    AppDatabase getDatabaseInstance(Context context);

    AppDatabase getDatabaseFor(Application application);

    void deleteEntity(BarcodeInfoActivity activity, EntityRecordDelete entityDeleteRecord);

    int getVersion(Context context);
}
