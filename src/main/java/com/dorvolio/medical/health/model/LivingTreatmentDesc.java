/*
 * Turns one JSON record of a treatment visit into a serializable object holding scalar fields,
 * vital-sign readings kept as strings, a total price and three lists. The constructor first copies
 * the scalars with optString or optDouble. It then fills the item list, the prescription list and
 * the diagnosis names, in that order, inside one try block, so a failure part way through leaves
 * the later lists empty. Each prescription builds its own nested item list the same way through
 * OutcallPresListBean. The no-argument constructor and the setters let callers fill the object by
 * hand.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivingTreatmentDesc implements Serializable {
    private static final long serialVersionUID = -3778167176209639048L;
    /**
     * FinishedTime and Status are stored as the raw strings from the JSON; no date or status
     * parsing happens here.
     */
    private String FinishedTime;
    private String Status;

    private String ExecuteName;
    private String OdID;
    private double TotalPrice;

    /**
     * Vital signs are kept as text exactly as sent, so a missing reading shows up as an empty
     * string rather than a number.
     */
    private String BloodSugar;
    private String HighPressure;
    private String LowPressure;
    private String HeartRate;

    /**
     * The three lists start empty, so a record without the matching key gives an empty list
     * instead of null unless a setter later replaces it.
     */
    private List<String> DiagnosisList = new ArrayList<>();
    private List<ItemListBean> ItemList = new ArrayList<>();
    private List<OutcallPresListBean> OutcallPresList = new ArrayList<>();

    public LivingTreatmentDesc() {

    }

    public LivingTreatmentDesc(JSONObject jsonObject) {
        // Every read below uses the object returned by FixedJSONObject.fixJSONObject, not the
        // argument itself.
        JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
        // optString returns an empty string for a missing key, so absent fields become empty
        // strings.
        OdID = object.optString("OdID");
        ExecuteName = object.optString("ExecuteName");
        FinishedTime = object.optString("FinishedTime");
        Status = object.optString("Status");

        BloodSugar = object.optString("BloodSugar");
        HighPressure = object.optString("HighPressure");
        LowPressure = object.optString("LowPressure");
        HeartRate = object.optString("HeartRate");
        // optDouble returns NaN when TotalPrice is missing or not numeric, so callers formatting
        // the price should expect NaN, not 0.
        TotalPrice = object.optDouble("TotalPrice");

        try {
            // The has check and the null check on optJSONArray together skip the list when the key
            // is absent or its value is not an array.
            if (object.has("ItemList")) {
                JSONArray jsonArray = object.optJSONArray("ItemList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws when an element is not a JSON object; the catch
                        // below then ends all parsing, so items already added stay while
                        // OutcallPresList and DiagnosisList remain empty.
                        JSONObject temp = jsonArray.getJSONObject(i);
                        ItemListBean info = new ItemListBean(temp);
                        ItemList.add(info);
                    }
                }
            }
            if (object.has("OutcallPresList")) {
                JSONArray jsonArray = object.optJSONArray("OutcallPresList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        // Errors inside a prescription's own item list are caught in its
                        // constructor and do not end this loop.
                        OutcallPresListBean info = new OutcallPresListBean(temp);
                        OutcallPresList.add(info);
                    }
                }
            }
            if (object.has("DiagnosisList")) {
                JSONArray jsonArray = object.optJSONArray("DiagnosisList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        // Only each entry's DiseaseName is kept; an entry without it still adds an
                        // empty string, so the list length matches the array length when parsing
                        // succeeds.
                        String DiseaseName = temp.optString("DiseaseName");
                        DiagnosisList.add(DiseaseName);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed, and the object keeps whatever fields and list entries were
            // set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * One billed item with its name, a price kept as a string, and an int quantity that optInt
     * sets to 0 when missing.
     */
    public static class ItemListBean implements Serializable {
        private String ItemName;
        private String ItemPrice;
        private int Quantity;

        public ItemListBean() {
        }

        public ItemListBean(JSONObject jsonObject) {
            JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
            ItemName = object.optString("ItemName");
            ItemPrice = object.optString("ItemPrice");
            Quantity = object.optInt("Quantity");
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

    /**
     * One prescription with a double price and its own item list, filled from JSON the same way as
     * the outer lists.
     */
    public static class OutcallPresListBean implements Serializable {
        private String PresName;
        private double PresPrice;
        private List<OutcallPresItemListBean> OutcallPresItemList = new ArrayList<>();

        public OutcallPresListBean() {

        }

        public OutcallPresListBean(JSONObject jsonObject) {
            JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
            PresName = object.optString("PresName");
            // As with TotalPrice, a missing or non-numeric PresPrice becomes NaN.
            PresPrice = object.optDouble("PresPrice");

            try {
                if (object.has("OutcallPresItemList")) {
                    JSONArray jsonArray = object.optJSONArray("OutcallPresItemList");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject temp = jsonArray.getJSONObject(i);
                            OutcallPresItemListBean info = new OutcallPresItemListBean(temp);
                            OutcallPresItemList.add(info);
                        }
                    }
                }
            } catch (Exception e) {
                // A bad element stops the loop here, but items added before it stay in
                // OutcallPresItemList.
                e.printStackTrace();
            }
        }

        /**
         * Has the same three fields and parsing as ItemListBean but is a separate type nested
         * under a prescription.
         */
        public static class OutcallPresItemListBean implements Serializable {
            private String ItemName;
            private String ItemPrice;
            private int Quantity;

            public OutcallPresItemListBean() {

            }

            public OutcallPresItemListBean(JSONObject jsonObject) {
                JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
                ItemName = object.optString("ItemName");
                ItemPrice = object.optString("ItemPrice");
                Quantity = object.optInt("Quantity");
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

        public double getPresPrice() {
            return PresPrice;
        }

        public void setPresPrice(double presPrice) {
            PresPrice = presPrice;
        }

        public String getPresName() {
            return PresName;
        }

        public void setPresName(String PresName) {
            this.PresName = PresName;
        }

        /**
         * Returns the list held by this object, not a copy, so changes made by the caller change
         * this prescription.
         */
        public List<OutcallPresItemListBean> getOutcallPresItemList() {
            return OutcallPresItemList;
        }

        public void setOutcallPresItemList(List<OutcallPresItemListBean> OutcallPresItemList) {
            this.OutcallPresItemList = OutcallPresItemList;
        }
    }

    public String getOdID() {
        return OdID;
    }

    public void setOdID(String odID) {
        OdID = odID;
    }

    public String getFinishedTime() {
        return FinishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        FinishedTime = finishedTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getExecuteName() {
        return ExecuteName;
    }

    public void setExecuteName(String executeName) {
        ExecuteName = executeName;
    }

    public String getBloodSugar() {
        return BloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        BloodSugar = bloodSugar;
    }

    public String getHighPressure() {
        return HighPressure;
    }

    public void setHighPressure(String highPressure) {
        HighPressure = highPressure;
    }

    public String getLowPressure() {
        return LowPressure;
    }

    public void setLowPressure(String lowPressure) {
        LowPressure = lowPressure;
    }

    public String getHeartRate() {
        return HeartRate;
    }

    public void setHeartRate(String heartRate) {
        HeartRate = heartRate;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    /**
     * This getter and the two list getters below return the live lists, so adding to them changes
     * this record.
     */
    public List<String> getDiagnosisList() {
        return DiagnosisList;
    }

    public void setDiagnosisList(List<String> diagnosisList) {
        DiagnosisList = diagnosisList;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        ItemList = itemList;
    }

    public List<OutcallPresListBean> getOutcallPresList() {
        return OutcallPresList;
    }

    public void setOutcallPresList(List<OutcallPresListBean> outcallPresList) {
        OutcallPresList = outcallPresList;
    }
}
