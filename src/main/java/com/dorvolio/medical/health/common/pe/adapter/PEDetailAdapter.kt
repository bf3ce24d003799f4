/*
 * Shows one physical-exam detail row per entry of the given list. onCreateViewHolder inflates
 * item_pe_detail, and onBindViewHolder copies the entry's short name, full name, result flag,
 * value, unit and reference range into that row's text views.
 */
package com.dorvolio.medical.health.common.pe.adapter

import android.annotation.SuppressLint
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.pe.bean.PeDetailResp

import java.util.ArrayList

class PEDetailAdapter(
    private val mContext: FragmentActivity?,
    private val mData: ArrayList<PeDetailResp.DataBean.PeDetail>
) : RecyclerView.Adapter<PEDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PEDetailAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_pe_detail, parent, false)
        )
    }

    /**
     * SetTextI18n is suppressed because three of the texts are built by joining fixed Chinese
     * labels with values instead of using string resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        viewHolder: PEDetailAdapter.ViewHolder,
        position: Int
    ) {
        val data = mData[position]

        // apply makes itemView the receiver, so each findViewById searches only this row. The
        // ViewHolder caches no views, so every bind looks them up again.
        viewHolder.itemView.apply {
            findViewById<TextView>(R.id.tv_project_title).text = data.argsShortName
            findViewById<TextView>(R.id.tv_total_name_title).text = data.argsName
            findViewById<TextView>(R.id.tv_status).text = data.argsResult
            findViewById<TextView>(R.id.tv_result).text = "结果：${data.argsValue}"
            findViewById<TextView>(R.id.tv_result_unit).text = "单位：${data.argsUnitName}"
            findViewById<TextView>(R.id.tv_reference_value).text = "参考范围：${data.argsRefRange}"
        }
    }

    /**
     * Every position reports the same id, 0.
     */
    override fun getItemId(position: Int): Long = 0L

    override fun getItemCount() = mData.size


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
