/*
 * A menu screen where each clickable view opens a different record, exam or plan activity. First,
 * the status bar is made transparent with dark icons and the top bar is restyled. Then every
 * listener runs the same guard: it calls LoginHandler.gotoLoginAct() and starts the target
 * activity only when that call returns false. The generic helper at the bottom captures that
 * guard-then-start pattern in one place.
 */
package com.dorvolio.medical.health.common.pe.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dorvolio.enssilibrary.widget.view.Topbar
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import com.dorvolio.medical.health.common.checkbody.BchaoActivity
import com.dorvolio.medical.health.common.checkbody.NiaoActivity
import com.dorvolio.medical.health.common.checkbody.ShengHuaActivity
import com.dorvolio.medical.health.common.checkbody.XueActivity
import com.dorvolio.medical.health.common.his.HistoryActivity
import com.dorvolio.medical.health.common.plan.PlanHomeAct
import com.dorvolio.medical.health.login.LoginHandler
import com.jaeger.library.StatusBarUtil
import kotlinx.android.synthetic.main.activity_history_info.*

class HistoryInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_info)

        // The 0 is the status-bar alpha, so the bar is fully transparent; topbar is the view
        // shifted down to sit below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, topbar)
        StatusBarUtil.setLightMode(this)
        // This runs after light mode is set, so the white top-bar style pairs with dark status-bar
        // icons.
        topbar.setTopBarStyle(Topbar.STYLE_WHITE)

        // The activity is started only when gotoLoginAct() returns false; a true result leaves
        // this screen without starting anything.
        youyaojilu.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {
                startActivity(Intent(this, HistoryActivity::class.java))
            }
        }
        xindian.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {
                startActivity(Intent(this, PeImageActivity::class.java))
            }
        }

        niaochanggui.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {
                startActivity(Intent(this, NiaoActivity::class.java))
            }
        }

        shenghua.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {
                startActivity(Intent(this, ShengHuaActivity::class.java))
            }
        }

        xue.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {

                startActivity(Intent(this, XueActivity::class.java))
            }
        }

        // This listener has no braces, but it behaves like the others: the single startActivity
        // call is the body of the if.
        changgui.setOnClickListener {
            if (!LoginHandler.gotoLoginAct())
                startActivity(Intent(this, PeListActivity::class.java))
        }

        kouqiang.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {
                startActivity(Intent(this, OralImageListActivity::class.java))
            }
        }

        bchao.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {

                startActivity(Intent(this, BchaoActivity::class.java))
            }
        }
        // This entry and the ones above all go through the identical login guard before starting
        // their activity.
        heci.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {
                startActivity(Intent(this, OOHlInfoActivity::class.java))
            }
        }

        plan.setOnClickListener {
            if (!LoginHandler.gotoLoginAct()) {
                startActivity(Intent(this, PlanHomeAct::class.java))
            }
        }


    }


    // Because the function is inline with a reified T, T::class.java resolves at each call site,
    // so a caller names only the activity type and gets the same login check as the listeners.
    private inline fun <reified T : Activity>jumpActivityByLogin() {
        if (!LoginHandler.gotoLoginAct()) {
            startActivity(Intent(this, T::class.java))
        }

    }
}
