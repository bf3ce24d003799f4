/*
 * Latest blood pressure as two package-visible ints, high and low.
 */
package com.dorvolio.medical.health.device;

/** 最新一次血压：收缩压 / 舒张压 */
public class BloodP {
    int high;
    int low;
}
