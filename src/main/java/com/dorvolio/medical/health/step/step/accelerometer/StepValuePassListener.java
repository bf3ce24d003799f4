/*
 * Callback that receives an int step value through stepChanged.
 */
package com.dorvolio.medical.health.step.step.accelerometer;

public interface StepValuePassListener {

	public void stepChanged(int steps);

}
