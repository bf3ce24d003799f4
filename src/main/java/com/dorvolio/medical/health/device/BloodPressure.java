/*
 * Plain holder for one blood-pressure record: record and patient IDs, systolic, diastolic and
 * pulse as floats, a type name, a remark, and the operator's ID, name and date. The fields are
 * public and have getters but no setters.
 */
package com.dorvolio.medical.health.device;

/**
 * 血压
 */
public class BloodPressure {
    // 血压编号
    public String ID;

    // 病人编号
    public String PID;

    // 收缩压
    public float Systolic;

    // 舒张压
    public float Diastolic;

    // 脉搏
    public float Pulse;

    // 指标类型
    public String TypeName;

    // 指标备注
    public String Remark;

    // 操作员编号
    public String OpID;

    // 操作员姓名
    public String OpName;

    // 操作日期
    public String OpDate;

    public String getID() {
        return ID;
    }

    public String getPID() {
        return PID;
    }

    public float getSystolic() {
        return Systolic;
    }

    public float getDiastolic() {
        return Diastolic;
    }

    public float getPulse() {
        return Pulse;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getRemark() {
        return Remark;
    }

    public String getOpID() {
        return OpID;
    }

    public String getOpName() {
        return OpName;
    }

    /**
     * OpDate is kept as a String, not a parsed date; BPDetailWholeTwoAdapter formats its own
     * list's OpDate through DateUtilsTime.getStatusStamp.
     */
    public String getOpDate() {
        return OpDate;
    }
}
