package app.billing;

import android.content.Context;

import java.io.File;

import app.callback.ResultListener;
import app.datastore.DataStoreHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Multi-purpose task. kinds 0 and 1 query product details; any other kind returns a DataStore
 * preferences file. first and second are cast according to kind, so they must match it.
 */
public final class BillingTask extends Lambda implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public BillingTask(int kind, Object obj, Object obj2) {
        super(0);
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The inner switch repeats the outer kind. So kind 0 always queries "inapp" and
                // kind 1 always queries "subs", and the inner default arms are reached only by
                // kind 1.
                switch (kind) {
                    case 0:
                        BillingHelper.queryProductDetails(
                                (BillingHelper) first,
                                "inapp",
                                (ResultListener) second
                        );
                        break;
                    default:
                        BillingHelper.queryProductDetails((BillingHelper) first, "subs", (ResultListener) second);
                        break;
                }
                return Unit.INSTANCE;
            case 1:
                switch (kind) {
                    case 0:
                        BillingHelper.queryProductDetails((BillingHelper) first, "inapp", (ResultListener) second);
                        break;
                    default:
                        BillingHelper.queryProductDetails((BillingHelper) first, "subs", (ResultListener) second);
                        break;
                }
                return Unit.INSTANCE;
            default:
                // first must be a Context, and second a DataStoreHolder with a non-null name. The
                // file is created under the app's files directory.
                Context context = (Context) first;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                String dataStoreName = ((DataStoreHolder) second).name;
                Intrinsics.checkNotNullParameter(dataStoreName, "name");
                String fileName = Intrinsics.stringPlus(".preferences_pb", dataStoreName);
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                File file = new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus(fileName, "datastore/"));
                return file;
        }
    }
}
