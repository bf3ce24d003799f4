/*
 * Shares one list of MedModel entries across callers. get creates it on first use, and
 * getMedModels returns the live list.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MedModelList {
    private static MedModelList sMedModelList;
    private List<MedModel> mMedModels = new ArrayList<>();

    public static MedModelList get(Context context) {
        if (sMedModelList == null) {
            sMedModelList = new MedModelList(context);
        }
        return sMedModelList;
    }

    private MedModelList(Context context) {
    }

    public List<MedModel> getMedModels() {
        return mMedModels;
    }

    /**
     * Scans the list in order and returns the first model whose StorehouseID equals the argument,
     * or null when none does. With IDs "A", "B", "A", a search for "A" returns the first entry.
     */
    public MedModel getMedModel(String storehouseId) {
        for (MedModel medModel : mMedModels) {
            if (medModel.getStorehouseID().equals(storehouseId)) {
                return medModel;
            }
        }
        return null;
    }
}
