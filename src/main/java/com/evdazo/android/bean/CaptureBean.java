/*
 * The outer bean and its Data each write their fields to a Parcel and read them back in one fixed
 * order. The outer bean writes the code inherited from BaseBean first, then msg, then Data as a
 * nested parcelable rebuilt through Data.CREATOR. Adding or reordering a field means changing the
 * Parcel constructor and writeToParcel together.
 */
package com.evdazo.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收款人信息（扫码或输入手机号查询），Parcelable 以便放进 Intent 传给核对信息界面
 */
public class CaptureBean extends BaseBean implements Parcelable {

    public String msg;
    public Data data;

    protected CaptureBean(Parcel in) {
        // code is the inherited BaseBean field; it is read first because writeToParcel writes it
        // first.
        code = in.readInt();
        msg = in.readString();
        // Data's class loader lets readParcelable find Data.CREATOR; a null data written by
        // writeParcelable comes back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android locates this public static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<CaptureBean> CREATOR = new Creator<CaptureBean>() {
        @Override
        public CaptureBean createFromParcel(Parcel in) {
            return new CaptureBean(in);
        }

        @Override
        public CaptureBean[] newArray(int size) {
            return new CaptureBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        // The flags are passed on to Data.writeToParcel.
        dest.writeParcelable(data, flags);
    }

    /**
     * 收款人
     */
    public static class Data implements Parcelable {
        public int id;
        public String username;
        public String nickname;
        public String realname;
        /**
         * 头像相对路径，以"/"开头
         */
        public String headimg;
        /**
         * 是否已实名认证
         */
        public boolean isvisibleidcard;
        public String ordernumber;
        /**
         * 收款码类型，2为固定金额
         */
        public int collectcodetype;
        public double collectcodemoney;

        /**
         * Reads fields in exactly the order writeToParcel writes them.
         */
        protected Data(Parcel in) {
            id = in.readInt();
            username = in.readString();
            nickname = in.readString();
            realname = in.readString();
            headimg = in.readString();
            // The boolean travels as a single byte: true is written as 1 and false as 0, and any
            // nonzero byte reads back as true.
            isvisibleidcard = in.readByte() != 0;
            ordernumber = in.readString();
            collectcodetype = in.readInt();
            collectcodemoney = in.readDouble();
        }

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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(username);
            dest.writeString(nickname);
            dest.writeString(realname);
            dest.writeString(headimg);
            dest.writeByte((byte) (isvisibleidcard ? 1 : 0));
            dest.writeString(ordernumber);
            dest.writeInt(collectcodetype);
            dest.writeDouble(collectcodemoney);
        }
    }
}
