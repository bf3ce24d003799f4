/*
 * Receives a Government result on success, or a message string on failure.
 */
package com.dorvolio.medical.health.patrol.web.inter;

import com.dorvolio.medical.health.patrol.entity.Government;

public interface Interface_OnInquireGovernment {

    void OnInquireGovernmentSuccess(Government reagentList);
    void OnInquireGovernmentFailde(String msg);
}
