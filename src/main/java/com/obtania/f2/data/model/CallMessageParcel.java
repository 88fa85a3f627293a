/*
 * Holds the fields of one call message and lets it pass between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The getters return the public fields
 * unchanged.
 */
package com.obtania.f2.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallMessageParcel implements Parcelable {

    public String _from_user;
    public String _to_user;
    public String _from_username;
    public boolean _hasaudio;
    public boolean _hasvideo;
    public boolean _hasdata;
    public boolean _hasapp;
    public int _sessionid;
    public int _channelid;
    public int _code;
    public String _endreason;
    public int what;
    public int arg;
    public int extra;

    /**
     * The reads must match writeToParcel field for field and type for type; swapping any two calls
     * silently shifts every later value. For example, reading _sessionid before the four flag
     * bytes would pull the flag bytes' ints into the wrong fields.
     */
    protected CallMessageParcel(Parcel in) {
        _from_user = in.readString();
        _to_user = in.readString();
        _from_username = in.readString();
        // Any nonzero byte reads as true, so the 1/0 written below round-trips to the same
        // boolean.
        _hasaudio = in.readByte() != 0;
        _hasvideo = in.readByte() != 0;
        _hasdata = in.readByte() != 0;
        _hasapp = in.readByte() != 0;
        _sessionid = in.readInt();
        _channelid = in.readInt();
        _code = in.readInt();
        _endreason = in.readString();
        what = in.readInt();
        arg = in.readInt();
        extra = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<CallMessageParcel> CREATOR = new Creator<CallMessageParcel>() {
        @Override
        public CallMessageParcel createFromParcel(Parcel in) {
            return new CallMessageParcel(in);
        }

        @Override
        public CallMessageParcel[] newArray(int size) {
            return new CallMessageParcel[size];
        }
    };

    public CallMessageParcel(String _from_user, String _to_user, String _from_username, boolean _hasaudio, boolean _hasvideo, boolean _hasdata, boolean _hasapp, int _sessionid, int _channelid, int _code, String _endreason, int what, int arg, int extra) {
        this._from_user = _from_user;
        this._to_user = _to_user;
        this._from_username = _from_username;
        this._hasaudio = _hasaudio;
        this._hasvideo = _hasvideo;
        this._hasdata = _hasdata;
        this._hasapp = _hasapp;
        this._sessionid = _sessionid;
        this._channelid = _channelid;
        this._code = _code;
        this._endreason = _endreason;
        this.what = what;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_from_user);
        parcel.writeString(_to_user);
        parcel.writeString(_from_username);
        // Parcel has no boolean writer used here, so each flag goes out as one byte, 1 or 0.
        parcel.writeByte((byte) (_hasaudio ? 1 : 0));
        parcel.writeByte((byte) (_hasvideo ? 1 : 0));
        parcel.writeByte((byte) (_hasdata ? 1 : 0));
        parcel.writeByte((byte) (_hasapp ? 1 : 0));
        parcel.writeInt(_sessionid);
        parcel.writeInt(_channelid);
        parcel.writeInt(_code);
        parcel.writeString(_endreason);
        parcel.writeInt(what);
        parcel.writeInt(arg);
        parcel.writeInt(extra);
    }


    public String get_from_user() {
        return _from_user;
    }

    public String get_to_user() {
        return _to_user;
    }

    public String get_from_username() {
        return _from_username;
    }

    public boolean is_hasaudio() {
        return _hasaudio;
    }

    public boolean is_hasvideo() {
        return _hasvideo;
    }

    public boolean is_hasdata() {
        return _hasdata;
    }

    public boolean is_hasapp() {
        return _hasapp;
    }

    public int get_sessionid() {
        return _sessionid;
    }

    public int get_channelid() {
        return _channelid;
    }

    public int get_code() {
        return _code;
    }

    public String get_endreason() {
        return _endreason;
    }

    public int getWhat() {
        return what;
    }

    public int getArg() {
        return arg;
    }

    public int getExtra() {
        return extra;
    }

}
