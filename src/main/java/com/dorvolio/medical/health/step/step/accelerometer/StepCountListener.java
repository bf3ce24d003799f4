/*
 * Single no-argument callback, countStep, for signalling a counted step.
 */
package com.dorvolio.medical.health.step.step.accelerometer;

public interface StepCountListener {
	public void countStep();
}
