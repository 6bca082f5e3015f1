package app.iab;

import android.app.Application;

import com.dalmelin.iab.strategy.ActiveIABStrategy;

import app.common.CommonModule;
import app.config.IabConfig;
import app.listener.ActiveStrategyListener;
import app.process.MessageSender;
import app.registry.FutureHolder;
import app.sync.IabSyncHolder;
import startup.Component;

import java.util.List;

/**
 * The annotation lists CommonModule as a dependency and names ":active" as the process.
 */
@Component(dependent = CommonModule.class, name = "ActiveIAB", process = ":active")
public final class ActiveIABModule extends IABModuleBase {
    public ActiveIABModule() {
        super(new IabConfig(0, 0));
    }

    @Override
    public final void initialize(Application application) {
        // Base setup runs first, so the shared billing helper exists before the strategy is built.
        super.initialize(application);
        ActiveIABStrategy strategy = new ActiveIABStrategy(application);
        // Register the strategy only when running in the ":active" process
        if (qd.f_2.a(MessageSender.currentProcessName(strategy.context), strategy.context.getPackageName() + ":active")) {
            // Any failure while registering is printed and swallowed, so module startup still
            // completes.
            try {
                FutureHolder holder = IabSyncHolder.holder;
                ActiveStrategyListener listener = new ActiveStrategyListener(strategy);
                // The holder is the lock for its item list; other code touching that list must
                // lock the same object.
                synchronized (holder) {
                    ((List) holder.items).add(listener);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
