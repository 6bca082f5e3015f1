package app.update;

import android.content.Context;

import be.h_2;

import coroutines.context.e_2;

import ge.g_2;

import le.p_2;

import qd.f_2;

import ue.x_2;
import ue.y_2;

public final class UpdateCheckTask extends g_2 implements p_2 {
    public final Context context;

    public UpdateCheckTask(Context context, e_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final e_2 a(Object obj, e_2 continuation) {
        return new UpdateCheckTask(this.context, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((UpdateCheckTask) a((x_2) obj, (e_2) obj2)).n(h_2.a);
    }

    /**
     * TRUE when the VersionCode value exceeds the installed version and the last reminded version,
     * or when the installed version is below MinVersionRequestCode.
     */
    @Override
    public final Object n(Object obj) {
        y.e_2.q(obj);
        long p = f_2.p("VersionCode");
        long p2 = f_2.p("MinVersionRequestCode");
        Context context = this.context;
        // 0 when no reminder is stored, so any positive version counts as not yet reminded.
        long j = context.getSharedPreferences("AppUpdateCheck", 0).getLong("LastReminderVersion", 0L);
        // A minimum above the latest version always gives FALSE.
        if (p >= p2) {
            if (p > y_2.j(context) && p > j) {
                return Boolean.TRUE;
            }
            if (p2 > y_2.j(context)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
