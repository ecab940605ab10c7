/*
 * Holds the current user as one static LoginBean.Data shared across the process. setData installs
 * it and clearData drops it; the field setters change that same object in place and do nothing
 * while no user is set. Getters never throw on a missing user: string getters fall back to an
 * empty string, getId to 0, getSex to 1 and getIsvisibleidcard to false.
 */
package com.evdazo.android.bean;

/**
 * 用户信息
 */
public class UserInfo {
    private static LoginBean.Data data;

    public static void setData(LoginBean.Data d) {
        // Stores the reference itself, not a copy, so the caller's Data and this state are the
        // same object; passing null has the same effect as clearData.
        data = d;
    }

    public static void clearData() {
        data = null;
    }

    public static void setHeadimg(String headimg) {
        if (data != null)
            data.headimg = headimg;
    }

    public static void setPhone(String phone) {
        if (data != null)
            data.phone = phone;
    }

    public static void setNickname(String nickname) {
        if (data != null)
            data.nickname = nickname;
    }

    public static void setSBCWalletAddress(String wealthnooutaddress) {
        if (data != null)
            data.wealthnooutaddress = wealthnooutaddress;
    }

    public static void setAddress(String address) {
        if (data != null)
            data.address = address;
    }

    public static void setIsvisibleidcard(boolean isvisibleidcard) {
        if (data != null)
            data.isvisibleidcard = isvisibleidcard;
    }

    public static String getExtensionnumber() {
        return data != null ? data.extensionnumber : "";
    }

    public static String getHeadimg() {
        return data != null ? data.headimg : "";
    }

    public static int getId() {
        return data != null ? data.id: 0;
    }

    public static String getLoginname() {
        return data != null ? data.loginname: "";
    }

    public static String getPhone() {
        return data != null ? data.phone : "";
    }

    public static int getSex() {
        // Falls back to 1 with no user, so callers cannot tell an absent user from one whose sex
        // is 1.
        return data != null ? data.sex : 1;
    }

    public static String getNickname() {
        return data != null ? data.nickname : "";
    }

    public static String getSBCWalletAddress() {
        return data != null ? data.wealthnooutaddress : "";
    }

    public static String getAddress() {
        return data != null ? data.address : "";
    }

    public static boolean getIsvisibleidcard() {
        return data != null && data.isvisibleidcard;
    }

    public static String getWalletaddress() {
        return data != null ? data.walletaddress : "";
    }

    public static String getRealname() {
        return data != null ? data.realname : "";
    }

}
