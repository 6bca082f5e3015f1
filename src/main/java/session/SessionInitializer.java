/*
 * Startup component ordered after CoreInitializer by its @Component dependent. On initialize it
 * looks SessionService up through ARouter; the returned service is not kept, so only the lookup's
 * side effects matter.
 */
package session;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmelin.session.api.SessionService;

import core.CoreInitializer;
import startup.AppStartup;
import startup.Component;

/**
 * Starts the session tracker, so that it counts activities from the first one on.
 */
@Component(name = "Session", dependent = CoreInitializer.class)
public class SessionInitializer extends AppStartup {

    @Override
    public void initialize(Application application) {
        ARouter.getInstance().navigation(SessionService.class);
    }
}
