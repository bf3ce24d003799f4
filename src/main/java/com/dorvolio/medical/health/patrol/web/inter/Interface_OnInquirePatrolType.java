/*
 * Receives a PatrolType result on success, or a message string on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.PatrolType;

public interface Interface_OnInquirePatrolType {

    void OnInquirePatrolTypeSuccess(PatrolType reagentList);
    void OnInquirePatrolTypeFailde(String msg);
}
