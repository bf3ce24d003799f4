/*
 * Shows a menu screen under a blue top bar whose two entries open DeviceBuyActivity and
 * DeviceRenewActivity.
 */
package com.dorvolio.medical.health.common.buy

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.mitevan.lib_basic.base.BaseActivity
import com.dorvolio.enssilibrary.util.StatusBarUtil
import com.dorvolio.enssilibrary.widget.view.Topbar
import com.dorvolio.medical.health.R

class DeviceListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call, or the lookups below find no views.
        setContentView(R.layout.activity_device_list)
        val topbar = findViewById<Topbar>(R.id.topbar)
        topbar.setTitle("设备购买")

        findViewById<Topbar>(R.id.topbar).setBackgroundImageRes(R.color.topbar_blue)
        findViewById<Topbar>(R.id.topbar).setTitleTextColor(R.color.white)
        findViewById<Topbar>(R.id.topbar).showButtonImage(R.drawable.topbar_goback_selector_white, Topbar.LEFT_AREA)
        // The status bar takes the same colour resource as the top bar background, so both read as
        // one band.
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue)
        // Each tap starts a new DeviceBuyActivity with no extras; this screen stays underneath, so
        // going back returns here.
        findViewById<LinearLayout>(R.id.ll_device_buy).setOnClickListener {
            val intent = Intent(this@DeviceListActivity,DeviceBuyActivity::class.java)
            startActivity(intent)
        }
        // Works like the buy entry but starts DeviceRenewActivity, again with no extras.
        findViewById<LinearLayout>(R.id.ll_device_renew).setOnClickListener {
            val intent = Intent(this@DeviceListActivity,DeviceRenewActivity::class.java)
            startActivity(intent)
        }
    }
}
