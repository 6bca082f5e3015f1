package app.history;

import android.content.Context;

import androidx.lifecycle.x_2;

import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.lorlavik.qrcode.sql.api.DBService;

import qd.f_2;

public final class HistoryScannedFragment extends AbstractFragment {

    @Override
    public final String getTitle() {
        // This string is also logged as the analytics event when an item is opened.
        return "HistoryScannedClicked";
    }

    @Override
    public final x_2 getLiveData() {
        Context context = k();
        // Null when detached from a context; dbService must already be set.
        if (context == null) {
            return null;
        } else {
            DBService dbService = this.dbService;
            if (dbService != null) {
                return dbService.getScannedHistory(context);
            } else {
                f_2.F("mDBService");
                throw null;
            }
        }
    }
}
