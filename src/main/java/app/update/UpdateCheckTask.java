package app.update;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ue.y_2;

public final class UpdateCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public UpdateCheckTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateCheckTask(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateCheckTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * TRUE when the VersionCode value exceeds the installed version and the last reminded version,
     * or when the installed version is below MinVersionRequestCode.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        long p = FirebaseRemoteConfig.getInstance().getLong("VersionCode");
        long p2 = FirebaseRemoteConfig.getInstance().getLong("MinVersionRequestCode");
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
