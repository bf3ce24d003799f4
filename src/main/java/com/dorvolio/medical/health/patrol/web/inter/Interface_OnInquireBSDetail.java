/*
 * Receives a blood-sugar query result: the parsed list on success, or a failure message.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.BSDetailList;

/**
 * @ describe： 查询血糖数据
 */

public interface Interface_OnInquireBSDetail {

    void OnInquireBSDetailSuccess(BSDetailList reagentList);
    void OnInquireBSDetailFailde(String msg);
}
