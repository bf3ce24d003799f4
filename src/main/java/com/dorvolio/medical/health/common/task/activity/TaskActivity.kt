/*
 * Acts as a menu screen. After styling the top bar and status bar, onCreate attaches a click
 * listener to each row. Only the video row passes data: an integer extra named type, set to 1. The
 * measure, feedback, wear and device-buy rows start their target activities with no extras.
 */
package com.dorvolio.medical.health.common.task.activity

import android.content.Intent
import android.os.Bundle

import com.mitevan.lib_basic.base.BaseActivity
import com.dorvolio.enssilibrary.util.StatusBarUtil
import com.dorvolio.enssilibrary.widget.view.Topbar
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.DeviceInfoActivity
import com.dorvolio.medical.health.common.buy.DeviceListActivity
import kotlinx.android.synthetic.main.activity_task.*

class TaskActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task)

        topbar.setTitle("我的任务")

        topbar.setBackgroundImageRes(R.color.topbar_blue)
        topbar.setTitleTextColor(R.color.white)
        topbar.showButtonImage(R.drawable.topbar_goback_selector_white, Topbar.LEFT_AREA);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue)

        ll_task_video.setOnClickListener {
            val intentVideo = Intent(this, VideoCategoryActivity::class.java)
            intentVideo.putExtra("type", 1)
            startActivity(intentVideo)
        }
        // MeasureListActivity loads its own data from the application pid, so no extras are
        // passed.
        ll_task_measure.setOnClickListener {
            val intentTask = Intent(this, MeasureListActivity::class.java)
            startActivity(intentTask)
        }
        ll_task_runrunrun.setOnClickListener {

        }
        ll_feedback.setOnClickListener {
            startActivity(Intent(this, RemarkActivity::class.java))
        }
        ll_wear.setOnClickListener {
            startActivity(Intent(this, DeviceInfoActivity::class.java))
        }
        ll_device_buy.setOnClickListener {
            startActivity(Intent(this, DeviceListActivity::class.java))
        }

    }

}
