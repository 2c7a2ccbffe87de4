/*
 * Sends twelve wake-lock values through a Parcel: writeToParcel writes them in field order, and
 * CREATOR reads them back in the same order into the constructor, so the two sequences must stay
 * aligned.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play services wake-lock event: a Parcelable holding the twelve values that
 * WakeLockTracker logs, in the order it passes them.
 */
public class WakeLockEvent implements Parcelable {
    public final long timeMillis;
    public final int eventType;
    public final String eventTag;
    public final int belongedUid;
    public final List namespaces;
    public final String key;
    public final long elapsedRealtime;
    public final String processName;
    public final String callingTag;
    public final String callingPackage;
    public final int pid;
    public final long durationTime;

    public WakeLockEvent(long timeMillis, int eventType, String eventTag, int belongedUid, List namespaces,
            String key, long elapsedRealtime, String processName, String callingTag, String callingPackage,
            int pid, long durationTime) {
        this.timeMillis = timeMillis;
        this.eventType = eventType;
        this.eventTag = eventTag;
        this.belongedUid = belongedUid;
        this.namespaces = namespaces;
        this.key = key;
        this.elapsedRealtime = elapsedRealtime;
        this.processName = processName;
        this.callingTag = callingTag;
        this.callingPackage = callingPackage;
        this.pid = pid;
        this.durationTime = durationTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(timeMillis);
        out.writeInt(eventType);
        out.writeString(eventTag);
        out.writeInt(belongedUid);
        out.writeList(namespaces);
        out.writeString(key);
        out.writeLong(elapsedRealtime);
        out.writeString(processName);
        out.writeString(callingTag);
        out.writeString(callingPackage);
        out.writeInt(pid);
        out.writeLong(durationTime);
    }

    public static final Creator<WakeLockEvent> CREATOR = new Creator<WakeLockEvent>() {
        @Override
        public WakeLockEvent createFromParcel(Parcel in) {
            return new WakeLockEvent(in.readLong(), in.readInt(), in.readString(), in.readInt(),
                    in.readArrayList(WakeLockEvent.class.getClassLoader()), in.readString(), in.readLong(),
                    in.readString(), in.readString(), in.readString(), in.readInt(), in.readLong());
        }

        @Override
        public WakeLockEvent[] newArray(int size) {
            return new WakeLockEvent[size];
        }
    };
}
