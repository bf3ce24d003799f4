/*
 * Holds one examination report result row and makes it Parcelable by hand. writeToParcel writes
 * the seven fields in declaration order, and CREATOR reads them back in the same order.
 */
package com.dorvolio.medical.health.common.pe.bean

import android.os.Parcel
import android.os.Parcelable

data class ExaminationReportDetail(
    val ID: String,
    val OpDate: String,
    val PrintIndex: Int,
    val ReportID: String,
    val ResultID: String,
    val ResultItem: String,
    val ResultType: Int

) : Parcelable {


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExaminationReportDetail> {
            // The reads must match writeToParcel's order and types exactly. Each string is forced
            // non-null, so a null written for any string field makes this throw.
            override fun createFromParcel(parcel: Parcel): ExaminationReportDetail {
                return ExaminationReportDetail(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ExaminationReportDetail?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(OpDate)
        parcel.writeInt(PrintIndex)
        parcel.writeString(ReportID)
        parcel.writeString(ResultID)
        parcel.writeString(ResultItem)
        parcel.writeInt(ResultType)
    }


}
