// Stand-in for the Baidu location SDK, which can't be had here: one position report (type code, latitude, longitude).
package com.baidu.location;

public class BDLocation {

    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be had; latitude and longitude are then equal. */
    public static final int TypeCriteriaException = 62;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The location type code. */
    public int e() {
        return locType;
    }

    /** Latitude. */
    public double c() {
        return latitude;
    }

    /** Longitude. */
    public double b() {
        return longitude;
    }

    @Override
    public String toString() {
        return "BDLocation[type " + locType + ", " + latitude + ", " + longitude + "]";
    }
}
