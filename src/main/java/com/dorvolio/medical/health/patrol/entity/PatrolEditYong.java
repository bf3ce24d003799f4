/*
 * Wraps an int code, an untyped message and a list of DataBean entries, each holding two strings,
 * an int and three lists whose element type is left open. Neither class here implements
 * Serializable, unlike the beans in PatrolDatail, so these objects cannot go through Java object
 * serialization.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class PatrolEditYong {

    private int ErrorCode;
    /**
     * Message is Object, not String as in the other wrappers; readers must check its runtime type
     * before using it as text.
     */
    private Object Message;
    private List<DataBean> Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String UsageCode;
        private String UsageName;
        /**
         * Defaults to 0 when never set.
         */
        private int IsEnabled;
        /**
         * List<?> accepts any element type: callers can read elements only as Object and must cast
         * them, and the compiler allows adding nothing but null.
         */
        private List<?> MedicinalInfo;
        private List<?> MedicinalInfoTemp;
        private List<?> PrescriptionItem;

        public String getUsageCode() {
            return UsageCode;
        }

        public void setUsageCode(String UsageCode) {
            this.UsageCode = UsageCode;
        }

        public String getUsageName() {
            return UsageName;
        }

        public void setUsageName(String UsageName) {
            this.UsageName = UsageName;
        }

        public int getIsEnabled() {
            return IsEnabled;
        }

        public void setIsEnabled(int IsEnabled) {
            this.IsEnabled = IsEnabled;
        }

        public List<?> getMedicinalInfo() {
            return MedicinalInfo;
        }

        public void setMedicinalInfo(List<?> MedicinalInfo) {
            this.MedicinalInfo = MedicinalInfo;
        }

        public List<?> getMedicinalInfoTemp() {
            return MedicinalInfoTemp;
        }

        public void setMedicinalInfoTemp(List<?> MedicinalInfoTemp) {
            this.MedicinalInfoTemp = MedicinalInfoTemp;
        }

        public List<?> getPrescriptionItem() {
            return PrescriptionItem;
        }

        public void setPrescriptionItem(List<?> PrescriptionItem) {
            this.PrescriptionItem = PrescriptionItem;
        }
    }
}
