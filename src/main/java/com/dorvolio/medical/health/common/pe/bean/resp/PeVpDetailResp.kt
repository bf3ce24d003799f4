/*
 * Carries a response's list of PeVpDetailData records and its ErrorCode through a Parcel. The list
 * is written as a count followed by each record's own fields, then the code, and the constructor
 * reads them back in the same order.
 */
package com.dorvolio.medical.health.common.pe.bean.resp

import android.os.Parcel
import android.os.Parcelable

import com.dorvolio.medical.health.common.pe.bean.PeVpDetailData

import java.util.ArrayList

data class PeVpDetailResp(
    val Data: List<PeVpDetailData>,
    val ErrorCode: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // size-prefixed list, matching writeToParcel
        parcel.readInt().let { size ->
            ArrayList<PeVpDetailData>(size).apply {
                // Each record is read through PeVpDetailData's own constructor, so its field order
                // must stay in step with PeVpDetailData.writeToParcel.
                repeat(size) { add(PeVpDetailData.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Data.size)
        Data.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(ErrorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PeVpDetailResp> {
        override fun createFromParcel(parcel: Parcel): PeVpDetailResp {
            return PeVpDetailResp(parcel)
        }

        override fun newArray(size: Int): Array<PeVpDetailResp?> {
            return arrayOfNulls(size)
        }
    }
}
