/*
 * Calls the provider by its authority with a method name and no extras, so the rebind runs
 * wherever that provider lives. Failures are printed and swallowed, so the job still ends
 * normally.
 */
package com.dalmelin.active.job;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.net.Uri;

/**
 * The hourly keep-alive job (scheduled by ActiveProvider): asks ActiveProvider to rebind
 * ActiveService. The work is done when onStartJob returns.
 */
public class ActiveJobService extends JobService {
    @Override
    public final boolean onStartJob(JobParameters params) {
        try {
            getContentResolver().call(Uri.parse("content://" + getPackageName() + ".active.impl"), "method_update_bind_active_service", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells JobScheduler the work is already done and no jobFinished call will
        // follow.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // false: a stopped job is not rescheduled.
        return false;
    }
}
