/*
 * Binds a list of OOHHistoryInfo records to rows showing two dates, an item name, an info text and
 * up to three image thumbnails. Each record's url is one semicolon-separated string.
 * onBindViewHolder splits it for the count label and the thumbnails. A tap on ll_vp hands the
 * unsplit string to ImageVpActivity through startImageVpActivity.
 */
package com.dorvolio.medical.health.common.pe.adapter

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.pe.activity.ImageVpActivity
import com.dorvolio.medical.health.common.pe.bean.OOHHistoryInfoResp

import kotlinx.android.synthetic.main.item_ooh_history_info.view.*

import java.util.ArrayList

class OOHHistoryInfoAdapter(private val mContext: Activity?, private val mData: ArrayList<OOHHistoryInfoResp.OOHHistoryInfo>) : RecyclerView.Adapter<OOHHistoryInfoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ooh_history_info, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * One array lives for the adapter's whole life and is passed to every row's tv_content with
     * that row's position, so it outlives any recycled holder.
     */
    private val mCollapsedStatus: SparseBooleanArray = SparseBooleanArray()

    override fun onBindViewHolder(vh: OOHHistoryInfoAdapter.ViewHolder, position: Int) {
        val data = mData[position]
        // Keeps only the text before the first 'T', dropping the time part of an ISO-style
        // timestamp; a value with no 'T' is shown whole.
        vh.itemView.tv_time.text = data.opDate.split("T")[0]
        vh.itemView.tv_info_time.text = data.checkDate.split("T")[0]
        vh.itemView.tv_title.text = data.checkItemName
        vh.itemView.tv_content.setText(data.infoStr, mCollapsedStatus, position)

        mContext?.let { activity ->

            val split = data.url.split(";")
            // The label counts every piece: url "a;b;c;d" shows 4 here and gives thumbnails for a,
            // b and c, while all four still reach the viewer.
            vh.itemView.tv_image_size.text = "共${split.size}张图片"
            // Image URLs point at the internal address; swap it for the public server
            if (split.isNotEmpty()) {
                Glide.with(activity).load(split[0].replace("http://192.168.1.16:9000/","http://health-server.example:9000/")).into(vh.itemView.iv_1)
                vh.itemView.iv_1.visibility = View.VISIBLE

            } else {
                vh.itemView.iv_1.visibility = View.INVISIBLE
            }
            // Each slot is set visible or invisible on every bind because a recycled holder keeps
            // the last row's state; INVISIBLE keeps the slot's space in the layout.
            if (split.size > 1) {
                Glide.with(activity).load(split[1].replace("http://192.168.1.16:9000/","http://health-server.example:9000/")).into(vh.itemView.iv_2)
                vh.itemView.iv_2.visibility = View.VISIBLE

            } else {
                vh.itemView.iv_2.visibility = View.INVISIBLE
            }
            if (split.size > 2) {
                Glide.with(activity).load(split[2].replace("http://192.168.1.16:9000/","http://health-server.example:9000/")).into(vh.itemView.iv_3)
                vh.itemView.iv_3.visibility = View.VISIBLE

            } else {
                vh.itemView.iv_3.visibility = View.INVISIBLE
            }


            // Reassigned on each bind so the tap opens this row's images, always starting at the
            // first one.
            vh.itemView.ll_vp.setOnClickListener {
                startImageVpActivity(data, activity, 0)
            }
        }


    }

    /**
     * Sends the whole url string under "urls" and the start index under "position", so the viewer
     * gets every image, not just the three thumbnails.
     */
    private fun startImageVpActivity(data: OOHHistoryInfoResp.OOHHistoryInfo, mContext: Activity, position: Int) {
        val intent = Intent(mContext, ImageVpActivity::class.java)
        val urlsStr = data.url
        intent.putExtra("urls", urlsStr)
        intent.putExtra("position", position)
        mContext.startActivity(intent)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
