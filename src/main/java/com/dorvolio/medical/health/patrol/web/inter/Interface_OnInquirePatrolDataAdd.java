/*
 * Reports an add request's outcome: a data string on success, a message on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

/**
 * @ describe： 增加功能数据的方法
 */

public interface Interface_OnInquirePatrolDataAdd {

    void OnInquirePatrolDataAddSuccess(String data);
    void OnInquirePatrolDataAddFailde(String msg);
}
