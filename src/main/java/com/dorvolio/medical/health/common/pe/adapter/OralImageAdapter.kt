/*
 * Binds OralImageBean records to rows showing an image, a remark and a date, with each image's
 * height derived from the screen width.
 */
package com.dorvolio.medical.health.common.pe.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.pe.bean.OralImageResp

import kotlinx.android.synthetic.main.item_oral_image.view.*

import java.util.ArrayList

class OralImageAdapter(private val mContext: Activity?, private val mData: ArrayList<OralImageResp.OralImageBean>) : RecyclerView.Adapter<OralImageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_oral_image, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val data = mData[position]
        val wm = mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // height holds the Display. The image height uses integer division first: a width of 1080
        // gives 1080 / 83 = 13, then 13 * 53 = 689 rather than 689.6.
        val height = wm.defaultDisplay
        // Image height keeps a 83:53 ratio to the screen width
        viewHolder.itemView.iv_oral_image.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.width / 83 * 53)
        viewHolder.itemView.tv_doctor_suggestion.text = data.remark
        // A null createTime shows an empty string; otherwise only the part before the first 'T' is
        // kept.
        viewHolder.itemView.tv_oral_image_time.text = data.createTime?.split("T")?.get(0) ?: ""


        // The ic_ex_loading placeholder fills the resized view until Glide finishes loading
        // imgPath.
        Glide.with(mContext).load(data.imgPath).apply(RequestOptions.placeholderOf(R.drawable.ic_ex_loading)).into(viewHolder.itemView.iv_oral_image)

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
