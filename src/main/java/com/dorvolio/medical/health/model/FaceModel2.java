/*
 * A plain holder linking a numeric person number to a pid and a name, with getters and setters
 * only.
 */
package com.dorvolio.medical.health.model;

public class FaceModel2 {
    /**
     * Stays 0 until it is set, because it is a primitive int.
     */
    private int person_no;
    private String pid;
    private String person_name;

    public int getPerson_no() {
        return person_no;
    }

    public void setPerson_no(int person_no) {
        this.person_no = person_no;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }
}
