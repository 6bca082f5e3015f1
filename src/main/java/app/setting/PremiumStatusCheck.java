/*
 * Coroutine body that reports whether the Setting screen's settingService has its toggle open,
 * returning a boxed Boolean as the coroutine result.
 */
package app.setting;

import com.lorlavik.qrcode.base.setting.Setting;
import com.lorlavik.qrcode.base.setting.SettingService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PremiumStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Setting setting;

    public PremiumStatusCheck(Setting setting, Continuation completion) {
        super(2, completion);
        this.setting = setting;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new PremiumStatusCheck(setting, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates a fresh instance for the continuation and returns the body's result directly,
        // since the body never suspends.
        return ((PremiumStatusCheck) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SettingService settingService = setting.settingService;
        // A null settingService yields false instead of throwing, so callers get false until the
        // service is set.
        return settingService != null && settingService.isToggleOpened();
    }
}
