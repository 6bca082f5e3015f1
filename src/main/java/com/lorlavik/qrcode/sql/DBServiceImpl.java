package com.lorlavik.qrcode.sql;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.qrcode.sql.api.DBService;

import bd.CallbackRegistry;

import d5.HistoryDao;
import d5.HistoryQuery;

import e5.BarcodeInfo;
import e5.EntityRecord;
import e5.EntityRecordDelete;

import g6.BaseActivity;

import java.util.ArrayList;

import app.dispatch.DispatchRunnable;

import r2.BaseDatabase;
import r2.SqlQuery;
import r2.TrackingLiveData;

/**
 * Callers find this service by the route path, so renaming it breaks their lookups.
 */
@Route(path = "/db/service", name = "DBService")
public class DBServiceImpl implements DBService {

    @Override
    public final void init(Context context) {
    }

    @Override
    public final void saveEntityRecord(final BarcodeInfoActivity activity, final EntityRecord record) {
        // Writes are handed to CallbackRegistry.dispatch. The first DispatchRunnable argument (10
        // to 13) differs per operation and must stay distinct.
        CallbackRegistry.dispatch(new DispatchRunnable(10, activity, record));
    }

    @Override
    public final void deleteEntityRecord(final BarcodeInfoActivity activity, final EntityRecordDelete deleteEntity) {
        CallbackRegistry.dispatch(new DispatchRunnable(13, activity, deleteEntity));
    }

    @Override
    public final long insertBarcodeInfo(BarcodeInfoActivity activity, BarcodeInfo barcodeInfo) {
        // Unlike the other writes, this runs on the caller's thread and returns the DAO's insert
        // result.
        return SQLData.getInstance(activity).getHistoryDao().insert(barcodeInfo);
    }

    @Override
    public final void saveBarcodeInfo(final BaseActivity activity, final BarcodeInfo barcodeInfo) {
        CallbackRegistry.dispatch(new DispatchRunnable(11, activity, barcodeInfo));
    }

    @Override
    public final void clearHistory(final Context context, final ArrayList removeIds) {
        CallbackRegistry.dispatch(new DispatchRunnable(12, context, removeIds));
    }

    @Override
    public final TrackingLiveData getHistoryList(Context context) {
        // History-list queries pass 0 to the DAO and history queries pass 1. countHistory and
        // countRecords follow the same pairing.
        return SQLData.getInstance(context).getHistoryDao().queryHistory(0);
    }

    @Override
    public final TrackingLiveData getHistory(Context context) {
        return SQLData.getInstance(context).getHistoryDao().queryHistory(1);
    }

    @Override
    public final TrackingLiveData observeHistory(Application application) {
        HistoryDao historyDao = SQLData.getInstance(application).getHistoryDao();
        // Selects every history row, newest first. The tracker re-runs the query whenever the
        // "history" table is invalidated.
        SqlQuery query = SqlQuery.acquire(0, "select * from history order by timestamp desc");
        return ((BaseDatabase) historyDao.database).tableTracker.createLiveData(new String[]{"history"}, new HistoryQuery(historyDao, query, 0));
    }

    @Override
    public final int countRecords(Context context) {
        return SQLData.getInstance(context).getHistoryDao().countHistory(1);
    }

    @Override
    public final int countHistory(Context context) {
        return SQLData.getInstance(context).getHistoryDao().countHistory(0);
    }
}
