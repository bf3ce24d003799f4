/*
 * Used by Web_OnNursingList: gets only the items list on success, otherwise the message or error
 * code.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.NursingList;

import java.util.List;

public interface Interface_OnNursingList {

    void OnNursingListSuccess(List<NursingList.DataBean.PresItemsBean> deliveryLists);
    void OnNursingListFailde(String msg);
}
