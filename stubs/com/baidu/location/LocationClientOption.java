// Stand-in for the Baidu location SDK, which can't be had here: the options of a location client.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean flagA;
    boolean flagB;

    /** The location mode. */
    public void a(LocationMode mode) {
        this.mode = mode;
    }

    /** The coordinate system of the reported positions. */
    public void a(String coorType) {
        this.coorType = coorType;
    }

    /** A switch that the caller sets; kept with the options. */
    public void a(boolean flag) {
        flagA = flag;
    }

    /** A switch that the caller sets; kept with the options. */
    public void b(boolean flag) {
        flagB = flag;
    }
}
