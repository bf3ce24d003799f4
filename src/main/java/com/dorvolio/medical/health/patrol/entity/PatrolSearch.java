/*
 * Holds a reply envelope made of an integer error code, a message of any type and a list of item
 * rows. Each row is a flat set of prescription-line values, with paired code and name fields for
 * usage, frequency and units. The envelope and its rows are plain mutable beans: each setter
 * stores its argument as given and each getter returns the stored reference, with no validation,
 * copying or derived values. Both classes implement Serializable, so an instance can be written
 * with Java serialization as long as the list it holds is itself serializable.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field or member changes it, and bytes written before the change then fail
 * to read back with InvalidClassException.
 */
public class PatrolSearch implements Serializable {

    /**
     * Starts at 0 until set; the class gives no code a meaning, so callers decide which values
     * count as success.
     */
    private int ErrorCode;
    /**
     * Typed as Object rather than String, so any value that is set is kept as is. Callers must
     * check its type before treating it as text; it is null until set.
     */
    private Object Message;

    /**
     * Null until setData is called, and an empty list stays empty, so callers must handle both
     * null and zero rows before indexing.
     */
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this object's contents.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so a row holds no reference to an enclosing PatrolSearch and can be built
     * alone. It must also be Serializable, because serializing the envelope writes every row in
     * its list, and a non-serializable row would make that throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String ID;
        private String PresID;
        private String PrescriptionNo;
        /**
         * SEQ is text here, unlike the int SEQ of PatrolType.DataBean, so sorting rows by it
         * compares strings: "10" orders before "9".
         */
        private String SEQ;
        /**
         * Kept as an int, while the matching field of PrescriAdd.PrescriptionItemBean is a String,
         * so copying between them needs String.valueOf or Integer.parseInt.
         */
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
         * Dosage and DosageTotal are doubles defaulting to 0.0, so an unset value cannot be told
         * apart from an explicit zero; DosageQuantity is text even though it sits beside them.
         */
        private double Dosage;
        private double DosageTotal;
        private String DosageUnitCode;
        private String DosageUnitName;
        private String DosageQuantity;
        private String QuantityUnitCode;
        private String QuantityUnitName;
        private int PresDay;
        /**
         * Quantity is held as text while the prices beside it are doubles, so arithmetic across
         * them needs parsing first. A non-numeric value such as "abc" makes Double.parseDouble
         * throw NumberFormatException.
         */
        private String Quantity;
        private String UnitCode;
        private String UnitName;
        /**
         * UnitPrice and Price are separately stored doubles; nothing here computes one from the
         * other or from Quantity and Discount, so whoever sets them keeps them consistent. As
         * doubles they carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double UnitPrice;
        private double Price;
        private String Profit;
        /**
         * IsDeleted and CanDiscount are ints rather than booleans, so any integer passes through
         * the setters unchanged; the class defines no flag values.
         */
        private int IsDeleted;
        private int CanDiscount;
        private double Discount;
        /**
         * An Object here, unlike the String DiscountId of PrescriAdd.PrescriptionItemBean, so
         * comparing the two needs a type check or cast.
         */
        private Object DiscountId;
        private int InventoryQuantity;
        /**
         * AttentionRemark, CanDiscount and InventoryQuantity have no counterpart in
         * PrescriAdd.PrescriptionItemBean, so they cannot be carried over if a row is mapped onto
         * that type.
         */
        private String AttentionRemark;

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

        public int getCanDiscount() {
            return CanDiscount;
        }

        public void setCanDiscount(int CanDiscount) {
            this.CanDiscount = CanDiscount;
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

        public int getInventoryQuantity() {
            return InventoryQuantity;
        }

        public void setInventoryQuantity(int InventoryQuantity) {
            this.InventoryQuantity = InventoryQuantity;
        }

        public String getAttentionRemark() {
            return AttentionRemark;
        }

        public void setAttentionRemark(String AttentionRemark) {
            this.AttentionRemark = AttentionRemark;
        }
    }
}
