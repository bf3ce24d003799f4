/*
 * Builds a soup or drink entry from JSON: named string fields plus a list of IngredientModel
 * entries taken from the other keys. The constructor first copies the named fields with optString.
 * It then walks every key of the fixed object, and each key outside the eight excluded names
 * becomes an ingredient whose name is the key and whose amount is that key's string value. Which
 * ingredients appear therefore depends on which extra keys the JSON carries, and their order
 * follows the key iterator.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc：汤饮模型
 */

public class PagodasModel implements Serializable {
    private static final long serialVersionUID = -3939631919526225157L;
    private String ID;//编号
    private String TypeCode;//汤饮品种类型编号
    private String TypeName;//汤饮品种类型名称：例如：鱼类、鹅类、肉类、植物性
    private String IngredientName;//食材名称
    private String SN;//排序号
    private String Abstract;//健康提点
    private String Efficacy;//功效作用
    private String ImgPath;//图片访问路径

    /**
     * Starts empty, so an object containing only the excluded keys yields an empty list rather
     * than null.
     */
    private ArrayList<IngredientModel> ingredientList = new ArrayList<>();

    /**
     * Read with optString like the other fields, so a missing Energy value is an empty string.
     */
    private String Energy;//每100g热量

    public PagodasModel() {

    }

    public PagodasModel(JSONObject jsonObject) {
        JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
        ID = object.optString("ID");
        TypeCode = object.optString("TypeCode");
        TypeName = object.optString("TypeName");
        IngredientName = object.optString("IngredientName");
        SN = object.optString("SN");
        Abstract = object.optString("Abstract");
        Efficacy = object.optString("Efficacy");
        ImgPath = object.optString("ImgPath");
        Energy = object.optString("Energy");

        try {
            // every key that is not one of the fixed fields is taken as an ingredient with its amount
            Iterator it = object.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                // The value is read before the name check, so every key is read, including the
                // excluded ones; a JSONException from any read jumps to the catch and stops the
                // loop, keeping the ingredients added so far.
                String vol = object.getString(key);
                // This list alone separates fields from ingredients. For example, keys ID, SN and
                // Pork with value 50 give one ingredient named Pork with amount 50. Any new named
                // field needs its key added here, or it will also be listed as an ingredient.
                if (!key.equals("ID") && !key.equals("TypeCode") && !key.equals("TypeName") && !key.equals("IngredientName")
                        && !key.equals("SN") && !key.equals("Abstract") && !key.equals("Efficacy") && !key.equals("ImgPath")) {
                    IngredientModel info = new IngredientModel();
                    info.setName(key);
                    info.setGram(vol);
                    ingredientList.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getEfficacy() {
        return Efficacy;
    }

    public void setEfficacy(String efficacy) {
        Efficacy = efficacy;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public String getIngredientName() {
        return IngredientName;
    }

    public void setIngredientName(String ingredientName) {
        IngredientName = ingredientName;
    }

    public String getEnergy() {
        return Energy;
    }

    public void setEnergy(String energy) {
        Energy = energy;
    }

    /**
     * Returns the live list, not a copy, so callers that change it change this model.
     */
    public ArrayList<IngredientModel> getIngredientList() {
        return ingredientList;
    }

    public void setIngredientList(ArrayList<IngredientModel> ingredientList) {
        this.ingredientList = ingredientList;
    }
}
