/*
 * Maps numeric cell network type codes to generation labels, but reports Wi-Fi first when the
 * device is connected to it. The constants supply both the labels and the codes. getNetworkLabel
 * asks the NetworkState singleton about Wi-Fi and only then switches on the code. getManager
 * simply forwards to SdkContext.
 */
package com.baidu.location.network;

public final class NetworkType {

    public static final String LABEL_2G = "2G";
    public static final String LABEL_3G = "3G";
    public static final String LABEL_4G = "4G";
    public static final String LABEL_WIFI = "WIFI";
    public static final String LABEL_UNKNOWN = "unknown";

    /**
     * Code 0 has no case in the switch, so it yields the unknown label, as does any value outside
     * 1 to 15.
     */
    public static final int CODE_UNKNOWN_0 = 0;
    public static final int CELL_CODE_2G_1 = 1;
    public static final int CELL_CODE_2G_2 = 2;
    public static final int CELL_CODE_3G_3 = 3;
    public static final int CELL_CODE_2G_4 = 4;
    public static final int CELL_CODE_3G_5 = 5;
    public static final int CELL_CODE_3G_6 = 6;
    public static final int CELL_CODE_2G_7 = 7;
    public static final int CELL_CODE_3G_8 = 8;
    public static final int CELL_CODE_3G_9 = 9;
    public static final int CELL_CODE_3G_10 = 10;
    public static final int CELL_CODE_2G_11 = 11;
    public static final int CELL_CODE_3G_12 = 12;
    public static final int CELL_CODE_4G_13 = 13;
    public static final int CELL_CODE_3G_14 = 14;
    public static final int CELL_CODE_3G_15 = 15;



    /**
     * Returns whatever callback SdkContext holds; it plays no part in building labels.
     */
    public static LocationCallback getManager(){
        return SdkContext.getLocationCallback();
    }

    // Wi-Fi takes precedence; otherwise the cell network type code is mapped to its generation label.
    public static String getNetworkLabel(int cellCode){
        // This runs before the switch, so a connected Wi-Fi returns "WIFI" even when cellCode is
        // 13.
        if (NetworkState.getInstance().isWifiConnected()) return LABEL_WIFI;
        switch (cellCode) {
            case CELL_CODE_2G_11:
            case CELL_CODE_2G_1:
            case CELL_CODE_2G_2:
            case CELL_CODE_2G_4:
            case CELL_CODE_2G_7:
                return NetworkType.LABEL_2G;
            case CELL_CODE_3G_3:
            case CELL_CODE_3G_10:
            case CELL_CODE_3G_5:
            case CELL_CODE_3G_8:
            case CELL_CODE_3G_9:
            case CELL_CODE_3G_6:
            case CELL_CODE_3G_12:
            case CELL_CODE_3G_14:
            case CELL_CODE_3G_15:
                return NetworkType.LABEL_3G;
            // Code 13 is the only value that maps to "4G".
            case CELL_CODE_4G_13:
                return NetworkType.LABEL_4G;
            // For example, a code of 0 or 16 reaches this point and the method returns "unknown".
            default:
                break;
        }
        return NetworkType.LABEL_UNKNOWN;
    }

}
