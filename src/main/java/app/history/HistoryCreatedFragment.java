/*
 * Supplies the list of created barcodes: getLiveData asks the DB service for that history with the
 * current context, returns null while the fragment has no context, and throws if dbService was
 * never set. HistoryItemMapper logs the getTitle string when an item is opened.
 */
package app.history;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.lorlavik.qrcode.sql.api.DBService;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryCreatedFragment extends AbstractFragment {

    @Override
    public final String getTitle() {
        return "HistoryCreatedClicked";
    }

    @Override
    public final LiveData getLiveData() {
        Context context = getContext();
        if (context == null) {
            return null;
        } else {
            DBService dbService = this.dbService;
            if (dbService != null) {
                return dbService.getCreatedHistory(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDBService");
                throw null;
            }
        }
    }
}
