/*
 * Parcelable holding a single string value.
 */
package ads.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.TaskUtils;
import safeparcel.ParcelBase;

public final class AppIdParcel extends ParcelBase {
    public static final Parcelable.Creator<AppIdParcel> CREATOR = new ParcelCreator(3);
    public final String value;

    public AppIdParcel(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The string is written as field id 15 inside an object header, and finishObjectHeader
        // closes the object using the offset that beginObjectHeader returned.
        int beginObjectHeader = TaskUtils.beginObjectHeader(parcel, 20293);
        TaskUtils.writeString(parcel, 15, this.value);
        TaskUtils.finishObjectHeader(parcel, beginObjectHeader);
    }
}
