/*
 * Holds a coordinate pair, latitude then longitude, both doubles fixed by the constructor in field
 * order.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class GroupCountByLocationBean {

    /**
     * lat : {lat}
     * lon : {lon}
     */

    private double lat;
    private double lon;

    public GroupCountByLocationBean(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

}
