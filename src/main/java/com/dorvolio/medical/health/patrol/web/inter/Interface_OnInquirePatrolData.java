/*
 * Receives a PatrolDatail result on success, or a message string on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.PatrolDatail;

public interface Interface_OnInquirePatrolData {

    void OnInquirePatrolDataSuccess(PatrolDatail reagentList);
    void OnInquirePatrolDataFailde(String msg);
}
