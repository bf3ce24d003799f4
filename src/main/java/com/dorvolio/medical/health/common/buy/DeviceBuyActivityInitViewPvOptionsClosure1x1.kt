/*
 * Handles a pick in the buy-method picker by writing the chosen label and index back to the
 * activity and adjusting the screen. Lease-only rows and separator lines are shown for index 1 and
 * hidden otherwise, and the total price is filled in from the activity's current deviceModel. All
 * state it reads or writes is reached through the DeviceBuyActivityInitViewClosure passed in,
 * which supplies the activity and the label list.
 */
package com.dorvolio.medical.health.common.buy

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dorvolio.enssilibrary.util.ToastUtil
import com.dorvolio.medical.health.R

internal class DeviceBuyActivityInitViewPvOptionsClosure1x1
constructor(listener: DeviceBuyActivityInitViewClosure) : OnOptionsSelectListener {
    var listener : DeviceBuyActivityInitViewClosure = listener;

    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val tvBuyMethod: TextView = listener.activity.findViewById(R.id.tv_buy_method)
        tvBuyMethod.text = listener.buyMethod[options1].toString()
        // Stores the index as text ("0", "1" or "2"), which submitData maps to a type code and
        // price.
        listener.activity.buyMethodCode = options1.toString()
        // Row visibility depends only on the method, so the lease rows show even when no device
        // has been chosen yet.
        if (options1 == 1) {
            val zujinLayout: LinearLayout = listener.activity.findViewById(R.id.ll_zujin)
            zujinLayout.visibility = View.VISIBLE
            val zuqiLayout: LinearLayout = listener.activity.findViewById(R.id.ll_zuqi)
            zuqiLayout.visibility = View.VISIBLE
            val yajinLayout: LinearLayout = listener.activity.findViewById(R.id.ll_yajin)
            yajinLayout.visibility = View.VISIBLE
        } else {
            val zujinLayout: LinearLayout = listener.activity.findViewById(R.id.ll_zujin)
            zujinLayout.visibility = View.GONE
            val zuqiLayout: LinearLayout = listener.activity.findViewById(R.id.ll_zuqi)
            zuqiLayout.visibility = View.GONE
            val yajinLayout: LinearLayout = listener.activity.findViewById(R.id.ll_yajin)
            yajinLayout.visibility = View.GONE
        }
        // Without a chosen device the method is still recorded, but no total is set and a toast
        // asks for a device first.
        if (TextUtils.isEmpty(listener.activity.deviceModel.goodName)) {
            ToastUtil.show("请先选择购买设备！~")
        } else {
            // The total is set only at this pick, from the device chosen at that moment, and
            // matches the price submitData computes for the same index.
            when (options1) {
                0 -> {
                    val tvTotalPrice: TextView = listener.activity.findViewById(R.id.tv_total_price)
                    tvTotalPrice.text = "总金额：" + listener.activity.deviceModel.price.toString() + "元"
                    val vLine1: View = listener.activity.findViewById(R.id.v_line_1)
                    vLine1.visibility = View.GONE
                    val vLine2: View = listener.activity.findViewById(R.id.v_line_2)
                    vLine2.visibility = View.GONE
                    val vLine3: View = listener.activity.findViewById(R.id.v_line_3)
                    vLine3.visibility = View.GONE
                }
                1 -> {
                    val tvAmount: TextView = listener.activity.findViewById(R.id.tv_amount)
                    tvAmount.setText(listener.activity.deviceModel.leasePrice.toString() + "元")
                    val tvTotalPrice: TextView = listener.activity.findViewById(R.id.tv_total_price)
                    // With a leasePrice of 100 the amount reads 100元 and the total 100 × 6 + 200 =
                    // 800元.
                    tvTotalPrice.setText("总金额：" + (listener.activity.deviceModel.leasePrice * 6 + 200).toString() + "元")
                    val vLine1: View = listener.activity.findViewById(R.id.v_line_1)
                    vLine1.visibility = View.VISIBLE
                    val vLine2: View = listener.activity.findViewById(R.id.v_line_2)
                    vLine2.visibility = View.VISIBLE
                    val vLine3: View = listener.activity.findViewById(R.id.v_line_3)
                    vLine3.visibility = View.VISIBLE
                }
                2 -> {
                    val tvTotalPrice: TextView = listener.activity.findViewById(R.id.tv_total_price)
                    // Gifting always shows a total of 0, as submitData sends Price 0.
                    tvTotalPrice.text = "总金额：" + "0" + "元"
                    val vLine1: View = listener.activity.findViewById(R.id.v_line_1)
                    vLine1.visibility = View.GONE
                    val vLine2: View = listener.activity.findViewById(R.id.v_line_2)
                    vLine2.visibility = View.GONE
                    val vLine3: View = listener.activity.findViewById(R.id.v_line_3)
                    vLine3.visibility = View.GONE
                }
            }
        }
    }
}
