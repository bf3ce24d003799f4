/*
 * A response envelope for a list of devices or goods: an integer error code, a free-form message
 * and a list of DeviceModel items. Unlike the other models here it has no JSON constructor, so its
 * values arrive only through the setters. The getters return the stored references as they are, so
 * a caller that changes the returned list changes this object's list too.
 */
package com.dorvolio.medical.health.model;

import java.util.List;

public class DeviceResponse {

    /**
     * Stays 0 until setErrorCode is called, because a Java int field starts at 0.
     */
    private int ErrorCode;
    /**
     * Typed as Object, so the message can be any value; a caller must check its type before
     * casting.
     */
    private Object Message;
    /**
     * Null until setData is called. Nothing here fills or copies it.
     */
    private List<DeviceModel> Data;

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

    public List<DeviceModel> getData() {
        return Data;
    }

    public void setData(List<DeviceModel> Data) {
        this.Data = Data;
    }

    /**
     * One item in the response list: prices, counts, naming fields and two untyped lists. It is a
     * static nested class, so it holds no reference to an enclosing DeviceResponse.
     */
    public static class DeviceModel {

        /**
         * Price and OutPrice are whole numbers, while LeasePrice is a double.
         */
        private int Price;
        private int OutPrice;
        /**
         * Kept apart from Quantity, and no code here links the two counts.
         */
        private int LeftQuantity;
        private String ID;
        private String GoodName;
        private double LeasePrice;
        private int Quantity;
        private String GoodModel;
        private String UnitName;
        /**
         * The element type of this list and of GoodMac is left open, so callers can read the
         * elements only as Object.
         */
        private List<?> GoodSettlement;
        private List<?> GoodMac;

        public int getLeftQuantity() {
            return LeftQuantity;
        }

        public void setLeftQuantity(int LeftQuantity) {
            this.LeftQuantity = LeftQuantity;
        }

        public int getOutPrice() {
            return OutPrice;
        }

        public void setOutPrice(int OutPrice) {
            this.OutPrice = OutPrice;
        }

        public String getGoodModel() {
            return GoodModel;
        }

        public void setGoodModel(String GoodModel) {
            this.GoodModel = GoodModel;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public String getGoodName() {
            return GoodName;
        }

        public void setGoodName(String GoodName) {
            this.GoodName = GoodName;
        }


        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getLeasePrice() {
            return LeasePrice;
        }

        public void setLeasePrice(double LeasePrice) {
            this.LeasePrice = LeasePrice;
        }

        public List<?> getGoodSettlement() {
            return GoodSettlement;
        }

        public void setGoodSettlement(List<?> GoodSettlement) {
            this.GoodSettlement = GoodSettlement;
        }

        public List<?> getGoodMac() {
            return GoodMac;
        }

        public void setGoodMac(List<?> GoodMac) {
            this.GoodMac = GoodMac;
        }
    }
}
