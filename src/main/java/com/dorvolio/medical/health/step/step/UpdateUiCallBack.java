/*
 * Callback that receives an int step count through updateUi.
 */
package com.dorvolio.medical.health.step.step;

/**
 * Callback
 */

public interface UpdateUiCallBack {

    void updateUi(int stepNumber);

}
