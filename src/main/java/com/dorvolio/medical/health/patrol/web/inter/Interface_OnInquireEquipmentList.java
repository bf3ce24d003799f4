/*
 * Receives an EquipmentList on success, or a message string on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.EquipmentList;

public interface Interface_OnInquireEquipmentList {

    void OnInquireEquipmentListSuccess(EquipmentList reagentList);
    void OnInquireEquipmentListFailde(String msg);
}
