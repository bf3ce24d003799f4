/*
 * A plain holder for an fobjId, an fobjName and a customer ID, with simple getters and setters and
 * no parsing or checks.
 */
package com.dorvolio.medical.health.model;

public class FaceFindModel {

    private String fobjId;
    private String fobjName;
    //自定义客户ID
    private String customerId;
    public String getFobjId() {
        return fobjId;
    }

    public void setFobjId(String fobjId) {
        this.fobjId = fobjId;
    }

    public String getFobjName() {
        return fobjName;
    }

    public void setFobjName(String fobjName) {
        this.fobjName = fobjName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
