package app.notify;

import android.app.Application;

import androidx.camera.lifecycle.c_2;

import app.history.ResultCallbackAdapter;

import com.lorlavik.qrcode.notification.NotificationHelper;
import com.lorlavik.qrcode.notification.UserTipWorker;

import app.workinfo.n_2;
import app.workinfo.u_2;
import app.workinfo.v_2;
import app.workinfo.x_2;

import f3.z_2;

import flow.HistoryListener;

import h9.l_2;
import h9.s_2;
import h9.t_2;

import java.util.concurrent.TimeUnit;

import nc.b_2;

import app.ui.state.q_2;

import qd.f_2;

import x8.g_2;

import z3.a_2;

/**
 * The mode picks the work: 0 schedules the periodic UserTipWorker, and any other value runs the
 * default branch.
 */
public final class NotificationStartupTask implements Runnable {
    public final Application application;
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
                a_2.c().getClass();
                a_2.d(notificationHelper);
                // Scheduling happens only when getPendingWork() is empty, so a startup with
                // pending work adds no new request.
                if (notificationHelper.iabService.getPendingWork().isEmpty()) {
                    TimeUnit timeUnit = TimeUnit.HOURS;
                    f_2.j(timeUnit, "repeatIntervalTimeUnit");
                    x_2 periodicWorkBuilder = new u_2(UserTipWorker.class);
                    q_2 workSpec = periodicWorkBuilder.b;
                    // 7 hours gives 25,200,000 ms, far above the 900,000 ms floor, so the interval
                    // stays 25,200,000.
                    long millis = timeUnit.toMillis(7L);
                    workSpec.getClass();
                    // interval is raised to at least 15 minutes, flex is kept between 5 minutes and the interval
                    long minInterval = 900000L;
                    if (millis < minInterval) {
                        n_2.a().getClass();
                    }
                    long interval = millis < minInterval ? minInterval : millis;
                    if (millis < minInterval) {
                        millis = minInterval;
                    }
                    if (interval < minInterval) {
                        n_2.a().getClass();
                    }
                    if (interval < minInterval) {
                        interval = minInterval;
                    }
                    workSpec.h = interval;
                    // With the values above, the flex input is also 25,200,000, which equals the
                    // interval.
                    long minFlex = 300000L;
                    if (millis < minFlex) {
                        n_2.a().getClass();
                    }
                    if (millis > workSpec.h) {
                        n_2.a().getClass();
                    }
                    workSpec.i = g_2.d(millis, minFlex, workSpec.h);
                    // The initial delay is one hour, which is 3,600,000 ms.
                    periodicWorkBuilder.b.g = timeUnit.toMillis(1L);
                    // This rejects a delay that would overflow once added to the current time.
                    // 3,600,000 ms passes unless the clock is within that distance of
                    // Long.MAX_VALUE.
                    if (Long.MAX_VALUE - System.currentTimeMillis() <= periodicWorkBuilder.b.g) {
                        throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!".toString());
                    }
                    v_2 request = (v_2) periodicWorkBuilder.a();
                    try {
                        // Any exception here is printed and swallowed, so a failed submit never
                        // stops the rest of startup.
                        z_2.o(application).m(request);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // Both callbacks are attached to the same task and run on the same executor,
                // l_2.a.
                f_2.j(application, "$app");
                b_2 configInstance = b_2.d();
                f_2.i(configInstance, "getInstance(...)");
                t_2 fetchTask = configInstance.a();
                HistoryListener historyListener = new HistoryListener(application, 4);
                ResultCallbackAdapter resultCallbackAdapter = new ResultCallbackAdapter(4, historyListener);
                s_2 executor = l_2.a;
                fetchTask.d(executor, resultCallbackAdapter);
                fetchTask.c(executor, new c_2(application));
                return;
        }
    }
}
