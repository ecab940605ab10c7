/*
 * Holds one page of bill entries with paging counts and a msg text; each Data entry implements
 * Parcelable, so it can be written to and read from an Android Parcel.
 */
package com.evdazo.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 账单
 */
public class BillBean extends BaseBean {

    public int RowsCount;
    public int PageCount;
    public String msg;
    public List<Data> data;

    /**
     * Declared static, unlike the other Data classes here, so it can hold the static CREATOR field
     * and be created without a BillBean instance.
     */
    public static class Data implements Parcelable {
        public String amount;
        public String businesstype;
        public int crdriden;
        public int id;
        public String no;
        public String remark;
        public String time;
        public int tradeuserid;
        public String tradeusername;
        public String tradeuserheadimg;
        public String tradenickname;

        /**
         * Rebuilds an entry by reading values in exactly the order writeToParcel writes them;
         * Parcel reads are positional, so adding or reordering a field must change both methods
         * together, or every later field gets a shifted value.
         */
        protected Data(Parcel in) {
            amount = in.readString();
            businesstype = in.readString();
            crdriden = in.readInt();
            id = in.readInt();
            no = in.readString();
            remark = in.readString();
            time = in.readString();
            tradeuserid = in.readInt();
            tradeusername = in.readString();
            tradeuserheadimg = in.readString();
            tradenickname = in.readString();
        }

        /**
         * Required by Parcelable; the framework calls it to build single entries and arrays when
         * reading from a Parcel.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no entry holds file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all eleven fields in the same order the Parcel constructor reads them.
            dest.writeString(amount);
            dest.writeString(businesstype);
            dest.writeInt(crdriden);
            dest.writeInt(id);
            dest.writeString(no);
            dest.writeString(remark);
            dest.writeString(time);
            dest.writeInt(tradeuserid);
            dest.writeString(tradeusername);
            dest.writeString(tradeuserheadimg);
            dest.writeString(tradenickname);
        }
    }
}
