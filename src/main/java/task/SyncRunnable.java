/*
 * Looks IABService up through ARouter and asks it to restore purchases. When the lookup returns
 * null, nothing happens.
 */
package task;

import com.dalmelin.iab.api.IABService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The billing sync posted by the sync adapter (kind 4): restores the purchases through IABService.
 */
public final class SyncRunnable implements Runnable {
    public final int kind;

    public SyncRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        IABService iabService = ARouter.getInstance().navigation(IABService.class);
        if (iabService != null) {
            iabService.restorePurchases();
        }
    }
}
