/*
 * Holds a single nutrient entry: a name and an amount, both strings. getChineseName turns known
 * English nutrient keys into Chinese display labels with units.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

public class IngredientModel implements Serializable {
    /**
     * 成分内容model
     */

    private static final long serialVersionUID = 482091217057960197L;

    private String name;
    /**
     * Kept as a String, as it arrives, and not converted to a number.
     */
    private String gram;

    /**
     * Leaves name null. Calling getChineseName before setName then throws a NullPointerException,
     * because a switch on a null String throws.
     */
    public IngredientModel() {

    }

    /**
     * A missing "name" or "gram" key becomes "" through optString. An empty name later falls
     * through to the default branch of getChineseName, which returns "".
     */
    public IngredientModel(JSONObject data) {
        JSONObject obj = FixedJSONObject.fixJSONObject(data);
        name = obj.optString("name");
        gram = obj.optString("gram");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    /**
     * Looks up the name in a fixed table of exact, case-sensitive English keys, each paired with a
     * Chinese label and its unit. For example, "Axunge" returns "脂肪(g)", but "axunge" or any
     * unknown key such as "Fiber" returns the name unchanged.
     */
    public String getChineseName() {
        // Starting from name is what lets unknown keys fall through and come back unchanged,
        // because the default branch assigns nothing.
        String cName = name;
        switch (name) {
            case "Energy":
                cName = "能量(kcal)";
                break;
            case "Carbohydrate":
                cName = "碳水化合物(g)";
                break;
            case "Protein":
                cName = "蛋白质(g)";
                break;
            case "Axunge":
                cName = "脂肪(g)";
                break;
            case "Cellulose":
                cName = "纤维素(g)";
                break;
            case "VitaminA":
                cName = "维生素A(μgRE)";
                break;
            case "VitaminC":
                cName = "维生素C(mg)";
                break;
            case "VitaminE":
                cName = "维生素E(mg)";
                break;
            case "Carotene":
                cName = "胡萝卜素(μg)";
                break;
            case "VitaminB1":
                cName = "维生素B1(硫胺素)(mg)";
                break;
            case "VitaminB2":
                cName = "维生素B2(核黄素)(mg)";
                break;
            case "Niacin":
                cName = "烟酸(mg)";
                break;
            case "VitaminB6":
                cName = "维生素B6(mg)";
                break;
            case "Folvite":
                cName = "叶酸(μg)";
                break;
            case "Cholesterol":
                cName = "胆固醇(mg)";
                break;
            case "Magnesium":
                cName = "镁(mg)";
                break;
            case "Calcium":
                cName = "钙(mg)";
                break;
            case "Iron":
                cName = "铁(mg)";
                break;
            case "Zinc":
                cName = "锌(mg)";
                break;
            case "Copper":
                cName = "铜(mg)";
                break;
            case "Manganese":
                cName = "锰(mg)";
                break;
            case "Potassium":
                cName = "钾(mg)";
                break;
            case "Sodium":
                cName = "钠(mg)";
                break;
            case "Phosphorus":
                cName = "磷(mg)";
                break;
            case "Selenium":
                cName = "硒(μg)";
                break;
            case "Iodine":
                cName = "碘(μg)";
                break;
            case "Purine":
                cName = "嘌呤(mg)";
                break;
            case "GI":
                cName = "升糖指数";
                break;
            case "Gram":
                cName = "克数(g)";
                break;
            default:
                break;
        }
        return cName;
    }
}
