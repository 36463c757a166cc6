/*
 * Builds KS_FUN on first use through SimpleED.doe from CommonData.ASTR and the fixed list, then
 * reuses it.
 */
package com.norridex.duke.util;

import com.evnoto.util.ObjTool;
import com.norridex.duke.base.CommonData;

public class MemoryTempData {

    public static String KS_FUN = "";
    static String str="40,34,24,89,22,20,6,36,80,2,50,5,59,68,59,8";

    public static String getKsFun(){
        // A blank or "null" value also triggers the rebuild.
        if (!ObjTool.isNotNull(KS_FUN)){
            KS_FUN = SimpleED.doe(CommonData.ASTR,str);
        }
        return KS_FUN;
    }
}
