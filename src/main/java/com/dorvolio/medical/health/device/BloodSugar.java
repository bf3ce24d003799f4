/*
 * Plain holder for one blood-sugar record: record and patient IDs, the value, its type name, a
 * remark, and the operator's ID, name and date. Numerical is a String here, unlike the float in
 * BloodS, so callers get it as text. The fields are public, with getters and no setters.
 */
package com.dorvolio.medical.health.device;

/**
 * 血糖
 */
public class BloodSugar {
    // 血糖编号
    public String ID;

    // 血糖数值
    public String Numerical;

    // 血糖类型
    public String TypeName;

    // 病人编号
    public String PID;

    // 血糖备注
    public String Remark;

    // 操作员id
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

    public String getTypeName() {
        return TypeName;
    }

    public String getNumerical() {
        return Numerical;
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

    public String getOpDate() {
        return OpDate;
    }

}
