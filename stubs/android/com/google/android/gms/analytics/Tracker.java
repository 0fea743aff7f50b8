// Stand-in for the Google Analytics tracker: a hit is logged and kept in memory, never sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Only logged here; the library then attaches the advertising ID to hits.
     */
    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " (adid " + advertisingIdCollection + "): " + hit);
        hits.add(hit);
    }
}
