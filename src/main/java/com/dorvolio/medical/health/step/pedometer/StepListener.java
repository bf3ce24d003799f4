package com.dorvolio.medical.health.step.pedometer;

/**
 * An interface which when implemented can be used to get step updates.
 */
public interface StepListener {

	/**
	 * Fired once per detected step; no count or time is passed.
	 */
	public void onStep();
}
