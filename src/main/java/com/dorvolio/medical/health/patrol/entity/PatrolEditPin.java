/*
 * Holds an int code, an Object-typed message and a list of records with frequency code, frequency
 * name and an int enabled flag, with no accessors.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class PatrolEditPin {

    private int ErrorCode;
    private Object Message;
    private List<DataBean> Data;

    public static class DataBean {

        private String FrequencyCode;
        private String FrequencyName;
        private int IsEnabled;
    }
}
