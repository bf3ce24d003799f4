package com.dorvolio.medical.health.bluetooth_ble.gls;

import java.util.Calendar;

/**
 * One Glucose Measurement (0x2A18) record.
 */
public class GlucoseRecord {
    /**
     * Plain holder with public fields; nothing here fills or checks them, and unit decides how
     * glucoseConcentration is read.
     */
    public int sequenceNumber;
    public Calendar time;
    /** in kg/L or mol/L, see {@link #unit} */
    public float glucoseConcentration;
    public int unit;
    public int type;
    public int sampleLocation;
    public int status;
}
