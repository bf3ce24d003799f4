/*
 * Flattens one examination detail record, including its nested list of ExaminationReportDetail
 * entries, into an Android Parcel and rebuilds it from one. writeToParcel writes the fields in
 * declaration order, and the secondary constructor reads them back in exactly that order, so both
 * must change together. CREATOR is what the framework calls to unparcel.
 */
package com.dorvolio.medical.health.common.pe.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class PeVpDetailData(
    val CID: Int,
    val CheckDate: String,
    val CheckID: String,
    val CheckName: String,
    val ExLevel: Int,
    val ExaminationReportDetail: List<ExaminationReportDetail>,
    val ID: String,
    val InfoStr: String,
    val IsDeleted: Int,
    val OpDate: String,
    val OpID: String,
    val OpName: String,
    val PID: String,
    val PatientInfo: String,
    val Status: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        // size-prefixed list, matching writeToParcel
        parcel.readInt().let { size ->
            ArrayList<ExaminationReportDetail>(size).apply {
                repeat(size) {
                    add(com.dorvolio.medical.health.common.pe.bean.ExaminationReportDetail.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(CID)
        parcel.writeString(CheckDate)
        parcel.writeString(CheckID)
        parcel.writeString(CheckName)
        parcel.writeInt(ExLevel)
        parcel.writeInt(ExaminationReportDetail.size)
        // Entries are written back to back with no marker between them. With two entries, the
        // parcel holds 2 followed by both records, and the constructor uses that count to decide
        // how many CREATOR reads to make.
        ExaminationReportDetail.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(ID)
        parcel.writeString(InfoStr)
        parcel.writeInt(IsDeleted)
        parcel.writeString(OpDate)
        parcel.writeString(OpID)
        parcel.writeString(OpName)
        parcel.writeString(PID)
        parcel.writeString(PatientInfo)
        parcel.writeInt(Status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PeVpDetailData> {
        override fun createFromParcel(parcel: Parcel): PeVpDetailData {
            return PeVpDetailData(parcel)
        }

        override fun newArray(size: Int): Array<PeVpDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
