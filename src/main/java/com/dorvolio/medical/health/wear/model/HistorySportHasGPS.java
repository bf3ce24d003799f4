/*
 * Mutable holder for one untyped sport payload, stored and returned unchanged.
 */
package com.dorvolio.medical.health.wear.model;

public class HistorySportHasGPS {
    private Object sport;

    public Object getSport() {
        return sport;
    }

    public void setSport(Object sport) {
        this.sport = sport;
    }
}
