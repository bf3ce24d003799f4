/*
 * Binds measure list items to recycled item_measure_list rows, choosing an answered or an
 * unfinished style for each item. Answered rows (isAnswer == 1) show the score and update date and
 * ignore taps. All other rows show an unfinished label, the planned date and a colored question
 * count. Tapping them opens the measure screen with the item's bankID and the application pid.
 */
package com.dorvolio.medical.health.common.task.adapter

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.dorvolio.enssilibrary.widget.application.LXApplication
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.task.bean.MeasureListResp
import kotlinx.android.synthetic.main.item_measure_list.view.*

import java.util.ArrayList

class MeasureListAdapter(
        private val mContext: Activity?,
        private val mData: ArrayList<MeasureListResp.DataBean>
) : RecyclerView.Adapter<MeasureListAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.item_measure_list, parent, false)
        return ViewHolder(rootView)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mData[position]
        viewHolder.itemView.apply {
            // Only the first row shows the top line. The else branch is needed because a recycled
            // first-row view would otherwise keep it visible.
            if (position == 0) {
                ll_line1.visibility = View.VISIBLE
            }else{
                ll_line1.visibility = View.GONE
            }


            // For quantity 10 this is "共  10  题". The span below runs from 0 to indexOf("  题") =
            // 5, so it colors the prefix and the number. A new SpannableString on each bind means
            // no span carries over to answered rows.
            val amount_text = "共  " + item.quantity + "  题"
            val ss = SpannableString(amount_text)
            if (item.isAnswer == 1){
                ll.setBackgroundResource(R.drawable.bg_item_measure_unclick)
                tv_undo.setTextColor(Color.parseColor("#FF4D4D"))
                tv_undo.text = "${item.correctScore}分"
                // Keeps the text before the first T, so "dateTtime" becomes "date". A string
                // without T is kept whole, and null gives empty text.
                tv_time.text = item.updateTime?.split("T")?.get(0)?:""
                // The empty listener replaces any listener left on a recycled unfinished row, so
                // tapping an answered row does nothing.
                setOnClickListener {  }
            }else{
                ll.setBackgroundResource(R.drawable.bg_item_measure)
                tv_undo.setTextColor(Color.parseColor("#31AAE5"))
                tv_undo.text = "未完成"
                tv_time.text = item.planTime1?.split("T")?.get(0)?:""
                setOnClickListener {

                    // The measure screen lives in another module, so it is started by class name
                    val intentTask = Intent()
                    intentTask.component = ComponentName(mContext, "com.mitevan.quizbank.common.measure.activity.MeasureActivity")
                    intentTask.putExtra("intent_bid", item.bankID)

                    val mInstance = LXApplication.getInstance()
                    val pid = mInstance.pid
                    intentTask.putExtra("intent_pid", pid)
                    mContext?.startActivity(intentTask)
                }
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#31AAE5")),amount_text.indexOf("共  "),amount_text.indexOf("  题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tv_amount.text = ss
            tv_title.text = item.title
            mContext?.let { Glide.with(it).load(item.imgPath).into(iv_logo) }
        }

    }


    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Holds no fields. onBindViewHolder reaches the row views through itemView's synthetic
     * properties.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }


}
