/*
 * Wraps three SharedPreferences stores: an instance-held private file read through the *2 getters,
 * the app's default preferences used by the static Default methods and containsKey, and a file
 * named preference_mu that the Shared methods open with MODE_MULTI_PROCESS. When context is null,
 * static readers return defValue and static writers do nothing. Every writer uses commit, which
 * writes to disk synchronously on the calling thread, and each ignores commit's boolean result.
 */
package com.norridex.duke.duke_edit_video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 类名称: PreferenceHelper<br>
 * 类描述: SharedPreference的帮助类
 */
public final class PreferenceHelper {
    /**
     * Set once in the constructor; the class offers only getters for this store, no writers.
     */
    private SharedPreferences preferences;
    private static final String PREFERENCE_NAME = "perference.db";

    /**
     * Clears every key in the default store only; the instance file and preference_mu keep their
     * values.
     */
    public static void clearDefaultPreferences(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
    public PreferenceHelper(Context context) {
        this(context, PREFERENCE_NAME);
    }
    public PreferenceHelper(Context context, String name) {
        // MODE_PRIVATE limits the file to this app's user ID.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
    // get方法
    public String getString2(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
    public boolean getBoolean2(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
    public int getInt2(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
    public float getFloat2(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }
    /**
     * 获取string类型的SharedPreferences
     */
    public static String getDefaultString(Context context,String key,String defValue){
        if(context != null){
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
        }else{
            return defValue;
        }
    }
    /**
     * 获取long类型的SharedPreferences
     */
    public static long getDefaultLong(Context context,String key,long defValue){
        if(context != null){
            return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
        }else{
            return defValue;
        }
    }
    /**
     * 获取float类型的SharedPreferences
     */
    public static float getDefaultFloat(Context context, String key,float defValue){
        if(context != null){
            return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defValue);
        }else{
            return defValue;
        }
    }
    /**
     * 设置string类型的SharedPreferences
     */
    public static void setDefaultString(Context context,String key,String value){
        putDefaultString(context,key,value);
    }
    /**
     * 设置int类型的SharedPreferences
     */
    public static void setDefaultInt(Context context,String key,int value){
        putDefaultInt(context,key,value);
    }
    /**
     * 设置float类型的SharedPreferences
     */
    public static void setDefaultFloat(Context context, String key, float value) {
        putDefaultFloat(context,key,value);
    }
    /**
     * 设置boolean类型的SharedPreferences
     */
    public static void setDefaultBoolean(Context context, String key, boolean value) {
        putDefaultBoolean(context,key,value);
    }
    /**
     * 存储float类型的SharedPreferences
     */
    public static void putDefaultFloat(Context context, String key, float value) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    /**
     * Exposes the same default store the other Default methods use, for example to batch several
     * puts into one editor and one commit.
     */
    public static SharedPreferences getDefaultPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
    /**
     * 获取int类型的SharedPreferences
     */
    public static int getDefaultInt(Context context,String key,int defValue){
        if(context != null){
            return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
        }else{
            return defValue;
        }
    }
    /**
     * 获取boolean类型的SharedPreferences
     */
    public static boolean getDefaultBoolean(Context context, String key, boolean defValue) {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }
    /**
     * 以Context.MODE_MULTI_PROCESS模式存储string类型的SharedPreferences
     */
    public static void putSharedString(Context context,String key, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "preference_mu", Context.MODE_MULTI_PROCESS).edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
    /**
     * 以Context.MODE_MULTI_PROCESS模式存储int类型的SharedPreferences
     */
    public static void putSharedInt(Context context,String key, int value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "preference_mu", Context.MODE_MULTI_PROCESS).edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }
    /**
     * 以Context.MODE_MULTI_PROCESS模式获取int类型的SharedPreferences
     */
    public static int getSharedInt(Context context,String key,int defValue){
        if(context != null){
            return context.getSharedPreferences("preference_mu",
                    Context.MODE_MULTI_PROCESS).getInt(key, defValue);
        }else{
            return defValue;
        }
    }
    /**
     * 以Context.MODE_MULTI_PROCESS模式存储long类型的SharedPreferences
     */
    public static void putSharedLong(Context context,String key, long value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "preference_mu", Context.MODE_MULTI_PROCESS).edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }
    /**
     * 以Context.MODE_MULTI_PROCESS模式获取long类型的SharedPreferences
     */
    public static long getSharedLong(Context context, String key, long defValue) {
        if (context != null) {
            return context.getSharedPreferences("preference_mu",
                    Context.MODE_MULTI_PROCESS).getLong(key, defValue);
        } else {
            return defValue;
        }
    }
    /**
     * 以Context.MODE_MULTI_PROCESS模式获取string类型的SharedPreferences
     */
    public static String getSharedString(Context context,String key, String defValue) {
        if (context != null) {
            return context.getSharedPreferences("preference_mu",
                    Context.MODE_MULTI_PROCESS).getString(key, defValue);
        } else {
            return defValue;
        }

    }
    /**
     * 判断key是否存在于SharedPreferences中
     */
    public static boolean containsKey(Context context,String key) {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
        } else {
            return false;
        }
    }
    /**
     * 存储string类型的SharedPreferences
     */
    public static void putDefaultString(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
    /**
     * 存储long类型的SharedPreferences
     */
    public static void putDefaultLong(Context context, String key, long value) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }
    /**
     * 存储Boolean类型的SharedPreferences
     */
    public static void putDefaultBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }
    /**
     * 存储int类型的SharedPreferences
     */
    public static void putDefaultInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }
    /**
     * 删除数据
     */
    public static void removeShared(Context context, String... keys) {
        if (keys != null && context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "preference_mu", Context.MODE_MULTI_PROCESS).edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.commit();
        }
    }

}//end class
