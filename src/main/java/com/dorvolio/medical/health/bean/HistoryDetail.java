/*
 * Holds one item line of detail records: item name, specification, capacity, maker, usage,
 * frequency, quantity, unit, unit price, price, a maximum, and the per-dose quantity and unit, all
 * strings, plus an int i. Values come from the JSON constructor or from the setters. Nothing here
 * computes or checks the price against quantity and unit price.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

public class HistoryDetail {
    /**
     * Not read from JSON; it stays 0 unless setI is called.
     */
    private int i;
    private String mItemName;
    private String mMedSpe;
    private String mCapacity;
    private String mMakePlace;
    private String mUsageName;   //用法
    private String mFrequencyName;  //频率
    private String mQuantity;  //数量
    private String mUnitName;  //单位
    private String mUnitPrice;  //单价
    private String mPrice;  //钱
    private String mMax;       //最大值

    private String meicishuliang;       //每次数量
    private String meicidanwei;        //每次单位

    public String getMeicishuliang() {
        return meicishuliang;
    }

    public void setMeicishuliang(String meicishuliang) {
        this.meicishuliang = meicishuliang;
    }

    public String getMeicidanwei() {
        return meicidanwei;
    }

    public void setMeicidanwei(String meicidanwei) {
        this.meicidanwei = meicidanwei;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getMax() {
        return mMax;
    }

    public void setMax(String max) {
        mMax = max;
    }

    public void setUnitPrice(String unitPrice) {
        mUnitPrice = unitPrice;
    }

    public void setUnitName(String unitName) {
        mUnitName = unitName;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public void setFrequencyName(String frequencyName) {
        mFrequencyName = frequencyName;
    }

    public void setUsageName(String usageName) {
        mUsageName = usageName;
    }

    public void setMakePlace(String makePlace) {
        mMakePlace = makePlace;
    }

    public void setCapacity(String capacity) {
        mCapacity = capacity;
    }

    public void setMedSpe(String medSpe) {
        mMedSpe = medSpe;
    }

    public void setItemName(String itemName) {
        mItemName = itemName;
    }

    public void setI(int i) {
        this.i = i;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getUnitPrice() {
        return mUnitPrice;
    }

    public String getUnitName() {
        return mUnitName;
    }

    public String getQuantity() {
        return mQuantity;
    }

    public String getFrequencyName() {
        return mFrequencyName;
    }

    public String getUsageName() {
        return mUsageName;
    }

    public String getMakePlace() {
        return mMakePlace;
    }

    public String getCapacity() {
        return mCapacity;
    }

    public String getMedSpe() {
        return mMedSpe;
    }

    public String getItemName() {
        return mItemName;
    }

    public HistoryDetail() {
    }

    public int getI() {
        return i;
    }

    public HistoryDetail(JSONObject jsonObject) {
        // Reads every key from the returned object, and optString turns any absent key into an
        // empty string.
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);

        mItemName = jsonObject.optString("ItemName");
        mMedSpe = jsonObject.optString("MedSpe");
        mCapacity = jsonObject.optString("Capacity");
        mMakePlace = jsonObject.optString("MakePlace");
        mUsageName = jsonObject.optString("UsageName");
        mFrequencyName = jsonObject.optString("FrequencyName");
        // This Quantity is separate from the per-dose count read into meicishuliang below.
        mQuantity = jsonObject.optString("Quantity");
        mUnitName = jsonObject.optString("UnitName");
        mUnitPrice = jsonObject.optString("UnitPrice");
        mPrice = jsonObject.optString("Price");
        // mMax comes from the ClinicPharmacyMaxCalculate key, not from a key named Max.
        mMax = jsonObject.optString("ClinicPharmacyMaxCalculate");
        // The per-dose fields read the keys DosageQuantity and QuantityUnitName, which differ from
        // their Java names. Renaming a field must keep these key strings unchanged.
        meicishuliang = jsonObject.optString("DosageQuantity");
        meicidanwei = jsonObject.optString("QuantityUnitName");
    }
}
