/*
 * Holds one record of eleven text fields: an ID, a DID, a title and several descriptive texts. The
 * record is filled either through the setters or in a single pass from a JSON object. The JSON
 * constructor first passes the object through FixedJSONObject.fixJSONObject, then copies each
 * field from the key spelled exactly like the field.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

public class SportsModel implements Serializable {

    /**
     * Kept constant so serialized instances stay readable after compatible edits to the class;
     * changing it makes previously written instances fail to deserialize.
     */
    private static final long serialVersionUID = -7870355714401758924L;

    private String ID;
    private String DID;
    private String Title;
    private String Benefits;
    private String Intensity;
    private String Announcements;
    private String StaticActivities;
    private String Muscles;
    private String Aerobic;
    private String Stretching;
    private String Life;

    /**
     * Leaves every field null until setters fill them.
     */
    public SportsModel() {
    }

    /**
     * Each value comes from optString, so a missing key yields an empty string rather than null,
     * and a non-string value such as a number is stored as its text; right after this constructor
     * no field is null.
     */
    public SportsModel(JSONObject jsonObject) {
        // Every read below uses the object returned here, not the caller's original, so whatever
        // the fix step changes is what gets stored.
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);
        ID = jsonObject.optString("ID");
        DID = jsonObject.optString("DID");
        Title = jsonObject.optString("Title");
        Benefits = jsonObject.optString("Benefits");
        Intensity = jsonObject.optString("Intensity");
        Announcements = jsonObject.optString("Announcements");
        StaticActivities = jsonObject.optString("StaticActivities");
        Muscles = jsonObject.optString("Muscles");
        Aerobic = jsonObject.optString("Aerobic");
        Stretching = jsonObject.optString("Stretching");
        Life = jsonObject.optString("Life");
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDID() {
        return DID;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getBenefits() {
        return Benefits;
    }

    public void setBenefits(String Benefits) {
        this.Benefits = Benefits;
    }

    public String getIntensity() {
        return Intensity;
    }

    public void setIntensity(String Intensity) {
        this.Intensity = Intensity;
    }

    public String getAnnouncements() {
        return Announcements;
    }

    public void setAnnouncements(String Announcements) {
        this.Announcements = Announcements;
    }

    public String getStaticActivities() {
        return StaticActivities;
    }

    public void setStaticActivities(String StaticActivities) {
        this.StaticActivities = StaticActivities;
    }

    public String getMuscles() {
        return Muscles;
    }

    public void setMuscles(String Muscles) {
        this.Muscles = Muscles;
    }

    public String getAerobic() {
        return Aerobic;
    }

    public void setAerobic(String Aerobic) {
        this.Aerobic = Aerobic;
    }

    public String getStretching() {
        return Stretching;
    }

    public void setStretching(String Stretching) {
        this.Stretching = Stretching;
    }

    public String getLife() {
        return Life;
    }

    public void setLife(String Life) {
        this.Life = Life;
    }
}
