/*
 * Response model in which no field, top-level or nested Heart and OpDate, has a getter.
 */
package com.dorvolio.medical.health.network.wear;

public class ResponseNewHeart {

    private int ErrorCode;
    private String Message;
    private DataBean Data;

    public static class DataBean {

        private int Heart;
        private String OpDate;
    }
}
