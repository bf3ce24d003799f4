/*
 * Holds one warning record: ID, remark, PID, operator ID and name, operation time, a type name,
 * and an integer value. It is Serializable with a fixed serialVersionUID, which a static getter
 * also exposes. The JSON constructor converts only OpDate through DateUtil.TimeTToTime and keeps
 * the other strings as read.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class Heart implements Serializable {
    private static final long serialVersionUID = -175897219622197991L;
    private String ID;
    private String Remark;  //预警记录描述      可以是null   有的是bodyID
    private String PID;  //PID编号，为了二次开发允许写入自定义数据预留
    private String OpID;  // 操作员ID
    private String OpName;
    private String OpDate;  // 操作时间
    private int Value;

    public String getTypeName() {
        return TypeName;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    private String TypeName;  // 预警记录分类名称： 血压血糖等


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getOpID() {
        return OpID;
    }

    public String getOpName() {
        return OpName;
    }

    public void setOpName(String opName) {
        OpName = opName;
    }

    public void setOpID(String opID) {
        OpID = opID;
    }

    public String getOpDate() {
        return OpDate;
    }

    public void setOpDate(String opDate) {
        OpDate = opDate;
    }

    public Heart() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Heart(JSONObject jsonObject) {
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);

        // The explicit default of 0 matches optInt's own fallback. A missing or non-numeric Value
        // therefore reads as 0 and cannot be told apart from a real zero.
        Value=jsonObject.optInt("Value",0);
        // OpDate is stored after DateUtil.TimeTToTime, so getOpDate returns the converted text. A
        // missing key hands that method an empty string.
        OpDate = DateUtil.TimeTToTime(jsonObject.optString("OpDate"));
        ID = jsonObject.optString("ID");
        PID = jsonObject.optString("PID");
        TypeName = jsonObject.optString("TypeName");
        Remark = jsonObject.optString("Remark");
        OpID = jsonObject.optString("OpID");
        OpName = jsonObject.optString("OpName");
    }
}
