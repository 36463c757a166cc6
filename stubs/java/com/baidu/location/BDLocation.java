package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix: coordinates, and the address, city, district and
 * description ("在…附近") of the seeded place the client found near them, or, with none near, the
 * coordinates written out as the address alone; the street it cannot tell stays null.
 */
public class BDLocation {
    public static final int TypeCacheLocation = 65;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String city;
    private final String district;
    private final String locationDescribe;

    BDLocation(int locType, double latitude, double longitude, String addrStr, String city, String district,
               String locationDescribe) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.city = city;
        this.district = district;
        this.locationDescribe = locationDescribe;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return null;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
