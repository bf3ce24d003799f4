/*
 * Receives past records as a list of PatrolPast.DataBean on success, or a failure message.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.PatrolPast;

import java.util.List;

/**
 * @ describe： 历史单据记录
 */

public interface Interface_OnInquirePatrolPast {

    void OnInquirePatrolPastSuccess(List<PatrolPast.DataBean> reagentList);
    void OnInquirePatrolPastFailde(String msg);
}
