/*
 * Receives a PatrolEditYong result on success, or a message string on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.PatrolEditYong;

public interface Interface_OnInquirePatrolEditYong {

    void OnInquirePatrolEditYongSuccess(PatrolEditYong reagentList);
    void OnInquirePatrolEditYongFailde(String msg);
}
