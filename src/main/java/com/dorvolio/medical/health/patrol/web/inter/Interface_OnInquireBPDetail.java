/*
 * Receives a blood-pressure query result: the parsed list on success, or a failure message.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.BPDetailList;

/**
 * @ describe： 查询血压数据
 */

public interface Interface_OnInquireBPDetail {

    void OnInquireBPDetailSuccess(BPDetailList reagentList);
    void OnInquireBPDetailFailde(String msg);
}
