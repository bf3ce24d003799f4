/*
 * Holds one treatment order: an ID, interval and execute names, begin and end strings, a remark
 * and a list of priced items. The JSON constructor fills the scalar fields first and then builds
 * one ItemListBean for each element of "ItemList".
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivingTreatment implements Serializable {

    private static final long serialVersionUID = 5565388687101344366L;

    private String OdID;
    private String OutcallIntervalName;
    private String ExecuteBegin;
    private String ExecuteEnd;
    private String ExecuteName;
    private String Remark;
    /**
     * Starts as an empty ArrayList, so getItemList returns an empty list and not null when no
     * items were parsed. That holds unless setItemList(null) is called.
     */
    private List<ItemListBean> ItemList = new ArrayList<>();

    public LivingTreatment() {

    }

    /**
     * Missing string keys become "" through optString before any item parsing starts.
     */
    public LivingTreatment(JSONObject data) {
        JSONObject obj = FixedJSONObject.fixJSONObject(data);
        OdID = obj.optString("OdID");
        OutcallIntervalName = obj.optString("OutcallIntervalName");
        ExecuteName = obj.optString("ExecuteName");
        ExecuteBegin = obj.optString("ExecuteBegin");
        ExecuteEnd = obj.optString("ExecuteEnd");
        Remark = obj.optString("Remark");
        // The catch covers only the item loop. A failure there keeps the scalar fields and any
        // items already added, and skips the rest. For example, [{…}, 5, {…}] adds the first item,
        // throws at index 1 and never reaches the third.
        try {
            if (obj.has("ItemList")) {
                JSONArray dataList = obj.optJSONArray("ItemList");
                // optJSONArray returns null when the value is not an array, and this check skips
                // that case. An empty array also adds nothing.
                if (dataList != null && dataList.length() > 0) {
                    for (int i = 0; i < dataList.length(); i++) {
                        // getJSONObject throws a JSONException when an element is not an object.
                        // That exception ends the loop early.
                        JSONObject dataObj = dataList.getJSONObject(i);
                        ItemListBean dataInfo = new ItemListBean(dataObj);
                        ItemList.add(dataInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getOdID() {
        return OdID;
    }

    public void setOdID(String odID) {
        OdID = odID;
    }

    public String getOutcallIntervalName() {
        return OutcallIntervalName;
    }

    public void setOutcallIntervalName(String outcallIntervalName) {
        OutcallIntervalName = outcallIntervalName;
    }

    public String getExecuteBegin() {
        return ExecuteBegin;
    }

    public void setExecuteBegin(String executeBegin) {
        ExecuteBegin = executeBegin;
    }

    public String getExecuteEnd() {
        return ExecuteEnd;
    }

    public void setExecuteEnd(String executeEnd) {
        ExecuteEnd = executeEnd;
    }

    public String getExecuteName() {
        return ExecuteName;
    }

    public void setExecuteName(String executeName) {
        ExecuteName = executeName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }


    /**
     * One line of a treatment: name, price string and quantity. It must be Serializable because
     * LivingTreatment serializes its ItemList. Otherwise a treatment that has items would fail
     * with NotSerializableException.
     */
    public static class ItemListBean implements Serializable {

        private String ItemName;
        private String ItemPrice;
        private int Quantity;

        public ItemListBean() {

        }

        /**
         * A missing ItemName or ItemPrice becomes "", and a missing Quantity becomes 0. The price
         * stays text and is not parsed as a number.
         */
        public ItemListBean(JSONObject data) {
            JSONObject obj = FixedJSONObject.fixJSONObject(data);
            ItemName = obj.optString("ItemName");
            ItemPrice = obj.optString("ItemPrice");
            Quantity = obj.optInt("Quantity");
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getItemPrice() {
            return ItemPrice;
        }

        public void setItemPrice(String ItemPrice) {
            this.ItemPrice = ItemPrice;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }
    }
}
