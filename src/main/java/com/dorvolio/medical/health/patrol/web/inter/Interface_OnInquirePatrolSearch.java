/*
 * Receives a PatrolSearch result on success, or a message string on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.PatrolSearch;

public interface Interface_OnInquirePatrolSearch {

    void OnInquirePatrolSearchSuccess(PatrolSearch reagentList);
    void OnInquirePatrolSearchFailde(String msg);
}
