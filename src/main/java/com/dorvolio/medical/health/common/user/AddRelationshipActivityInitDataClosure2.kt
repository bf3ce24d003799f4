/*
 * Parses a relationship list response into the activity's relations_jy labels, then rebuilds the
 * activity's jypvOptions picker from them.
 */
package com.dorvolio.medical.health.common.user

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.medical.health.bean.RelationshipResponse
import com.google.gson.Gson

// 关系列表回调
class AddRelationshipActivityInitDataClosure2(val activity: AddRelationshipActivity) : HttpUrlConnectionUtil.StringCallback {
    override fun onSuccess(result: String) {
        try {
            // Cleared first so a repeated response replaces the labels instead of appending
            // duplicates; if parsing then throws, the list stays empty.
            activity.relations_jy.clear()
            val relationshipResponse = Gson().fromJson(result, RelationshipResponse::class.java)
            val relationshipList = relationshipResponse.data
            for (relationshipParam in relationshipList) {
                // Keeps only entries with a non-zero pid and a code other than "0".
                if (relationshipParam.pid != 0 && "0" != relationshipParam.code) {
                    activity.relations_jy.add(relationshipParam.parameterName)
                }
            }

            // A new picker is built on each success and then given the filtered labels.
            activity.jypvOptions = OptionsPickerBuilder(activity, AddRelationshipActivityInitDataOnSuccessClosure2x2(this)).build()
            activity.jypvOptions?.setPicker(activity.relations_jy)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFaileure(code: Int, e: Exception) {
    }

}
