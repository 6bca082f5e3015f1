/*
 * A shared Function1 whose kind selects the action and the owner's expected type. Kind 4 is a
 * remote-config broadcast sent from the Application. Every branch returns Unit.INSTANCE, as a
 * Kotlin function with no result must. Unknown kinds return without acting.
 */
package flow;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.barcode.BarcodeFormat;
import app.history.HistoryItem;

import com.lorlavik.qrcode.creator.OtherBarcodeActivity;
import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;
import com.lorlavik.qrcode.history.History;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One callback for several owners, chosen by kind. Kind 2: an other-barcodes row opens its
 * generator. Kind 3: a long press on a History row enters
 * select mode with that row ticked.
 */
public final class HistoryListener implements Function1 {
    public final int kind;
    public final Object owner;

    public HistoryListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 3: {
                History history = (History) this.owner;
                ((HistoryItem) obj).selected = true;
                history.deleteSweepClicked();
                return Unit.INSTANCE;
            }
            case 4: {
                // The remote config was fetched: the app and the splash hear it by this broadcast.
                Application application = (Application) this.owner;
                // A local broadcast reaches only receivers registered in this process.
                LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("action_remote_config_updated"));
                return Unit.INSTANCE;
            }
            case 2: {
                // An other-barcodes row: open its generator with the chosen format.
                OtherBarcodeActivity activity = (OtherBarcodeActivity) this.owner;
                Intent intent = new Intent(activity, OtherBarcodeGeneratorActivity.class);
                // The format travels as an extra under "create_enum", which the generator screen
                // reads.
                intent.putExtra("create_enum", (BarcodeFormat) obj);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
