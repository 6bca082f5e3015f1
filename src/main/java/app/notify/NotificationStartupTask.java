/*
 * Runnable whose mode picks one of two startup jobs. Mode 0 builds a notification helper, lets
 * ARouter inject it, and schedules a periodic tip worker with WorkManager when the user has no
 * purchases. Any other mode starts a Firebase Remote Config fetch-and-activate. On the main
 * thread, a success then goes to a history listener built for the application, and a failure is
 * logged. Both paths only start asynchronous work and return.
 */
package app.notify;

import android.app.Application;

import android.util.Log;

import app.history.ResultCallbackAdapter;

import com.lorlavik.qrcode.notification.NotificationHelper;
import com.lorlavik.qrcode.notification.UserTipWorker;

import flow.HistoryListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.launcher.ARouter;

public final class NotificationStartupTask implements Runnable {
    public final Application application;
    /**
     * 0 schedules notifications; every other value runs the remote-config fetch.
     */
    public final int mode;

    public NotificationStartupTask(Application application, int mode) {
        this.mode = mode;
        this.application = application;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Application application = this.application;
        switch (mode) {
            case 0:
                NotificationHelper notificationHelper = new NotificationHelper();
                // iabService is read right after, so the injection has to come first.
                ARouter.getInstance().inject(notificationHelper);
                // Scheduling happens only while nothing was bought. The work is unique, so a
                // startup that finds it already scheduled keeps it and adds no new request.
                if (notificationHelper.iabService.getPurchases().isEmpty()) {
                    TimeUnit timeUnit = TimeUnit.HOURS;
                    // Every 7 hours, the first run one hour after scheduling.
                    PeriodicWorkRequest.Builder periodicWorkBuilder = new PeriodicWorkRequest.Builder(UserTipWorker.class, 7L, timeUnit);
                    periodicWorkBuilder.setInitialDelay(1L, timeUnit);
                    PeriodicWorkRequest request = periodicWorkBuilder.build();
                    // A WorkManager failure is printed and the task ends without retrying.
                    try {
                        WorkManager.getInstance(application).enqueueUniquePeriodicWork("UserTipWorker", ExistingPeriodicWorkPolicy.KEEP, request);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // With any purchase nothing is scheduled, and a worker scheduled earlier is not
                // cancelled here.
                return;
            default:
                // Both callbacks are attached to the same task and run on the same executor,
                // the main thread.
                Intrinsics.checkNotNullParameter(application, "$app");
                FirebaseRemoteConfig configInstance = FirebaseRemoteConfig.getInstance();
                Intrinsics.checkNotNullExpressionValue(configInstance, "getInstance(...)");
                Task<Boolean> fetchTask = configInstance.fetchAndActivate();
                HistoryListener historyListener = new HistoryListener(application, 4);
                ResultCallbackAdapter resultCallbackAdapter = new ResultCallbackAdapter(4, historyListener);
                java.util.concurrent.Executor executor = TaskExecutors.MAIN_THREAD;
                fetchTask.addOnSuccessListener(executor, resultCallbackAdapter);
                fetchTask.addOnFailureListener(executor, e -> Log.w("RemoteConfig", "fetch failed", e));
                return;
        }
    }
}
