/*
 * Chooses onCreate by overlay type: type 4 logs, sets state to 4 and finishes the activity without
 * running the base onCreate, while any other type defers to AdOverlayBase.
 */
package ads.overlay;

import adutil.AdLog;

import android.app.Activity;
import android.os.Bundle;

public final class AdOverlayDelegate extends AdOverlayBase {
    public final int overlayType;

    public AdOverlayDelegate(Activity activity, int overlayType) {
        super(activity);
        this.overlayType = overlayType;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        switch (this.overlayType) {
            case 4:
                AdLog.log("AdOverlayParcel is null or does not contain valid overlay type.");
                this.state = 4;
                super.activity.finish();
                break;
            default:
                super.onCreate(savedInstance);
                break;
        }
    }
}
