package com.dalmelin.active.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import account.StubAuthenticator;

public class AccountService extends Service {
    /*
     * When the system binds to this Service to make the RPC call
     * return the StubAuthenticator's IBinder.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return accountBinder.getIBinder();
    }

    /**
     * Created along with the service instance, so the binder already exists when the first onBind
     * runs.
     */
    public final StubAuthenticator accountBinder = new StubAuthenticator(this);
}
