/*
 * Account authenticator that supports only adding an account: addAccount passes the stored context
 * to RouteCache.ensureAccount and returns an empty Bundle, while each of the other six callbacks
 * returns null without doing any work.
 */
package account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

import routing.cache.RouteCache;

public final class StubAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Kept from construction only so addAccount can hand it to RouteCache.ensureAccount; the
     * superclass receives the same context.
     */
    public final Context context;

    public StubAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The app's account is made sure of, then an empty Bundle is returned with no account data in it.
     */
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        RouteCache.ensureAccount(this.context);
        return new Bundle();
    }

    /**
     * Credential confirmation, property editing, token lookup, token labels, feature checks and
     * credential updates all return null here, so no account data or token leaves this
     * authenticator.
     */
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    public final String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }
}
