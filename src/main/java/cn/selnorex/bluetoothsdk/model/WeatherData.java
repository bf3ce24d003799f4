/*
 * Carries one weather reading, made of a unit, the current, minimum and maximum values and a
 * weather type, all set by the constructor.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and changing the
 * fields changes it.
 */
public class WeatherData implements Serializable {

    public int unit;
    public int current;
    public int min;
    public int max;
    public int type;

    public WeatherData(int unit, int current, int min, int max, int type) {
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
    }

    @Override
    public String toString() {
        return "WeatherData{" +
                "unit=" + unit +
                ", current=" + current +
                ", min=" + min +
                ", max=" + max +
                ", type=" + type +
                '}';
    }
}
