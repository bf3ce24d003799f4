/*
 * Holds one drug entry: standard drug type name, storehouse ID, name, specification, capacity,
 * maker, sale price, unit and quantity, all strings. MedModelList finds entries by comparing
 * StorehouseID, so that field serves as the lookup key.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

public class MedModel {

    private String MyStandardDrugTypeName;

    public void setMyStandardDrugTypeName(String myStandardDrugTypeName) {
        MyStandardDrugTypeName = myStandardDrugTypeName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public void setMakePlace(String makePlace) {
        MakePlace = makePlace;
    }

    public void setCapacity(String capacity) {
        Capacity = capacity;
    }

    public void setMedSpe(String medSpe) {
        MedSpe = medSpe;
    }

    public void setMedName(String medName) {
        MedName = medName;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public void setStorehouseID(String storehouseID) {
        StorehouseID = storehouseID;
    }

    /**
     * Each key matches its field name, and optString gives an empty string for an absent key.
     * StorehouseID is therefore non-null after this constructor. Declaring the fields below the
     * constructor does not change the reads.
     */
    public MedModel(JSONObject jsonObject) {

        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);

        MyStandardDrugTypeName = jsonObject.optString("MyStandardDrugTypeName");
        StorehouseID = jsonObject.optString("StorehouseID");
        MedName = jsonObject.optString("MedName");
        MedSpe = jsonObject.optString("MedSpe");//规格
        Capacity = jsonObject.optString("Capacity");
        MakePlace = jsonObject.optString("MakePlace");
        SalePrice = jsonObject.optString("SalePrice");
        UnitName = jsonObject.optString("UnitName");
        Quantity = jsonObject.optString("Quantity");
    }

    private String UnitName;

    private String SalePrice;

    private String MakePlace;

    private String Capacity;

    private String MedSpe;

    private String MedName;

    private String Quantity;//显示备量

    private String StorehouseID;//  是那个系统的id

    /**
     * Leaves every field null, including StorehouseID, until the matching setter is called.
     */
    public MedModel() {

    }

    public String getMyStandardDrugTypeName() {
        return MyStandardDrugTypeName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public String getMakePlace() {
        return MakePlace;
    }

    public String getCapacity() {
        return Capacity;
    }

    public String getMedSpe() {
        return MedSpe;
    }

    public String getMedName() {
        return MedName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getStorehouseID() {
        return StorehouseID;
    }

}
