package com.lorlavik.qrcode.sql.api;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import androidx.lifecycle.LiveData;

import barcodeinfo.BarcodeInfo;
import records.EntityRecord;
import records.EntityRecordDelete;

import java.util.List;

/**
 * Routed provider: implementations are looked up through ARouter by path, not constructed directly
 * by callers.
 */
public interface DBService extends IProvider {
    LiveData<List<BarcodeInfo>> getScannedHistory(Context context);

    void deleteBarcodes(Context context, List<BarcodeInfo> list);

    void saveRecord(Context context
            , BarcodeInfo barcodeInfo);

    int countScanned(Context context);

    /**
     * Returns a long where saveRecord returns nothing, so only this call gives the caller a
     * result from the insert.
     */
    long insert(Context context, BarcodeInfo barcodeInfo);

    void updateMarked(Context context, EntityRecord entityRecord);

    LiveData<List<BarcodeInfo>> getCreatedHistory(Context context);

    LiveData<List<BarcodeInfo>> observeHistory(Application application);

    void updateNote(Context context, EntityRecordDelete entityDeleteRecord);

    int countCreated(Context context);
}
