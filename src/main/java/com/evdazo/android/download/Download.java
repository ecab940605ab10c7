/*
 * Progress snapshot of a download: a percentage, the bytes downloaded so far and the total bytes,
 * made Parcelable so it can be carried in a broadcast Intent. The Parcel constructor and
 * writeToParcel handle the three fields in the same order, an int and then two longs, and must be
 * changed together.
 */
package com.evdazo.android.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载进度，DownloadService 随 "MESSAGEPROGRESS" 广播发出，VersionUpdate 读取
 */
public class Download implements Parcelable {

    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    /**
     * No-argument constructor for the sender, which fills the fields through the setters. Only
     * progress has a getter.
     */
    public Download() {
    }

    protected Download(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readLong();
        totalFileSize = in.readLong();
    }

    public int getProgress() {
        return progress;
    }

    /** 进度（百分比） */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** 已下载的字节数 */
    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    /** 文件总字节数 */
    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeLong(currentFileSize);
        dest.writeLong(totalFileSize);
    }

    /**
     * Android locates this CREATOR by name when the object is read from an Intent.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
