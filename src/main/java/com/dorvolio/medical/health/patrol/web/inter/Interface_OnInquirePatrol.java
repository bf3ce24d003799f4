/*
 * Receives PatrolData on success, or a message string on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.PatrolData;

public interface Interface_OnInquirePatrol {

    void OnInquirePatrolSuccess(PatrolData reagentList);
    void OnInquirePatrolFailde(String msg);
}
