/*
 * Used by Web_OnInquireWholeBSDetail: gets the parsed reply when ErrorCode is "0", otherwise the
 * message or error code.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.BSDetailWholeList;

/**
 * @ describe： 查询全部血糖数据
 */

public interface Interface_OnInquireWholeBSDetail {

    void OnInquireWholeBSDetailSuccess(BSDetailWholeList reagentList);
    void OnInquireWholeBSDetailFailde(String msg);
}
