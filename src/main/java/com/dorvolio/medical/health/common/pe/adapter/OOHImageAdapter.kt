/*
 * Shows the images picked so far, followed by one extra "add" slot, so the row count is always the
 * list size plus one. Tapping the add slot opens the RxGalleryFinal multi-picker and appends its
 * results to mData. Tapping a row's delete icon removes that image. Both paths rebind every row
 * with notifyDataSetChanged.
 */
package com.dorvolio.medical.health.common.pe.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.finalteam.rxgalleryfinal.RxGalleryFinal
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent

import com.bumptech.glide.Glide
import com.dorvolio.enssilibrary.util.UiUtil
import com.dorvolio.medical.health.R

import kotlinx.android.synthetic.main.item_ooh_image.view.*

import java.util.ArrayList

class OOHImageAdapter(private val mContext: Activity?, private val mData: ArrayList<MediaBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ooh_image, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {

        // The last item is the "add image" slot
        if (position == (mData.size)) {
            vh.itemView.iv_add.visibility = View.VISIBLE
            vh.itemView.iv_delete.visibility = View.GONE
            vh.itemView.rl_add.setOnClickListener {
                addImage()
            }

            // Empty listeners replace any listener set while the holder showed the other kind of
            // row, so a recycled holder only fires the action for its current role.
            vh.itemView.iv_delete.setOnClickListener {

            }
            // Clears the image left from an earlier bind of this recycled holder.
            vh.itemView.iv.setImageDrawable(null)

        } else {
            vh.itemView.iv_add.visibility = View.GONE
            vh.itemView.iv_delete.visibility = View.VISIBLE
            vh.itemView.rl_add.setOnClickListener {

            }

            // The position is captured at bind time; the full rebind after each removal refreshes
            // it for the remaining rows.
            vh.itemView.iv_delete.setOnClickListener {
                deleteImage(position)
            }


            val data = mData[position]
            mContext?.let { activity ->

                Glide.with(activity).load(data.originalPath).into(vh.itemView.iv)
            }
        }
    }

    private fun deleteImage(position: Int) {
        mData.removeAt(position)
        notifyDataSetChanged()
    }

    private fun addImage() {
        // Does nothing without an Activity. maxSize(99) limits a single pick, and results are
        // appended to mData, so repeated picks add up.
        mContext?.let { activity ->
            RxGalleryFinal.with(activity)
                    .image()
                    .multiple()
                    .maxSize(99)
                    .imageLoader(ImageLoaderType.UNIVERSAL)
                    .subscribe(object : RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Throws(Exception::class)
                        override fun onEvent(imageMultipleResultEvent: ImageMultipleResultEvent) { //拿到返回的结果
                            mData?.let { it.addAll(imageMultipleResultEvent.result) }
                            notifyDataSetChanged()
                            // The toast reports only this pick's count, not the new total.
                            UiUtil.toast("已选择" + imageMultipleResultEvent.result.size + "张图片")
                        }
                    })
                    .openGallery()
        }
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItemCount(): Int {
        return mData.size + 1
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
