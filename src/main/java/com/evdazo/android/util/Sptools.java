/*
 * Stores and reads single values in the private "CONFIG" preferences file, choosing the typed
 * accessor from the runtime class of the value or the default. Only String, Integer, Boolean,
 * Float and Long are recognized, and each write is committed synchronously.
 */
package com.evdazo.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Sptools {

    public static void putValue(String key, Object value){
        // A null value is ignored rather than removing the key.
        if(value==null)
            return ;
        // Matching on the simple class name means that a Double or any other type falls through
        // every branch, so commit writes nothing.
        String  type = value.getClass().getSimpleName();
        Context mCon = UIUtils.getContext();
        SharedPreferences sp = mCon.getSharedPreferences("CONFIG",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        //根据传进来的值判断是什么类型
        if ("String".equals(type)) {
            edit.putString(key, (String) value);
        }
        else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) value);
        }
        else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) value);
        }
        else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) value);
        }
        else if ("Long".equals(type)) {
            edit.putLong(key, (Long) value);
        }
        // 提交数据到本地
        edit.commit();

    }
    /**
     * 根据默认值判断要得到什么类型的数据
     * @param key
     * @param defValue
     * @return
     */
    public static Object getValue(String key, Object defValue){
        // defValue must not be null because its class selects the type; an unrecognized type
        // returns the default without reading preferences, and a default of a different type than
        // the stored one makes SharedPreferences throw ClassCastException.
        String  type = defValue.getClass().getSimpleName();
        Context mCon = UIUtils.getContext();
        SharedPreferences sp = mCon.getSharedPreferences("CONFIG",Context.MODE_PRIVATE);

        Object value = defValue;

        if ("String".equals(type)) {
            value = sp.getString(key, (String) defValue);
        }
        else if ("Integer".equals(type)) {

            value = sp.getInt(key, (Integer) defValue);
        }
        else if ("Boolean".equals(type)) {

            value = sp.getBoolean(key, (Boolean) defValue);
        }
        else if ("Float".equals(type)) {

            value = sp.getFloat(key, (Float) defValue);


        }
        else if ("Long".equals(type)) {

            value = sp.getLong(key, (Long) defValue);
        }
        return value;

    }
}
