/*
 * A Kotlin suspend lambda written in Java. create builds a fresh instance holding the captured
 * activity and flag for each coroutine start, invoke builds that instance and runs its body, and
 * invokeSuspend does the work. The body runs UpdateCheckTask's body directly within the same
 * coroutine step, and only Boolean.TRUE counts as an update to show.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorlavik.qrcode.home.HomeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The update check after the home screen's first resume: when UpdateCheckTask says a newer version
 * is due, the update dialog is shown on the main thread and the offered version is stored as
 * "AppUpdateCheck"/LastReminderVersion, so the same version is not offered again.
 */
public final class UpdateBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeActivity activity;
    public final boolean flag;

    public UpdateBlock(HomeActivity activity, boolean flag, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateBlock(activity, flag, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        // Any other result, including null or a suspension marker, skips the dialog.
        if (Boolean.TRUE.equals(new UpdateCheckTask(activity, null).invokeSuspend(Unit.INSTANCE))) {
            SharedPreferences prefs = activity.getSharedPreferences("AppUpdateCheck", Context.MODE_PRIVATE);
            // The version is stored before the dialog is posted, so it counts as offered even if
            // the activity finishes before the dialog appears.
            prefs.edit().putLong("LastReminderVersion", FirebaseRemoteConfig.getInstance().getLong("VersionCode")).apply();
            activity.runOnUiThread(() -> {
                // The posted block may run after the activity has begun finishing; the dialog is
                // then skipped rather than attached to a dying window.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    UpdateDialog.showUpdateDialog(activity);
                }
            });
        }
        return Unit.INSTANCE;
    }
}
