/*
 * Receives a PatrolEditPin result on success, or a message string on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.PatrolEditPin;

public interface Interface_OnInquirePatrolEditPin {

    void OnInquirePatrolEditPinSuccess(PatrolEditPin reagentList);
    void OnInquirePatrolEditPinFailde(String msg);
}
