/*
 * Holds a task list response parsed from JSON: an error code, a text message and a list of task
 * records. Each record carries an OID, a sequence number, RealName, Address, Tel, coordinates,
 * free text, a progress string and a time window. It also carries three parallel groups of a flag,
 * an id and a state, for send, patrol and nursing. The types are only data holders with
 * pass-through accessors. As in MeasureListResp, the capitalized field names must match the JSON
 * keys for Gson's default mapping to fill them.
 */
package com.dorvolio.medical.health.common.task.bean;

import java.util.List;

public class TaskListResp {

    private int ErrorCode;
    /**
     * Typed as String, unlike MeasureListResp's Object message: a number or boolean is read as
     * text, but a JSON object or array here makes parsing fail.
     */
    private String Message;
    /**
     * Null when the key is missing, so callers must check it before iterating.
     */
    private List<TaskListData> Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<TaskListData> getData() {
        return Data;
    }

    public void setData(List<TaskListData> Data) {
        this.Data = Data;
    }

    public static class TaskListData {

        private String OID;
        /**
         * Defaults to 0 when absent; nothing here sorts records by it.
         */
        private int SEQ;
        private String RealName;
        private String Address;
        /**
         * Both coordinates are doubles that default to 0.0 when absent, so a missing position
         * reads as 0,0 rather than as unknown.
         */
        private double Longitude;
        private double Latitude;
        private String Tel;
        private String Intro;
        private String Remark;
        private String Progress;
        /**
         * Each Has flag is an int paired with an id and a state string; the flag and its state are
         * separate fields, so nothing keeps them consistent.
         */
        private int HasSend;
        /**
         * SendOdID and NursingOdID are Object while PatrolOdID is String, so only the first two
         * accept any JSON value; callers must check their runtime type.
         */
        private Object SendOdID;
        private String SendState;
        private int HasPatrol;
        private String PatrolOdID;
        private String PatrolState;
        private int HasNursing;
        private Object NursingOdID;
        private String NursingState;
        /**
         * Begin and end times stay raw strings; no parsing or ordering check is done.
         */
        private String BeginTime;
        private String EndTime;

        public String getOID() {
            return OID;
        }

        public void setOID(String OID) {
            this.OID = OID;
        }

        public int getSEQ() {
            return SEQ;
        }

        public void setSEQ(int SEQ) {
            this.SEQ = SEQ;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getProgress() {
            return Progress;
        }

        public void setProgress(String Progress) {
            this.Progress = Progress;
        }

        public int getHasSend() {
            return HasSend;
        }

        public void setHasSend(int HasSend) {
            this.HasSend = HasSend;
        }

        public Object getSendOdID() {
            return SendOdID;
        }

        public void setSendOdID(Object SendOdID) {
            this.SendOdID = SendOdID;
        }

        public String getSendState() {
            return SendState;
        }

        public void setSendState(String SendState) {
            this.SendState = SendState;
        }

        public int getHasPatrol() {
            return HasPatrol;
        }

        public void setHasPatrol(int HasPatrol) {
            this.HasPatrol = HasPatrol;
        }

        public String getPatrolOdID() {
            return PatrolOdID;
        }

        public void setPatrolOdID(String PatrolOdID) {
            this.PatrolOdID = PatrolOdID;
        }

        public String getPatrolState() {
            return PatrolState;
        }

        public void setPatrolState(String PatrolState) {
            this.PatrolState = PatrolState;
        }

        public int getHasNursing() {
            return HasNursing;
        }

        public void setHasNursing(int HasNursing) {
            this.HasNursing = HasNursing;
        }

        public Object getNursingOdID() {
            return NursingOdID;
        }

        public void setNursingOdID(Object NursingOdID) {
            this.NursingOdID = NursingOdID;
        }

        public String getNursingState() {
            return NursingState;
        }

        public void setNursingState(String NursingState) {
            this.NursingState = NursingState;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }
    }
}
