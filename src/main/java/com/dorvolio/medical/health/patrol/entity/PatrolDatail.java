/*
 * Holds a nested, mutable record: an int code and a message string wrap one DataBean, which groups
 * a case-info object, a list of diagnosis entries and two separately typed prescription lists, the
 * second of which nests its own item lists. Every class is a plain holder of fields and accessors
 * with no logic, so values go in only through setters and come out through getters that return the
 * stored references directly. Every class here implements Serializable, so the whole graph can go
 * through Java object serialization as long as every value placed in it is serializable too.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure; adding, removing or retyping a field here or in a nested class makes bytes written
 * before the change fail to read back with InvalidClassException.
 */
public class PatrolDatail implements Serializable {

    /**
     * Defaults to 0 until set, which cannot be told apart from an explicit 0.
     */
    private int ErrorCode;
    private String Message;
    /**
     * Null until set, so callers must check it before walking into CaseInfo or the lists below.
     */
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

    /**
     * Returns the held reference itself, not a copy, so changes made through it show up in this
     * object.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The payload object: no field is filled by default, so any of the four members may be null
     * when read.
     */
    public static class DataBean implements Serializable {

        private CaseInfoBean CaseInfo;
        /**
         * Java serialization writes field names as they stand, so renaming this or any other field
         * breaks reading of previously serialized objects.
         */
        private List<DiagnosisListBean> DiagnosisList;
        /**
         * Element type PresItemListBean, distinct from PresItemLists below although the names
         * differ by one letter; the two lists are independent and nothing here keeps them in step.
         */
        private List<PresItemListBean> PresItemList;
        /**
         * Its elements nest a further list of item rows, making this the deepest branch of the
         * graph.
         */
        private List<PresItemListsBeans> PresItemLists;

        public CaseInfoBean getCaseInfo() {
            return CaseInfo;
        }

        public void setCaseInfo(CaseInfoBean CaseInfo) {
            this.CaseInfo = CaseInfo;
        }

        public List<DiagnosisListBean> getDiagnosisList() {
            return DiagnosisList;
        }

        public void setDiagnosisList(List<DiagnosisListBean> DiagnosisList) {
            this.DiagnosisList = DiagnosisList;
        }

        /**
         * Returns the stored list reference; it is null until set, and adding or removing elements
         * through it changes this bean's contents.
         */
        public List<PresItemListBean> getPresItemList() {
            return PresItemList;
        }

        public void setPresItemList(List<PresItemListBean> PresItemList) {
            this.PresItemList = PresItemList;
        }

        public List<PresItemListsBeans> getPresItemLists() {
            return PresItemLists;
        }

        public void setPresItemLists(List<PresItemListsBeans> PresItemLists) {
            this.PresItemLists = PresItemLists;
        }

        /**
         * Element of PresItemLists: a block of scalar columns, its own list of
         * PrescriptionWithItemsBean rows, and two extra members, isCheckBox and PresType, declared
         * after that block.
         */
        public static class PresItemListsBeans implements Serializable {

            private String ID;
            private int CID;
            private String PID;
            /**
             * PLID, Remark and ReviewDate are typed Object, so any value fits at compile time;
             * readers must check and cast, and for serialization whatever is stored must itself be
             * Serializable or writing the graph throws NotSerializableException.
             */
            private Object PLID;
            private String PCID;
            private String CaseID;
            private String StorehouseID;
            private String PrescriptionNo;
            /**
             * Type through IsExpect are ints that default to 0 when never set, so an absent value
             * and a real 0 look the same.
             */
            private int Type;
            private int Tag;
            private int Count;
            private String FeeID;
            private String FeeNo;
            private int Status;
            private int Upload;
            private int IsExpect;
            private Object Remark;
            private String DocID;
            private String DocName;
            private Object ReviewDate;
            private String OpID;
            private String OpName;
            /**
             * Kept as raw text; nothing here parses or checks its format.
             */
            private String OpDate;
            /**
             * Null until set; each row is a full PrescriptionWithItemsBean.
             */
            private List<PrescriptionWithItemsBean> PrescriptionWithItems;

            /**
             * A plain boolean, false by default; its accessors are isCheckBox() and setCheckBox,
             * so under JavaBeans naming the property is checkBox, not isCheckBox.
             */
            private boolean isCheckBox;

            /**
             * Separate from PresItemListBean.PresType; setting one never affects the other.
             */
            private String PresType;

            public String getPresType() {
                return PresType;
            }

            /**
             * The parameter is lower-case presType, so the unqualified assignment still targets
             * the field PresType; renaming the parameter to match the field would turn this into a
             * self-assignment that leaves the field unchanged.
             */
            public void setPresType(String presType) {
                PresType = presType;
            }

            public boolean isCheckBox() {
                return isCheckBox;
            }

            /**
             * The parameter name differs from the field, so no this qualifier is needed here
             * either.
             */
            public void setCheckBox(boolean checkBox) {
                isCheckBox = checkBox;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public int getCID() {
                return CID;
            }

            public void setCID(int CID) {
                this.CID = CID;
            }

            public String getPID() {
                return PID;
            }

            public void setPID(String PID) {
                this.PID = PID;
            }

            /**
             * Returns whatever object was stored, with no type; callers must cast it.
             */
            public Object getPLID() {
                return PLID;
            }

            public void setPLID(Object PLID) {
                this.PLID = PLID;
            }

            public String getPCID() {
                return PCID;
            }

            public void setPCID(String PCID) {
                this.PCID = PCID;
            }

            public String getCaseID() {
                return CaseID;
            }

            public void setCaseID(String CaseID) {
                this.CaseID = CaseID;
            }

            public String getStorehouseID() {
                return StorehouseID;
            }

            public void setStorehouseID(String StorehouseID) {
                this.StorehouseID = StorehouseID;
            }

            public String getPrescriptionNo() {
                return PrescriptionNo;
            }

            public void setPrescriptionNo(String PrescriptionNo) {
                this.PrescriptionNo = PrescriptionNo;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public int getTag() {
                return Tag;
            }

            public void setTag(int Tag) {
                this.Tag = Tag;
            }

            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public String getFeeID() {
                return FeeID;
            }

            public void setFeeID(String FeeID) {
                this.FeeID = FeeID;
            }

            public String getFeeNo() {
                return FeeNo;
            }

            public void setFeeNo(String FeeNo) {
                this.FeeNo = FeeNo;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getUpload() {
                return Upload;
            }

            public void setUpload(int Upload) {
                this.Upload = Upload;
            }

            public int getIsExpect() {
                return IsExpect;
            }

            public void setIsExpect(int IsExpect) {
                this.IsExpect = IsExpect;
            }

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public String getDocID() {
                return DocID;
            }

            public void setDocID(String DocID) {
                this.DocID = DocID;
            }

            public String getDocName() {
                return DocName;
            }

            public void setDocName(String DocName) {
                this.DocName = DocName;
            }

            public Object getReviewDate() {
                return ReviewDate;
            }

            public void setReviewDate(Object ReviewDate) {
                this.ReviewDate = ReviewDate;
            }

            public String getOpID() {
                return OpID;
            }

            public void setOpID(String OpID) {
                this.OpID = OpID;
            }

            public String getOpName() {
                return OpName;
            }

            public void setOpName(String OpName) {
                this.OpName = OpName;
            }

            public String getOpDate() {
                return OpDate;
            }

            public void setOpDate(String OpDate) {
                this.OpDate = OpDate;
            }

            /**
             * Returns the stored list reference itself; may be null.
             */
            public List<PrescriptionWithItemsBean> getPrescriptionWithItems() {
                return PrescriptionWithItems;
            }

            public void setPrescriptionWithItems(List<PrescriptionWithItemsBean> PrescriptionWithItems) {
                this.PrescriptionWithItems = PrescriptionWithItems;
            }

            /**
             * One row inside PrescriptionWithItems, a flat holder of text codes, names and numeric
             * amounts; it holds no reference to its parent, so any link back rests only on list
             * membership or on values stored in fields such as PresID.
             */
            public static class PrescriptionWithItemsBean implements Serializable {

                private String ID;
                private String PresID;
                private String PrescriptionNo;
                /**
                 * SEQ is stored as text, so any ordering by it is lexical, where "10" sorts before
                 * "9".
                 */
                private String SEQ;
                private int ItemType;
                private String ItemCode;
                private String ItemName;
                private String MedSpe;
                private String Capacity;
                private String MakePlace;
                private String GroupID;
                private String UsageCode;
                private String UsageName;
                private String FrequencyCode;
                private String FrequencyName;
                /**
                 * Dosage and DosageTotal are doubles defaulting to 0.0; nothing here derives one
                 * from the other.
                 */
                private double Dosage;
                private double DosageTotal;
                private String DosageUnitCode;
                private String DosageUnitName;
                /**
                 * DosageQuantity is a String while Dosage is a double, so numeric use needs
                 * parsing, which throws NumberFormatException on non-numeric text.
                 */
                private String DosageQuantity;
                private String QuantityUnitCode;
                private String QuantityUnitName;
                private int PresDay;
                /**
                 * Quantity is a String here but an int in PresItemInfosBean, so copying between
                 * the two needs a conversion.
                 */
                private String Quantity;
                private String UnitCode;
                private String UnitName;
                /**
                 * UnitPrice and Price are binary doubles, so sums can carry small rounding errors;
                 * for example 0.1 + 0.2 gives 0.30000000000000004.
                 */
                private double UnitPrice;
                private double Price;
                /**
                 * Text, not a number, unlike the price fields beside it.
                 */
                private String Profit;
                /**
                 * An int that defaults to 0; nothing in this class filters rows on it.
                 */
                private int IsDeleted;
                private double Discount;
                /**
                 * Untyped like PLID, so the same cast and Serializable rules apply.
                 */
                private Object DiscountId;

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getPresID() {
                    return PresID;
                }

                public void setPresID(String PresID) {
                    this.PresID = PresID;
                }

                public String getPrescriptionNo() {
                    return PrescriptionNo;
                }

                public void setPrescriptionNo(String PrescriptionNo) {
                    this.PrescriptionNo = PrescriptionNo;
                }

                public String getSEQ() {
                    return SEQ;
                }

                public void setSEQ(String SEQ) {
                    this.SEQ = SEQ;
                }

                public int getItemType() {
                    return ItemType;
                }

                public void setItemType(int ItemType) {
                    this.ItemType = ItemType;
                }

                public String getItemCode() {
                    return ItemCode;
                }

                public void setItemCode(String ItemCode) {
                    this.ItemCode = ItemCode;
                }

                public String getItemName() {
                    return ItemName;
                }

                public void setItemName(String ItemName) {
                    this.ItemName = ItemName;
                }

                public String getMedSpe() {
                    return MedSpe;
                }

                public void setMedSpe(String MedSpe) {
                    this.MedSpe = MedSpe;
                }

                public String getCapacity() {
                    return Capacity;
                }

                public void setCapacity(String Capacity) {
                    this.Capacity = Capacity;
                }

                public String getMakePlace() {
                    return MakePlace;
                }

                public void setMakePlace(String MakePlace) {
                    this.MakePlace = MakePlace;
                }

                public String getGroupID() {
                    return GroupID;
                }

                public void setGroupID(String GroupID) {
                    this.GroupID = GroupID;
                }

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

                public String getFrequencyCode() {
                    return FrequencyCode;
                }

                public void setFrequencyCode(String FrequencyCode) {
                    this.FrequencyCode = FrequencyCode;
                }

                public String getFrequencyName() {
                    return FrequencyName;
                }

                public void setFrequencyName(String FrequencyName) {
                    this.FrequencyName = FrequencyName;
                }

                public double getDosage() {
                    return Dosage;
                }

                public void setDosage(double Dosage) {
                    this.Dosage = Dosage;
                }

                public double getDosageTotal() {
                    return DosageTotal;
                }

                public void setDosageTotal(double DosageTotal) {
                    this.DosageTotal = DosageTotal;
                }

                public String getDosageUnitCode() {
                    return DosageUnitCode;
                }

                public void setDosageUnitCode(String DosageUnitCode) {
                    this.DosageUnitCode = DosageUnitCode;
                }

                public String getDosageUnitName() {
                    return DosageUnitName;
                }

                public void setDosageUnitName(String DosageUnitName) {
                    this.DosageUnitName = DosageUnitName;
                }

                public String getDosageQuantity() {
                    return DosageQuantity;
                }

                public void setDosageQuantity(String DosageQuantity) {
                    this.DosageQuantity = DosageQuantity;
                }

                public String getQuantityUnitCode() {
                    return QuantityUnitCode;
                }

                public void setQuantityUnitCode(String QuantityUnitCode) {
                    this.QuantityUnitCode = QuantityUnitCode;
                }

                public String getQuantityUnitName() {
                    return QuantityUnitName;
                }

                public void setQuantityUnitName(String QuantityUnitName) {
                    this.QuantityUnitName = QuantityUnitName;
                }

                public int getPresDay() {
                    return PresDay;
                }

                public void setPresDay(int PresDay) {
                    this.PresDay = PresDay;
                }

                public String getQuantity() {
                    return Quantity;
                }

                public void setQuantity(String Quantity) {
                    this.Quantity = Quantity;
                }

                public String getUnitCode() {
                    return UnitCode;
                }

                public void setUnitCode(String UnitCode) {
                    this.UnitCode = UnitCode;
                }

                public String getUnitName() {
                    return UnitName;
                }

                public void setUnitName(String UnitName) {
                    this.UnitName = UnitName;
                }

                public double getUnitPrice() {
                    return UnitPrice;
                }

                public void setUnitPrice(double UnitPrice) {
                    this.UnitPrice = UnitPrice;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public String getProfit() {
                    return Profit;
                }

                public void setProfit(String Profit) {
                    this.Profit = Profit;
                }

                public int getIsDeleted() {
                    return IsDeleted;
                }

                public void setIsDeleted(int IsDeleted) {
                    this.IsDeleted = IsDeleted;
                }

                public double getDiscount() {
                    return Discount;
                }

                public void setDiscount(double Discount) {
                    this.Discount = Discount;
                }

                public Object getDiscountId() {
                    return DiscountId;
                }

                public void setDiscountId(Object DiscountId) {
                    this.DiscountId = DiscountId;
                }
            }
        }

        /**
         * Entry of DiagnosisList; Sort is an int defaulting to 0 and nothing here orders the list
         * by it, so list order is whatever order the setter received.
         */
        public static class DiagnosisListBean implements Serializable {

            private String DiseaseName;
            private int Sort;

            public String getDiseaseName() {
                return DiseaseName;
            }

            public void setDiseaseName(String DiseaseName) {
                this.DiseaseName = DiseaseName;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }
        }

        /**
         * Same six fields as PatrolPast.DataBean but a separate type, so values cannot be passed
         * between the two without copying field by field.
         */
        public static class CaseInfoBean implements Serializable {

            private int CaseTypeCode;
            private String CaseTypeName;
            private String DocName;
            private String FirstDiagnosis;
            private String OpDate;
            private String PcID;

            public String getPcID() {
                return PcID;
            }

            /**
             * As in setPresType, the lower-case parameter is what lets the unqualified assignment
             * reach the field.
             */
            public void setPcID(String pcID) {
                PcID = pcID;
            }

            public String getDocName() {
                return DocName;
            }

            public void setDocName(String DocName) {
                this.DocName = DocName;
            }

            public int getCaseTypeCode() {
                return CaseTypeCode;
            }

            public void setCaseTypeCode(int CaseTypeCode) {
                this.CaseTypeCode = CaseTypeCode;
            }

            public String getCaseTypeName() {
                return CaseTypeName;
            }

            public void setCaseTypeName(String CaseTypeName) {
                this.CaseTypeName = CaseTypeName;
            }

            public String getFirstDiagnosis() {
                return FirstDiagnosis;
            }

            public void setFirstDiagnosis(String FirstDiagnosis) {
                this.FirstDiagnosis = FirstDiagnosis;
            }

            public String getOpDate() {
                return OpDate;
            }

            public void setOpDate(String OpDate) {
                this.OpDate = OpDate;
            }
        }

        /**
         * Element of PresItemList: an id, an int status, a text type and a list of simpler line
         * entries.
         */
        public static class PresItemListBean implements Serializable {

            private String PresID;
            /**
             * Defaults to 0 when never set.
             */
            private int PresStatus;
            private String PresType;
            /**
             * Null until set; unlike PrescriptionWithItems, its elements carry only four fields.
             */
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

            public void setPresItemInfos(List<PresItemInfosBean> PresItemInfos) {
                this.PresItemInfos = PresItemInfos;
            }

            /**
             * Four-field line entry: PriceInfo and GroupIndex are text, and Quantity is an int,
             * unlike the String Quantity on PrescriptionWithItemsBean.
             */
            public static class PresItemInfosBean implements Serializable {

                private String ItemName;
                private String PriceInfo;
                /**
                 * Kept as a String, so comparing or sorting by it is lexical rather than numeric.
                 */
                private String GroupIndex;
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
