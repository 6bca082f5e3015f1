/*
 * Parcelable width and height pair, built either from raw ints or by copying them from an AdSize.
 */
package ads.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.TaskUtils;
import safeparcel.ParcelBase;
import ads.AdSize;

public final class AdSizeParcel extends ParcelBase {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new ParcelCreator(2);
    public final int height;
    public final int width;

    public AdSizeParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public AdSizeParcel(AdSize adSize) {
        this.width = adSize.width;
        this.height = adSize.height;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written inside an object header, width as id 1 and then height as id 2, each
        // preceded by writeHeaderInt with its field id. beginObjectHeader returns an offset that
        // finishObjectHeader needs to close the object.
        int beginObjectHeader = TaskUtils.beginObjectHeader(parcel, 20293);
        TaskUtils.writeHeaderInt(parcel, 1, 4);
        parcel.writeInt(this.width);
        TaskUtils.writeHeaderInt(parcel, 2, 4);
        parcel.writeInt(this.height);
        TaskUtils.finishObjectHeader(parcel, beginObjectHeader);
    }
}
