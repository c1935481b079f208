/*
 * Holds the last obtained location as an array of two coordinate strings. requestLocation starts a
 * request only while none has been stored yet. It returns at once, and location stays null until
 * the listener fills it.
 */
package com.zaldarel.lita.module.core;

public class LocationHolder {

    String[] location;

    public String[] getLocation() {
        return location;
    }

    public void requestLocation(){
        if(location == null){
            LocationRequester requester = new LocationRequester(this);
            requester.request();
        }
    }
}
