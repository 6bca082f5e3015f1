/*
 * A Room entity that is also Parcelable, so a row can travel in an Intent or Bundle. Room builds
 * rows through the public constructor; the Parcel constructor carries @Ignore so that Room does
 * not choose it.
 */
package barcodeinfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row of the "history" table: a scanned (type 0) or created (type 1) code.
 */
@Entity(tableName = "history")
public class BarcodeInfo implements Parcelable {

    /**
     * With autoGenerate, inserting a row whose id is 0 lets Room assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String content;
    public int format;
    public int type;
    public long timestamp;
    public boolean marked;
    public String note;

    public BarcodeInfo(String content, int format, int type) {
        this.content = content;
        this.format = format;
        this.type = type;
        // New rows get the creation time in milliseconds; id, marked and note start as 0, false
        // and null.
        this.timestamp = System.currentTimeMillis();
    }

    @Ignore
    protected BarcodeInfo(Parcel in) {
        // The read order must match writeToParcel field for field, or every later field is read
        // from the wrong bytes.
        id = in.readLong();
        content = in.readString();
        format = in.readInt();
        type = in.readInt();
        timestamp = in.readLong();
        // The boolean travels as an int: 1 for true, 0 for false.
        marked = in.readInt() != 0;
        note = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeInt(format);
        dest.writeInt(type);
        dest.writeLong(timestamp);
        dest.writeInt(marked ? 1 : 0);
        dest.writeString(note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BarcodeInfo> CREATOR = new Creator<BarcodeInfo>() {
        @Override
        public BarcodeInfo createFromParcel(Parcel in) {
            return new BarcodeInfo(in);
        }

        @Override
        public BarcodeInfo[] newArray(int size) {
            return new BarcodeInfo[size];
        }
    };
}
