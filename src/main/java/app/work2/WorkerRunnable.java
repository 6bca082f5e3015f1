/*
 * Runs one of several unrelated jobs chosen by kind, keeping each job's inputs in five untyped
 * fields whose meaning depends on kind. Kind 0 moves a work item into the foreground and completes
 * a ResultFuture. Kind 1 builds a banner ad loader and passes it the callback. Kind 2 builds a
 * conditional-property task and runs it on the measurement service. Kind 3 fetches conditional
 * properties and always publishes a list, and any other kind runs a Callable with cancellation
 * checks. Each constructor's kind must match the casts in run(), or run() fails with a
 * ClassCastException.
 */
package app.work2;

import workstate.WorkStateUtils;

import ads.ipc.AdSettings;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.measurement.zzcv;

import measurement.ConditionalProperty;
import measurement.ConditionalPropertiesTask;
import measurement.ConverterUtils;
import measurement.MeasurementProvider;
import measurement.MeasurementService;

import app.concurrent.CancelledFuture;
import app.concurrent.ResultFuture;
import app.workinfo.StartInfo;

import adrequest.AdRequestConfig;
import foreground.ForegroundIntents;
import processor.WorkProcessor;
import taskrunner.TaskRunner;
import tasks.TaskCanceledListener;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class WorkerRunnable implements Runnable {
    /**
     * The fields are reused across kinds: contextOrArg, for example, holds a Context for kinds 0
     * and 1, the event name for kind 2, the publisher for kind 3 and the Callable for the task
     * branch.
     */
    public final Object contextOrArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final int kind;

    // Kind 1: ad request in banner format, result goes to the callback
    public WorkerRunnable(Context context, AdRequestConfig adConfig, h8.a_2 callback) {
        // This constructor always uses the BANNER size.
        q7.b_2 adSize = q7.b_2.BANNER;
        this.kind = 1;
        this.contextOrArg = context;
        this.secondArg = adSize;
        this.thirdArg = adConfig;
        this.fourthArg = null;
        this.fifthArg = callback;
    }

    // Kind 2: conditional property dispatcher
    public WorkerRunnable(MeasurementProvider listener, AtomicReference results, String origin, String eventName) {
        this.kind = 2;
        this.secondArg = results;
        this.thirdArg = null;
        this.fourthArg = origin;
        this.contextOrArg = eventName;
        this.fifthArg = listener;
    }

    // Generic constructor; kind selects the branch in run()
    public WorkerRunnable(Object second, Object callback, Object connection, Object measurement, Object eventName, int kind) {
        this.kind = kind;
        this.fifthArg = second;
        this.secondArg = callback;
        this.thirdArg = connection;
        this.fourthArg = measurement;
        this.contextOrArg = eventName;
    }

    // Kind 4: ML Kit task launcher
    public WorkerRunnable(TaskRunner taskRunner, h9.m_2 cancellationToken, TaskCanceledListener taskCanceledListener, Callable callable, h9.k_2 resultCallback) {
        this.kind = 4;
        this.secondArg = taskRunner;
        this.thirdArg = cancellationToken;
        this.fourthArg = taskCanceledListener;
        this.contextOrArg = callable;
        this.fifthArg = resultCallback;
    }

    @Override
    public final void run() {
        AdSettings adSettings = null;

        switch (this.kind) {
            case 0:
                try {
                    ResultFuture resultFuture = (ResultFuture) this.secondArg;

                    // A cancelled future skips the foreground work but still reaches trySetValue
                    // below.
                    if (!(resultFuture.value instanceof CancelledFuture)) {
                        WorkForegroundUpdater updater = (WorkForegroundUpdater) this.fifthArg;

                        String workDatabaseKey = ((UUID) this.thirdArg).toString();
                        o3.s_2 dao = updater.workSpecDao;
                        o3.q_2 workSpec = dao.i(workDatabaseKey);
                        // The spec must exist and must not be finished; the exception thrown here
                        // is caught below and stored in the future, so the caller sees it rather
                        // than the running thread.
                        if (workSpec == null || WorkStateUtils.isFinished(workSpec.b)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }

                        // The processor is told first, and then the service intent built from the
                        // work spec and the StartInfo is sent through startService.
                        StartInfo foregroundInfo = (StartInfo) this.fourthArg;
                        ((WorkProcessor) updater.foregroundLauncher).startForeground(workDatabaseKey, foregroundInfo);

                        Context context = (Context) this.contextOrArg;
                        Intent intent = ForegroundIntents.createIntent(context, o3.f_2.g(workSpec), foregroundInfo);

                        context.startService(intent);
                    }
                    resultFuture.trySetValue(null);
                } catch (Throwable th) {
                    // Any Throwable, including the IllegalStateException above or a failure in
                    // startService, completes the future exceptionally.
                    ResultFuture resultFuture = (ResultFuture) this.secondArg;
                    resultFuture.setException(th);
                }
                return;
            case 1: {
                AdRequestConfig adRequestConfig = (AdRequestConfig) this.thirdArg;
                // With a config, its settings go to zzbug; without one, adSettings stays null and
                // the same construction runs with null settings.
                if (adRequestConfig != null) {
                    h8.a_2 callback = (h8.a_2) this.fifthArg;
                    String adUnitId = (String) this.fourthArg;
                    Context context1 = (Context) this.contextOrArg;
                    adSettings = adRequestConfig.settings;
                    q7.b_2 adSize = (q7.b_2) this.secondArg;
                    zzbug zzbug = new zzbug(context1, adSize, adSettings, adUnitId);
                    zzbug.zzb(callback);
                    return;
                }
                Context context = (Context) this.contextOrArg;
                q7.b_2 adSize = (q7.b_2) this.secondArg;
                h8.a_2 callback = (h8.a_2) this.fifthArg;
                String adUnitId1 = (String) this.fourthArg;
                zzbug zzbug1 = new zzbug(context, adSize, adSettings, adUnitId1);
                zzbug1.zzb(callback);
                return;
            }
            case 2: {
                // The provider's appService is unwrapped to reach the MeasurementService;
                // checkInit and checkUiThread run before the property is built and the task is
                // queued.
                d9.c5_2 service = (d9.c5_2) ((MeasurementProvider) this.fifthArg).appService;
                String eventName = (String) this.contextOrArg;
                MeasurementService measurementService = service.m();
                AtomicReference result = (AtomicReference) this.secondArg;
                String origin = (String) this.fourthArg;
                measurementService.checkInit();
                measurementService.checkUiThread();
                ConditionalProperty conditionalProperty = measurementService.buildConditionalProperty(false);

                // The AtomicReference passed to the constructor goes to the task unchanged, so the
                // creator of this runnable and the task share it.
                ConditionalPropertiesTask conditionalPropertiesTask = new ConditionalPropertiesTask(measurementService, result, origin, eventName, conditionalProperty);
                measurementService.execute(conditionalPropertiesTask);
                return;
            }
            case 3: {
                Object conditionalProperty = this.fourthArg;
                Object packageName = this.thirdArg;
                Object appId = this.secondArg;
                Object publisher = this.contextOrArg;
                Object measurementService = this.fifthArg;
                ArrayList arrayList = new ArrayList();
                try {
                    MeasurementService measurementService1 = (MeasurementService) measurementService;
                    d9.y3 service2 = measurementService1.service;
                    // When not connected, it logs an error with the app id and package name and
                    // leaves the list empty.
                    if (service2 == null) {
                        ((MeasurementService)measurementService).zzj().g.a((String) appId, "Failed to get conditional properties; not connected to service", (String) packageName);
                    } else {
                        f7.m_2.i((ConditionalProperty) conditionalProperty);
                        // On success the remote result is converted to a list and disconnect() is
                        // called; only this path calls it.
                        arrayList = ConverterUtils.toList(service2.p((String) appId, (String) packageName, (ConditionalProperty) conditionalProperty));
                        ((MeasurementService)measurementService).disconnect();
                    }
                } catch (RemoteException e) {
                    ((MeasurementService)measurementService).zzj().g.d("Failed to get conditional properties; remote exception", (String) appId, (String) packageName, e);
                } finally {
                    // The finally block runs on every path, so the publisher always gets a list,
                    // empty when not connected or after a RemoteException; any other exception is
                    // published this way too and then propagates.
                    MeasurementService measurementService2 = (MeasurementService) measurementService;
                    measurementService2.getPublisher().publish((zzcv) publisher, arrayList);
                }
                return;
            }
            default: {
                TaskRunner taskRunner = (TaskRunner) this.secondArg;
                h9.m_2 cancellationToken = (h9.m_2) this.thirdArg;
                TaskCanceledListener onCanceledListener = (TaskCanceledListener) this.fourthArg;
                Callable callable = (Callable) this.contextOrArg;
                h9.k_2 resultCallback = (h9.k_2) this.fifthArg;

                // Cancellation is checked before any work, after initialization, after the call
                // and again on failure. Each hit calls onCanceled and skips resultCallback, so a
                // late cancellation throws away a computed result or error.
                if (cancellationToken.b()) {
                    onCanceledListener.onCanceled();
                    return;
                }

                try {
                    Object result;
                    try {
                        // The runner is initialized on first use and marked through its
                        // AtomicBoolean, so later tasks skip initialize().
                        if (!((AtomicBoolean) taskRunner.initialized).get()) {
                            taskRunner.initialize();
                            ((AtomicBoolean) taskRunner.initialized).set(true);
                        }
                        if (cancellationToken.b()) {
                            onCanceledListener.onCanceled();
                            return;
                        }
                        result = callable.call();
                    } catch (RuntimeException e2) {
                        // Only RuntimeExceptions are rewrapped here with a fixed message; checked
                        // exceptions from call() go straight to the outer catch.
                        throw new zc.a_2("Internal error has occurred when executing ML Kit tasks", e2);
                    }
                    if (cancellationToken.b()) {
                        onCanceledListener.onCanceled();
                        return;
                    }
                    resultCallback.b(result);
                    return;
                } catch (Exception e) {
                    if (cancellationToken.b()) {
                        onCanceledListener.onCanceled();
                        return;
                    }
                    // A failure that reaches this catch is passed to resultCallback.a when the
                    // token is not cancelled.
                    resultCallback.a(e);
                    return;
                }
            }
        }
    }
}
