/*
 * Coroutine body, as a SuspendLambda, that decides whether to show the rating dialog on the home
 * activity. It reads the store flag from the SharedPreferences held by PushBundleHandler and
 * counts scanned plus created history through CheckRateRemind's DBService. If the flag is unset
 * and the count is above zero, it posts the dialog to the UI thread. Nothing here suspends, so
 * invokeSuspend completes in one call.
 */
package rate;

import android.content.SharedPreferences;

import app.push.PushBundleHandler;
import app.rating.RatingDialog;

import com.lorlavik.qrcode.base.setting.rate.CheckRateRemind;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.qrcode.sql.api.DBService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The rate reminder: once the user has saved any history and has not yet gone to the store from
 * the rating dialog ("HaveJumpedToStore"), the rating dialog is shown on the home screen.
 */
public final class RateCheckAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The activity is used both as the context for the count queries and as the host of the
     * dialog.
     */
    public final HomeActivity home;

    public RateCheckAction(HomeActivity home, Continuation completion) {
        super(2, completion);
        this.home = home;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RateCheckAction(home, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RateCheckAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        SharedPreferences preferences = (SharedPreferences) PushBundleHandler.getInstance().target;
        DBService dbService = CheckRateRemind.dbService;
        // Short-circuits: with the flag set or no DBService, no count query runs. Example: 0
        // scanned plus 1 created gives 1, which is above 0, so the dialog is posted.
        if (!preferences.getBoolean("HaveJumpedToStore", false) && dbService != null
                && dbService.countScanned(home) + dbService.countCreated(home) > 0) {
            home.runOnUiThread(() -> {
                // The activity may finish between the check and this UI-thread run. Showing a
                // dialog on a finishing or destroyed activity fails, so the dialog is skipped
                // then.
                if (!home.isFinishing() && !home.isDestroyed()) {
                    new RatingDialog(home).show();
                }
            });
        }
        return Unit.INSTANCE;
    }
}
