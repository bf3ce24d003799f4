/*
 * Receives requested measurement data as an Equipment object, or a failure message string.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.Equipment;

/**
 * @ describe： 请求测量数据的方法
 */

public interface Interface_OnInquireEquipmentData {

    void OnInquireEquipmentDataSuccess(Equipment reagentList);
    void OnInquireEquipmentDataFailde(String msg);
}
