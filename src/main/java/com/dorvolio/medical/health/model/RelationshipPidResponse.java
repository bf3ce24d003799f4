/*
 * Read-only response model holding an int error code, a message and a payload in Data that is a
 * plain string.
 */
package com.dorvolio.medical.health.model;

public class RelationshipPidResponse {

    private int ErrorCode;
    private String Message;
    private String Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}
