/*
 * Keeps the selected image paths as one comma-joined string stored under
 * ConfigUtil.C_SELECTED_IMAGES, with helpers that read, save and clear it.
 */
package com.norridex.duke.ui.edit.img.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public class Util {
    public static int num = 50;

    /**
     * Splits on commas and drops empty pieces, so the trailing comma left by saving adds nothing.
     * Returns an empty list, never null, when nothing is stored.
     */
    public static  ArrayList<String> getSeletedImages(Context mContext){
        String temp = ConfigUtil.getInstance(mContext).get(ConfigUtil.C_SELECTED_IMAGES);
        ArrayList<String> seleteds = new ArrayList<String>();
        if(!TextUtils.isEmpty(temp)){
            String [] urls = temp.split(",");
            for (String url : urls){
                if(!TextUtils.isEmpty(url)){
                    seleteds.add(url);
                }
            }
        }
        return  seleteds;
    }
    /**
     * For example, [a.jpg, b.jpg] is stored as "a.jpg,b.jpg,", and an empty list stores "". A null
     * list leaves the stored value as it was.
     */
    public static void saveSelectedImags(Context mContext, ArrayList<String> seleteds){
        if(seleteds != null){
            StringBuffer temp = new StringBuffer("");
            for (String item : seleteds){
                temp.append(item).append(",");
            }
            ConfigUtil.getInstance(mContext).save(ConfigUtil.C_SELECTED_IMAGES,temp.toString());
       }
    }
    public static void clearSelectedImags(Context mContext){
        ConfigUtil.getInstance(mContext).remove(ConfigUtil.C_SELECTED_IMAGES);
    }
}
