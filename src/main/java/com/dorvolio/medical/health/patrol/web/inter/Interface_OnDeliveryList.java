/*
 * Callback pair for a delivery list query: success gets the item list, failure gets a message
 * string.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.DeliveryList;

import java.util.List;

public interface Interface_OnDeliveryList {

    void OnDeliveryListSuccess(List<DeliveryList.DataBean.PresItemsBean> deliveryLists);
    void OnDeliveryListFailde(String msg);
}
