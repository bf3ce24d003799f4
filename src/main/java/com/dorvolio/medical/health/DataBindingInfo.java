/*
 * Empty class with only a public no-argument constructor.
 */
package com.dorvolio.medical.health;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
