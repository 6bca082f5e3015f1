/*
 * Coroutine body that decides whether to show an update prompt. It compares two remote config
 * values with the installed version code and with the last version already reminded about, stored
 * in AppUpdateCheck preferences. It returns Boolean.TRUE or Boolean.FALSE.
 */
package app.update;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ue.AppVersion;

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
        // Each invocation builds a fresh instance with the same context and runs it at once.
        return ((UpdateCheckTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        long latestVersionCode = FirebaseRemoteConfig.getInstance().getLong("VersionCode");
        long minVersionCode = FirebaseRemoteConfig.getInstance().getLong("MinVersionRequestCode");
        Context context = this.context;
        // Defaults to 0 when no reminder has been stored, so any newer version counts as not yet
        // reminded.
        long lastReminderVersion = context.getSharedPreferences("AppUpdateCheck", Context.MODE_PRIVATE).getLong("LastReminderVersion", 0L);
        // If the latest code is below the minimum, both checks are skipped and FALSE is returned.
        if (latestVersionCode >= minVersionCode) {
            // Example: latest 12, installed 10, last reminded 12 gives no prompt here, so the
            // minimum check below decides.
            if (latestVersionCode > AppVersion.versionCode(context) && latestVersionCode > lastReminderVersion) {
                return Boolean.TRUE;
            }
            // A minimum above the installed code forces TRUE even after a reminder; for example,
            // minimum 11 with installed 10.
            if (minVersionCode > AppVersion.versionCode(context)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
