/*
 * Startup for billing in the main process. After the shared base setup it creates an IABStrategy.
 * Only when the current process name is exactly the package name does it register an
 * ActivityCallbacks, wrapping that strategy, with the strategy's session service.
 */
package app.iab;

import android.app.Application;
import android.content.Context;

import com.dalmelin.iab.strategy.IABStrategy;
import com.dalmelin.session.api.SessionService;

import app.common.CommonModule;
import app.config.IabConfig;
import app.hooks.ActivityCallbacks;
import app.process.MessageSender;
import session.SessionInitializer;
import startup.Component;

import kotlin.jvm.internal.Intrinsics;

@Component(dependent = {CommonModule.class, SessionInitializer.class}, name = "IAB", process = "package")
public final class IABModule extends IABModuleBase {
    public IABModule() {
        super(new IabConfig(0, 0));
    }

    @Override
    public final void initialize(Application application) {
        super.initialize(application);
        IABStrategy strategy = new IABStrategy(application);
        Context context = strategy.application;
        // Only the main process listens for session events
        if (Intrinsics.areEqual(MessageSender.currentProcessName(context), context.getPackageName())) {
            SessionService sessionService = strategy.sessionService;
            // When the strategy has no session service, no listener is registered and initialize
            // just returns.
            if (sessionService != null) {
                sessionService.registerListener(new ActivityCallbacks(strategy, 2));
            }
        }
    }
}
