/*
 * Registers a billing strategy for the ":active" process at startup. The shared base setup runs
 * first, then an ActiveIABStrategy is built. Only when the current process name equals the package
 * name plus ":active" is that strategy wrapped in an IabStrategyEntry and appended to the entries
 * list of the shared IabSyncHolder.interval holder.
 */
package app.iab;

import android.app.Application;

import com.dalmelin.iab.strategy.ActiveIABStrategy;

import app.common.CommonModule;
import app.config.IabConfig;
import app.process.MessageSender;
import app.sync.IabSyncHolder;
import iab.IabStrategyEntry;
import startup.Component;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import util.FutureHolder;

@Component(dependent = CommonModule.class, name = "ActiveIAB", process = ":active")
public final class ActiveIABModule extends IABModuleBase {
    public ActiveIABModule() {
        super(new IabConfig(0, 0));
    }

    @Override
    public final void initialize(Application application) {
        super.initialize(application);
        ActiveIABStrategy strategy = new ActiveIABStrategy(application);
        // Register the strategy only when running in the ":active" process
        if (Intrinsics.areEqual(MessageSender.currentProcessName(strategy.application), strategy.application.getPackageName() + ":active")) {
            try {
                FutureHolder holder = IabSyncHolder.interval;
                IabStrategyEntry listener = new IabStrategyEntry(strategy);
                // Locking on the holder keeps this add ordered with any other code that
                // synchronizes on the same holder. Any Throwable raised while registering is only
                // printed, so initialize still returns normally.
                synchronized (holder) {
                    ((List) holder.entries).add(listener);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
