/*
 * Gson mapping for a reply whose Data array holds image entries, each with a nullable path, remark
 * and creation-time string.
 */
package com.dorvolio.medical.health.common.pe.bean

import com.google.gson.annotations.SerializedName

data class OralImageResp(
    @SerializedName("Data") val data: List<OralImageBean>
) {
    data class OralImageBean(
        @SerializedName("ImgPath") val imgPath: String?,
        @SerializedName("Remark") val remark: String?,
        @SerializedName("CreateTime") val createTime: String?
    )
}
