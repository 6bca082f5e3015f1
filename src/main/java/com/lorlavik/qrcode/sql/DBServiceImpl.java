/*
 * Implements DBService as an ARouter service at "/db/service" on top of the SQLData singleton's
 * HistoryDao. Marking, note, save and delete calls wrap their arguments in a DispatchRunnable with
 * a distinct code and hand it to CallbackRegistry.dispatch. The codes are 10 for mark, 11 for
 * save, 12 for delete and 13 for note. insert, the counts and the LiveData queries call the DAO
 * directly on the caller's thread.
 */
package com.lorlavik.qrcode.sql;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.qrcode.sql.api.DBService;

import bd.CallbackRegistry;

import d5.HistoryDao;

import barcodeinfo.BarcodeInfo;
import records.EntityRecord;
import records.EntityRecordDelete;

import java.util.List;

import app.dispatch.DispatchRunnable;

@Route(path = "/db/service", name = "DBService")
public class DBServiceImpl implements DBService {

    @Override
    public final void init(Context context) {
    }

    @Override
    public final void updateMarked(final Context activity, final EntityRecord record) {
        // The dispatched runnable carries the caller's context and record; this method returns
        // before that work runs.
        CallbackRegistry.dispatch(new DispatchRunnable(10, activity, record));
    }

    @Override
    public final void updateNote(final Context activity, final EntityRecordDelete deleteEntity) {
        CallbackRegistry.dispatch(new DispatchRunnable(13, activity, deleteEntity));
    }

    @Override
    public final long insert(Context activity, BarcodeInfo barcodeInfo) {
        // Unlike saveRecord, this call runs synchronously and returns the DAO's long result to the
        // caller.
        return SQLData.getInstance(activity).getHistoryDao().insert(barcodeInfo);
    }

    @Override
    public final void saveRecord(final Context activity, final BarcodeInfo barcodeInfo) {
        CallbackRegistry.dispatch(new DispatchRunnable(11, activity, barcodeInfo));
    }

    @Override
    public final void deleteBarcodes(final Context context, final List<BarcodeInfo> removeIds) {
        // The whole list goes in one runnable; an empty list is still dispatched.
        CallbackRegistry.dispatch(new DispatchRunnable(12, context, removeIds));
    }

    @Override
    public final LiveData<List<BarcodeInfo>> getScannedHistory(Context context) {
        // Scanned-list queries pass 0 to the DAO and created-list queries pass 1. countScanned and
        // countCreated follow the same pairing.
        return SQLData.getInstance(context).getHistoryDao().queryHistory(0);
    }

    @Override
    public final LiveData<List<BarcodeInfo>> getCreatedHistory(Context context) {
        return SQLData.getInstance(context).getHistoryDao().queryHistory(1);
    }

    @Override
    public final LiveData<List<BarcodeInfo>> observeHistory(Application application) {
        HistoryDao historyDao = SQLData.getInstance(application).getHistoryDao();
        // Selects every history row, newest first (HistoryDao.queryAll). The LiveData re-runs the
        // query whenever the "history" table is invalidated.
        return historyDao.queryAll();
    }

    @Override
    public final int countCreated(Context context) {
        // Synchronous count using the same 1 for created items that getCreatedHistory passes.
        return SQLData.getInstance(context).getHistoryDao().countHistory(1);
    }

    @Override
    public final int countScanned(Context context) {
        return SQLData.getInstance(context).getHistoryDao().countHistory(0);
    }
}
