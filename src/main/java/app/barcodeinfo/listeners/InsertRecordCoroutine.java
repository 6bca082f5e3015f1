/*
 * Inserts one BarcodeInfo through the activity's DBService as a Kotlin coroutine body and returns
 * insert's long result, boxed. create copies the captured activity and record into a fresh
 * instance for each continuation, and invoke runs that instance at once. invokeSuspend does the
 * work with no suspension point, so it completes in a single call.
 */
package app.barcodeinfo.listeners;

import kotlin.Unit;

import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.qrcode.sql.api.DBService;

import kotlin.coroutines.Continuation;

import barcodeinfo.BarcodeInfo;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class InsertRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BarcodeInfoActivity activity;
    public final BarcodeInfo scanRecord;

    public InsertRecordCoroutine(BarcodeInfoActivity activity, BarcodeInfo recordInfo, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.scanRecord = recordInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertRecordCoroutine(this.activity, this.scanRecord, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertRecordCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure, before the database is touched.
        ResultKt.throwOnFailure(obj);
        BarcodeInfoActivity activity = this.activity;
        DBService dbService = activity.mDBService;
        // A null mDBService raises UninitializedPropertyAccessException instead of inserting.
        if (dbService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDBService");
            throw null;
        }
        BarcodeInfo info = this.scanRecord;
        return new Long(dbService.insert(activity, info));
    }
}
