/*
 * Wraps an int error code, a message and one DataBean. That DataBean pairs a CheckInfoBean of
 * numeric readings with a list of PresItemsBean, each holding its own list of PresItemInfosBean
 * items. The shape matches DeliveryList except that CheckInfo takes the place of DocName, and
 * every nested class is declared anew here. All state is plain fields set through setters, with
 * primitives defaulting to 0 and references to null.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class NursingList {

    private int ErrorCode;
    private String Message;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Null until setCheckInfo is called, so a chained call such as
         * getCheckInfo().getHeartRate() throws NullPointerException on an unset object.
         */
        private CheckInfoBean CheckInfo;
        private List<PresItemsBean> PresItems;

        public CheckInfoBean getCheckInfo() {
            return CheckInfo;
        }

        public void setCheckInfo(CheckInfoBean CheckInfo) {
            this.CheckInfo = CheckInfo;
        }

        public List<PresItemsBean> getPresItems() {
            return PresItems;
        }

        public void setPresItems(List<PresItemsBean> PresItems) {
            this.PresItems = PresItems;
        }

        public static class CheckInfoBean {

            /**
             * These are primitive fields, unlike PatrolData.CheckInfoBean, whose same-named fields
             * are Strings; a reading that was never set shows here as 0, or 0.0 for BloodSugar,
             * rather than null.
             */
            private int HighPressure;
            private int LowPressure;
            /**
             * A double rather than an int, so a fractional value such as 5.6 is kept; the other
             * three readings accept only whole numbers.
             */
            private double BloodSugar;
            private int HeartRate;

            public int getHighPressure() {
                return HighPressure;
            }

            public void setHighPressure(int HighPressure) {
                this.HighPressure = HighPressure;
            }

            public int getLowPressure() {
                return LowPressure;
            }

            public void setLowPressure(int LowPressure) {
                this.LowPressure = LowPressure;
            }

            public double getBloodSugar() {
                return BloodSugar;
            }

            public void setBloodSugar(double BloodSugar) {
                this.BloodSugar = BloodSugar;
            }

            public int getHeartRate() {
                return HeartRate;
            }

            public void setHeartRate(int HeartRate) {
                this.HeartRate = HeartRate;
            }
        }

        /**
         * Has the same fields as DeliveryList's PresItemsBean but is a distinct class, so a method
         * typed to one cannot take the other.
         */
        public static class PresItemsBean {

            private String PresID;
            private String PresType;
            private int PresStatus;
            private List<PresItemInfosBean> PresItemInfos;

            public String getPresID() {
                return PresID;
            }

            public void setPresID(String PresID) {
                this.PresID = PresID;
            }

            public String getPresType() {
                return PresType;
            }

            public void setPresType(String PresType) {
                this.PresType = PresType;
            }

            public int getPresStatus() {
                return PresStatus;
            }

            public void setPresStatus(int PresStatus) {
                this.PresStatus = PresStatus;
            }

            public List<PresItemInfosBean> getPresItemInfos() {
                return PresItemInfos;
            }

            /**
             * Stores the passed list reference as is, and getPresItemInfos hands back that same
             * instance.
             */
            public void setPresItemInfos(List<PresItemInfosBean> PresItemInfos) {
                this.PresItemInfos = PresItemInfos;
            }

            public static class PresItemInfosBean {

                private String ItemName;
                private String PriceInfo;
                private String GroupIndex;
                /**
                 * An int with no range check, so a negative value is stored unchanged.
                 */
                private int Quantity;

                public String getItemName() {
                    return ItemName;
                }

                public void setItemName(String ItemName) {
                    this.ItemName = ItemName;
                }

                public String getPriceInfo() {
                    return PriceInfo;
                }

                public void setPriceInfo(String PriceInfo) {
                    this.PriceInfo = PriceInfo;
                }

                public String getGroupIndex() {
                    return GroupIndex;
                }

                public void setGroupIndex(String GroupIndex) {
                    this.GroupIndex = GroupIndex;
                }

                public int getQuantity() {
                    return Quantity;
                }

                public void setQuantity(int Quantity) {
                    this.Quantity = Quantity;
                }
            }
        }
    }
}
