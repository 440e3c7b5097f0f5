// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

/** The user's position as the app hands it to the map. */
public class MyLocationData {
    public final double latitude;
    public final double longitude;
    /** Radius of the accuracy circle, in metres. */
    public final float accuracy;

    MyLocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        accuracy = b.accuracy;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private float accuracy;

        public Builder latitude(double latitude) { this.latitude = latitude; return this; }

        public Builder longitude(double longitude) { this.longitude = longitude; return this; }

        public Builder accuracy(float accuracy) { this.accuracy = accuracy; return this; }

        /** The direction of travel; the stand-in map draws none. */
        public Builder direction(float direction) { return this; }

        public MyLocationData build() { return new MyLocationData(this); }
    }
}
