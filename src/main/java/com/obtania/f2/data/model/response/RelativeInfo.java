/*
 * Carries a VideoInfo list with its limit, last and end values through an Android Parcel:
 * writeToParcel writes the four fields, and the protected constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.obtania.f2.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RelativeInfo implements Parcelable {
    public int limit;
    public long last;
    public boolean end;
    public ArrayList<VideoInfo> list;

    protected RelativeInfo(Parcel in) {
        limit = in.readInt();
        last = in.readLong();
        // end travels as a byte, written as 1 or 0, and any nonzero byte reads back as true.
        end = in.readByte() != 0;
        // Needs VideoInfo.CREATOR, so VideoInfo must be Parcelable; a null list written by
        // writeTypedList comes back as null.
        list = in.createTypedArrayList(VideoInfo.CREATOR);
    }

    public static final Creator<RelativeInfo> CREATOR = new Creator<RelativeInfo>() {
        @Override
        public RelativeInfo createFromParcel(Parcel in) {
            return new RelativeInfo(in);
        }

        @Override
        public RelativeInfo[] newArray(int size) {
            return new RelativeInfo[size];
        }
    };

    public int getLimit() {
        return limit;
    }

    public long getLast() {
        return last;
    }

    public boolean isEnd() {
        return end;
    }

    public ArrayList<VideoInfo> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "RelativeInfo{" +
                "limit=" + limit +
                ", last=" + last +
                ", end=" + end +
                ", list=" + list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor's order exactly (int, long, byte, typed list); changing one
        // side misreads every later field.
        dest.writeInt(limit);
        dest.writeLong(last);
        dest.writeByte((byte) (end ? 1 : 0));
        dest.writeTypedList(list);
    }
}
