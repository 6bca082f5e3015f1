/*
 * Creates the app's account, named from app_name with no password or extras, only when
 * AccountManager lists none of type R.string.a5. Once it exists, further calls do nothing.
 */
package routing.cache;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.lorlavik.smart.qrcode.R;

/**
 * The app's stub account (type R.string.a5, named after the app) that the sync adapter runs on.
 */
public final class RouteCache {
    /**
     * Adds the account unless one of its type exists already.
     */
    public static void ensureAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        String accountType = context.getString(R.string.a5);
        // The check is by type, not by name, so any existing account of this type, whatever its
        // name, counts as present.
        if (accountManager.getAccountsByType(accountType).length == 0) {
            accountManager.addAccountExplicitly(new Account(context.getString(R.string.app_name), accountType), null, null);
        }
    }
}
