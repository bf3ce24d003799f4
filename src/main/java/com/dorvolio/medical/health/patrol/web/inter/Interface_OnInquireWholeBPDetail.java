/*
 * Used by Web_OnInquireWholeBPDetail: gets the parsed reply when ErrorCode is "0", otherwise the
 * message or error code.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.BPDetailWholeList;

/**
 * @ describe： 查询全部血压数据
 */

public interface Interface_OnInquireWholeBPDetail {

    void OnInquireWholeBPDetailSuccess(BPDetailWholeList reagentList);
    void OnInquireWholeBPDetailFailde(String msg);
}
