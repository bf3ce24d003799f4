/*
 * Holds one prescription record: header values such as identifiers, type, status and prescription
 * number, followed by a list of line items. Every line-item field is a String, including
 * quantities, prices, days and flags, so numbers are carried as text and any arithmetic needs
 * parsing by the caller. The header and its items are plain mutable beans with no validation.
 * Setters store references as given and getters return them, so the item list is shared, not
 * copied.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

/**
 * Not Serializable, unlike PatrolSearch, and declares no constructor, so the implicit no-argument
 * constructor leaves every field null.
 */
public class PrescriAdd {

    /**
     * FeeNo, FeeID and PLID are typed Object, so any value that is set, including null, is kept
     * without conversion. Callers must check its type before use.
     */
    private Object FeeNo;
    private String CID;
    private String CaseID;
    /**
     * Count is text and nothing ties it to the size of PrescriptionItem; a value of "3" alongside
     * two items is stored as is.
     */
    private String Count;
    private String DocID;
    private String Upload;
    /**
     * OpDate is an unparsed string; no format is checked.
     */
    private String OpDate;
    private Object FeeID;
    private String ID;
    private String StorehouseID;
    private String PCID;
    private String Tag;
    private Object PLID;
    private String DocName;
    private String Type;
    private String Status;
    /**
     * The header PrescriptionNo and each item's own PrescriptionNo are separate fields, and
     * nothing here keeps them equal; setting one leaves the others untouched.
     */
    private String PrescriptionNo;
    private String PID;
    /**
     * Null until setPrescriptionItem is called; an empty list means no items, so callers must
     * handle both null and empty.
     */
    private List<PrescriptionItemBean> PrescriptionItem;

    public Object getFeeNo() {
        return FeeNo;
    }

    public void setFeeNo(Object FeeNo) {
        this.FeeNo = FeeNo;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getCaseID() {
        return CaseID;
    }

    public void setCaseID(String CaseID) {
        this.CaseID = CaseID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getPrescriptionNo() {
        return PrescriptionNo;
    }

    public void setPrescriptionNo(String PrescriptionNo) {
        this.PrescriptionNo = PrescriptionNo;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String DocID) {
        this.DocID = DocID;
    }

    public String getUpload() {
        return Upload;
    }

    public void setUpload(String Upload) {
        this.Upload = Upload;
    }

    public String getOpDate() {
        return OpDate;
    }

    public void setOpDate(String OpDate) {
        this.OpDate = OpDate;
    }

    public Object getFeeID() {
        return FeeID;
    }

    public void setFeeID(Object FeeID) {
        this.FeeID = FeeID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStorehouseID() {
        return StorehouseID;
    }

    public void setStorehouseID(String StorehouseID) {
        this.StorehouseID = StorehouseID;
    }

    public String getPCID() {
        return PCID;
    }

    public void setPCID(String PCID) {
        this.PCID = PCID;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public Object getPLID() {
        return PLID;
    }

    public void setPLID(Object PLID) {
        this.PLID = PLID;
    }

    public String getDocName() {
        return DocName;
    }

    public void setDocName(String DocName) {
        this.DocName = DocName;
    }

    /**
     * Returns the stored list itself, so adding items through the result changes this record.
     */
    public List<PrescriptionItemBean> getPrescriptionItem() {
        return PrescriptionItem;
    }

    public void setPrescriptionItem(List<PrescriptionItemBean> PrescriptionItem) {
        this.PrescriptionItem = PrescriptionItem;
    }

    /**
     * Static nested line item with the same fields as PatrolSearch.DataBean except CanDiscount,
     * InventoryQuantity and AttentionRemark, but with every field typed String. Moving a row
     * across means converting each numeric value: a Dosage of 2.5 becomes "2.5" through
     * String.valueOf, and a PresDay of 7 becomes "7".
     */
    public static class PrescriptionItemBean {
        private String ID;
        private String ItemType;
        private String ItemCode;
        private String ItemName;
        private String MedSpe;
        private String Capacity;
        private String MakePlace;
        private String UsageCode;
        private String PresID;
        private String FrequencyCode;
        /**
         * Dosage is text, so "2.50" and "2.5" are different strings though equal as numbers;
         * compare by parsing when the numeric value matters.
         */
        private String Dosage;
        private String DosageQuantity;
        private String DosageUnitCode;
        private String QuantityUnitCode;
        private String PresDay;
        private String Quantity;
        private String UnitCode;
        /**
         * Price and UnitPrice are independent strings; no total is derived from UnitPrice and
         * Quantity here, so callers must keep them consistent.
         */
        private String Price;
        private String UnitPrice;
        private String GroupID;
        private String PrescriptionNo;
        private String SEQ;
        private String FrequencyName;
        private String UsageName;
        private String UnitName;
        private String DosageUnitName;
        private String QuantityUnitName;
        private String DosageTotal;
        private String Profit;
        /**
         * IsDeleted is a String here but an int in PatrolSearch.DataBean. Carrying it across needs
         * Integer.parseInt, which throws NumberFormatException on non-numeric text such as "yes".
         */
        private String IsDeleted;
        private String Discount;
        /**
         * Stored as a String, and the setter only accepts String, so the value is always a String
         * or null.
         */
        private String DiscountId;

        public String  getCapacity() {
            return Capacity;
        }

        public void setCapacity(String Capacity) {
            this.Capacity = Capacity;
        }

        public String   getProfit() {
            return Profit;
        }

        public void setProfit(String Profit) {
            this.Profit = Profit;
        }

        /**
         * Declared to return Object although the field holds a String, so callers that need text
         * must cast the result to String.
         */
        public Object getDiscountId() {
            return DiscountId;
        }

        public void setDiscountId(String DiscountId) {
            this.DiscountId = DiscountId;
        }

        public String  getMedSpe() {
            return MedSpe;
        }

        public void setMedSpe(String MedSpe) {
            this.MedSpe = MedSpe;
        }

        public String   getPresID() {
            return PresID;
        }

        public void setPresID(String PresID) {
            this.PresID = PresID;
        }

        public String   getGroupID() {
            return GroupID;
        }

        public void setGroupID(String GroupID) {
            this.GroupID = GroupID;
        }

        public String  getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String  getDosageUnitName() {
            return DosageUnitName;
        }

        public void setDosageUnitName(String DosageUnitName) {
            this.DosageUnitName = DosageUnitName;
        }

        public String  getPrescriptionNo() {
            return PrescriptionNo;
        }

        public void setPrescriptionNo(String PrescriptionNo) {
            this.PrescriptionNo = PrescriptionNo;
        }

        public String  getItemType() {
            return ItemType;
        }

        public void setItemType(String ItemType) {
            this.ItemType = ItemType;
        }

        /**
         * SEQ is text, so ordering items by it compares characters: "10" sorts before "9".
         */
        public String  getSEQ() {
            return SEQ;
        }

        public void setSEQ(String SEQ) {
            this.SEQ = SEQ;
        }

        public String   getMakePlace() {
            return MakePlace;
        }

        public void setMakePlace(String MakePlace) {
            this.MakePlace = MakePlace;
        }

        public String   getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String   getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String   getDosageTotal() {
            return DosageTotal;
        }

        public void setDosageTotal(String DosageTotal) {
            this.DosageTotal = DosageTotal;
        }

        public String   getDiscount() {
            return Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
        }

        public String getUnitCode() {
            return UnitCode;
        }

        public void setUnitCode(String UnitCode) {
            this.UnitCode = UnitCode;
        }

        public String   getFrequencyCode() {
            return FrequencyCode;
        }

        public void setFrequencyCode(String FrequencyCode) {
            this.FrequencyCode = FrequencyCode;
        }

        public String   getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String  getDosageQuantity() {
            return DosageQuantity;
        }

        public void setDosageQuantity(String DosageQuantity) {
            this.DosageQuantity = DosageQuantity;
        }

        public String   getPresDay() {
            return PresDay;
        }

        public void setPresDay(String PresDay) {
            this.PresDay = PresDay;
        }

        public String  getQuantityUnitCode() {
            return QuantityUnitCode;
        }

        public void setQuantityUnitCode(String QuantityUnitCode) {
            this.QuantityUnitCode = QuantityUnitCode;
        }

        public String  getDosage() {
            return Dosage;
        }

        public void setDosage(String Dosage) {
            this.Dosage = Dosage;
        }

        public String  getQuantity() {
            return Quantity;
        }

        public void setQuantity(String Quantity) {
            this.Quantity = Quantity;
        }

        public String getFrequencyName() {
            return FrequencyName;
        }

        public void setFrequencyName(String FrequencyName) {
            this.FrequencyName = FrequencyName;
        }

        public String  getUnitName() {
            return UnitName;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public String getDosageUnitCode() {
            return DosageUnitCode;
        }

        public void setDosageUnitCode(String DosageUnitCode) {
            this.DosageUnitCode = DosageUnitCode;
        }

        public String  getQuantityUnitName() {
            return QuantityUnitName;
        }

        public void setQuantityUnitName(String QuantityUnitName) {
            this.QuantityUnitName = QuantityUnitName;
        }

        public String  getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public String  getUsageCode() {
            return UsageCode;
        }

        public void setUsageCode(String UsageCode) {
            this.UsageCode = UsageCode;
        }

        /**
         * Returns the text exactly as set, with no trimming or number formatting, so a value set
         * as "12.0" comes back as "12.0", not "12".
         */
        public String  getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public String   getUsageName() {
            return UsageName;
        }

        public void setUsageName(String UsageName) {
            this.UsageName = UsageName;
        }
    }
}
