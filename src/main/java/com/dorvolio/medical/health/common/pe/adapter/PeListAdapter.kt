/*
 * Lists physical-exam records, one row per PeVpDetailData, showing the date and time split out of
 * CheckDate and the CheckName. Tapping a row turns that record into JSON with Gson and starts
 * PeVpActivity with it under the "pv_data" extra. The context is used both to inflate rows and to
 * start the activity.
 */
package com.dorvolio.medical.health.common.pe.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.pe.activity.PeVpActivity
import com.dorvolio.medical.health.common.pe.bean.PeVpDetailData
import com.google.gson.Gson

import java.util.ArrayList

class PeListAdapter(context: Context?, data: ArrayList<PeVpDetailData>) :
    RecyclerView.Adapter<PeListAdapter.ViewHolder>() {
    /**
     * May be null. A null context skips starting the activity on click.
     */
    var mContext: Context?
    var mData: ArrayList<PeVpDetailData>? = ArrayList<PeVpDetailData>()

    init {
        mContext = context
        mData = data
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mData?.size ?: 0
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val data: PeVpDetailData? = mData?.get(position)
        // The divider is hidden only when the list holds exactly one record. Otherwise its
        // visibility is left unchanged.
        if (mData?.size == 1) {
            vh.itemView.findViewById<View>(R.id.v_line).visibility = View.GONE
        }
        // CheckDate is expected in a "date T time" form such as "yyyy-MM-ddTHH:mm:ss.SSS". The
        // part before the first "T" becomes the date.
        vh.itemView.findViewById<TextView>(R.id.tv_date).text =
            data?.CheckDate?.split("T")?.get(0) ?: ""
        // The text after "T" is cut at its first ".", so "HH:mm:ss.SSS" shows as "HH:mm:ss". This
        // relies on CheckDate containing a "T".
        vh.itemView.findViewById<TextView>(R.id.tv_time).text =
            data?.CheckDate?.split("T")?.get(1)?.split(".")?.get(0) ?: ""
        vh.itemView.findViewById<TextView>(R.id.tv_doctor_name).text = data?.CheckName

        // The listener captures this bind's record, so a tap sends the record shown at bind time.
        vh.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                var intent = Intent(mContext,PeVpActivity::class.java)
                var dateJson = Gson().toJson(data)
                intent.putExtra("pv_data",dateJson)
                // The activity is started only when a context was supplied.
                mContext?.let {
                    mContext?.startActivity(intent)
                }
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_pe_list, parent, false)
        )
    }

    class ViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {

    }

}
