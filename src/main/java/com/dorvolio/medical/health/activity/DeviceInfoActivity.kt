/*
 * Shows the wearable and health dashboard: it drives a Bluetooth watch through KCTBluetoothManager
 * and fills the page from server requests. On create it registers with EventBus, starts
 * StepService, wires up the views, then calls loadData. loadData sends watch commands only while
 * the connect state is 3, and fetches server data only while a network is available. Watch results
 * come back as MessageEvent posts on the main thread. Phone step counts arrive as StepModel posts.
 * Both sources write into the same current_step ring, and a "bluetooth" SharedPreferences flag
 * named "reconnect" decides whether phone counts are shown.
 */
package com.dorvolio.medical.health.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.mitevan.lib_basic.ToastManager
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.widget.application.LXApplication
import com.dorvolio.enssilibrary.widget.view.CusListMenuDialog
import com.dorvolio.enssilibrary.widget.view.Topbar
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.common.user.ActivityAgreement
import com.dorvolio.medical.health.device.BPDetail
import com.dorvolio.medical.health.device.BSDetail
import com.dorvolio.medical.health.device.CirclePercentBar_for_Step
import com.dorvolio.medical.health.device.Histogram
import com.dorvolio.medical.health.device.WatchCalorieDetail
import com.dorvolio.medical.health.device.WatchHeartDetail
import com.dorvolio.medical.health.device.WatchSleepDetail
import com.dorvolio.medical.health.device.WatchStepDetail
import com.dorvolio.medical.health.helper.HealthDeviceHandler
import com.dorvolio.medical.health.network.NetWorkManager
import com.dorvolio.medical.health.step.step.bean.StepModel
import com.dorvolio.medical.health.step.step.service.StepService
import com.dorvolio.medical.health.utils.IMUtils
import com.dorvolio.medical.health.wear.DeviceScanActivity
import com.dorvolio.medical.health.wear.MessageEvent
import com.dorvolio.medical.health.wear.model.CurrentRun
import com.valbelia.bluetooth.KCTBluetoothManager
import com.valbelia.command.BLEBluetoothManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vise.utils.assist.Network
import com.vise.utils.assist.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Page class whose views are looked up by id each time they are used, so every update touches the
 * live layout rather than cached fields.
 */
class DeviceInfoActivity : BaseActivity() {

    /**
     * Menu labels for the bottom dialog; showMenuDialog treats index 0 as bind and every other
     * index as unbind, so reordering this array swaps the actions.
     */
    private val MENU_LIST_STR = arrayOf("绑定穿戴手表", "解绑穿戴手表")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_info)
        // Registration must come before loadData so that connection and data events caused by the
        // first sync reach onServiceEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this)
        startService(Intent(this, StepService::class.java)) // 手机计步
        initView()
        loadData()
    }

    /**
     * Unregisters before super.onDestroy so EventBus stops delivering events that would look up
     * views on a finished activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Asks the connected watch for live data by sending two packed commands in a row: argument 3
     * (steps, per the comment) and then 2 (heart rate); replies come back later as "step" and
     * "heart" events.
     */
    private fun sysCurrentStep() {
        if (KCTBluetoothManager.getInstance().connectState == 3) { //已连接状态

            var byte: ByteArray? = null

            // Only deviceType 1 gets a packed command; for any other type byte stays null and is
            // still passed to sendCommand_a2d.
            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_synRealData_pack(3)
            }

            KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 请求步数数据

            // Resetting to null before the second pack keeps the step command from being resent
            // when deviceType is not 1.
            byte = null
            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_synRealData_pack(2)
            }
            KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 请求心率数据
        }
    }

    /**
     * Requests today's step history, with the date sent as text in yyyy-MM-dd form, for example
     * "2024-03-05" style output from SimpleDateFormat with the default locale and time zone.
     */
    private fun updateHistoryRun() {
        // 利用SimpleDateFormat格式化字符串
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Every sync method repeats this connect-state check, so callers such as loadData may call
        // them in any state; nothing is sent unless the state is 3.
        if (KCTBluetoothManager.getInstance().connectState == 3) { //已连接状态

            var byte: ByteArray? = null

            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(3, sdf.format(Date()))
            }
            KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 请求步数数据
        }
    }

    /**
     * Same as updateHistoryRun but with command argument 2, which the existing comment marks as
     * heart rate, for today's date.
     */
    private fun updateHistoryHeart() {
        // 利用SimpleDateFormat格式化字符串
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        if (KCTBluetoothManager.getInstance().connectState == 3) { //已连接状态

            var byte: ByteArray? = null

            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(2, sdf.format(Date()))
            }
            KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 请求心率数据
        }
    }

    /**
     * Requests step history for the day before today; the date is computed locally at call time,
     * so it follows the device clock and time zone.
     */
    private fun updateLastDayHistoryRun() {
        // 利用SimpleDateFormat格式化字符串
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        if (KCTBluetoothManager.getInstance().connectState == 3) { //已连接状态

            var byte: ByteArray? = null

            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                //创建一个Calendar实例，传递-1表示请求昨天的数据
                val calendar = Calendar.getInstance()
                // Calendar.add rolls over larger fields, so on the first of a month or year this
                // correctly yields the last day of the previous month or year.
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(3, sdf.format(calendar.time))
            }
            KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 请求步数数据
        }
    }

    /**
     * Requests sleep history (argument 1) for two days before today, while updateHistorySleep
     * covers one day before; loadData calls both, so two past dates are requested.
     */
    private fun updateLastDayHistorySleep() {
        // 利用SimpleDateFormat格式化字符串
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        if (KCTBluetoothManager.getInstance().connectState == 3) { //已连接状态

            var byte: ByteArray? = null

            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                //创建一个Calendar实例，传递-2表示请求前天的数据
                val calendar = Calendar.getInstance()
                // Subtracting 2 from, for example, the 1st of a month gives the second-to-last day
                // of the previous month.
                calendar.add(Calendar.DAY_OF_YEAR, -2)
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(1, sdf.format(calendar.time))
            }
            KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 请求睡眠数据
        }
    }

    /**
     * Requests heart-rate history (argument 2) for yesterday, pairing with updateHistoryHeart,
     * which covers today.
     */
    private fun updateLastDayHistoryHeart() {
        // 利用SimpleDateFormat格式化字符串
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        if (KCTBluetoothManager.getInstance().connectState == 3) { //已连接状态

            var byte: ByteArray? = null

            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                //创建一个Calendar实例，传递-1表示请求昨天的数据
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(2, sdf.format(calendar.time))
            }
            KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 请求心率数据
        }
    }

    /**
     * Despite its name this requests sleep data for yesterday rather than today, using the same
     * argument 1 as updateLastDayHistorySleep.
     */
    private fun updateHistorySleep() {
        // 利用SimpleDateFormat格式化字符串
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        if (KCTBluetoothManager.getInstance().connectState == 3) { //已连接状态

            var byte: ByteArray? = null

            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                //创建一个Calendar实例，传递-1表示请求昨天的数据
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(1, sdf.format(calendar.time))
            }
            KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 请求睡眠数据
        }
    }

    /**
     * Wires the top bar, help icon, sleep bar colours, pull-to-refresh and tile clicks, then shows
     * the initial connection text; later changes to that text come only from "connect_state"
     * events.
     */
    private fun initView() {

        val rightBtn: Topbar = findViewById(R.id.topbar)
        rightBtn.setTitle("健康设备")

        // The right-area button is reported through onButton3Click, which opens the bind or unbind
        // menu; onButton1Click closes the page.
        findViewById<Topbar>(R.id.topbar).showButtonText("连接", Topbar.RIGHT_AREA)
        findViewById<Topbar>(R.id.topbar).setmListener(object : Topbar.TopBarListener {
            override fun onButton3Click(view: View) {
                showMenuDialog() //弹出option选择框用于 解绑已连接设备/连接新设备
            }

            override fun onButton1Click(view: View) {
                finish()
            }

            override fun onButton2Click(view: View) {
            }

        })

        // 计步说明
        findViewById<ImageView>(R.id.iv_step_qa).setOnClickListener {
            val it = Intent(this@DeviceInfoActivity, ActivityAgreement::class.java)
            it.putExtra("url", "http://health-portal.example:10000/app/step_qa.html")
            it.putExtra("title", "关于计步")
            startActivity(it)
        }

        // 睡眠柱状图颜色
        val paint = findViewById<Histogram>(R.id.column_one).mPaint
        // The three bar colours pair with getSleepsData, where column_one gets mode 2, column_two
        // mode 1 and column_three mode 0.
        paint.color = Color.parseColor("#31AAE5")
        val paint2 =  findViewById<Histogram>(R.id.column_two).mPaint
        paint2.color = Color.parseColor("#D59E32")
        val paint3 =  findViewById<Histogram>(R.id.column_three).mPaint
        paint3.color = Color.parseColor("#75D79C")

        // 设置刷新监听
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // loadData only starts asynchronous requests and commands, so the refresh spinner is
        // closed right away rather than after the data arrives.
        refreshLayout.setOnRefreshListener {
            loadData()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }

        // The oxygen tile has no detail page; tapping it only shows a toast.
        findViewById<LinearLayout>(R.id.ll_ox).setOnClickListener {
            ToastManager.showToast(this@DeviceInfoActivity, "本款手表不支持此功能，请购买带有血氧功能的手表~")
        }

        findViewById<LinearLayout>(R.id.ll_step).setOnClickListener {
            startActivity(Intent(this@DeviceInfoActivity, WatchStepDetail::class.java))
        }

        findViewById<LinearLayout>(R.id.ll_sleep).setOnClickListener {
            startActivity(Intent(this@DeviceInfoActivity, WatchSleepDetail::class.java))
        }

        findViewById<LinearLayout>(R.id.ll_bp).setOnClickListener {
            startActivity(Intent(this@DeviceInfoActivity, BPDetail::class.java))
        }

        findViewById<LinearLayout>(R.id.ll_bs).setOnClickListener {
            startActivity(Intent(this@DeviceInfoActivity, BSDetail::class.java))
        }

        findViewById<LinearLayout>(R.id.ll_calorie).setOnClickListener {
            startActivity(Intent(this@DeviceInfoActivity, WatchCalorieDetail::class.java))
        }

        findViewById<LinearLayout>(R.id.ll_heart).setOnClickListener {
            startActivity(Intent(this@DeviceInfoActivity, WatchHeartDetail::class.java))
        }

        // Sets the starting label from the current state; onServiceEventMainThread keeps it up to
        // date from then on.
        if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
            findViewById<TextView>(R.id.tv_wear_bound).text = "穿戴设备已连接"
        } else {
            findViewById<TextView>(R.id.tv_wear_bound).text = "您当前未连接设备"
        }
    }

    /**
     * Shows a bottom list built from MENU_LIST_STR and acts on the chosen row.
     */
    private fun showMenuDialog() {
        val mDialog: CusListMenuDialog = CusListMenuDialog(this, MENU_LIST_STR)
        mDialog.setPositionClickListener(object : CusListMenuDialog.onDialogItemClickListener {
            override fun onDialogClick(popAdapter: BaseAdapter?, position: Int) {
                // Binding is refused while the state is 3, so the user must unbind first;
                // otherwise the reconnect flag is cleared and the scan screen opens.
                if (position == 0) { // 绑定
                    //连接前判断是否已经连接
                    val connectState = KCTBluetoothManager.getInstance().connectState
                    if (connectState == 3) {  //已经连接
                        Toast.makeText(
                            this@DeviceInfoActivity,
                            getString(R.string.please_disconnect),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // 设置重连默认为不需要重连
                    getSharedPreferences("bluetooth", Context.MODE_PRIVATE).edit()
                        .putBoolean("reconnect", false).apply()
                    // 进入DeviceScanActivity
                    startActivity(Intent(this@DeviceInfoActivity, DeviceScanActivity::class.java))
                } else { // 解绑
                    // The toast appears before disconnect is requested, so it does not confirm
                    // that the disconnect has finished.
                    Toast.makeText(this@DeviceInfoActivity, "手环已断开...", Toast.LENGTH_SHORT).show()
                    // 设置重连默认为不需要重连
                    getSharedPreferences("bluetooth", Context.MODE_PRIVATE).edit()
                        .putBoolean("reconnect", false).apply()
                    // Both branches first set "reconnect" to false, which lets onEventMainThread
                    // show phone step counts again.
                    KCTBluetoothManager.getInstance().disConnect_a2d() // 断开连接
                }
            }
        })
        mDialog.showBottomDialog()
    }

    // 添加事件响应函数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceEventMainThread(messageEvent: MessageEvent?) {
        // Events with no message are dropped; the rest are routed by message text, and unknown
        // texts are ignored.
        if (null != messageEvent && null != messageEvent.getMessage()) {
            when(messageEvent.getMessage()){
                "connect_state" -> {
                    // The payload must be an Int. States 0 and 4 both read as not connected, 2 as
                    // connecting, and 3 as connected, which also triggers a full loadData; any
                    // other value leaves the label unchanged.
                    when(messageEvent.getObject() as Int){
                        0 -> findViewById<TextView>(R.id.tv_wear_bound).text = "您当前未连接设备"
                        3 -> {
                            // 同步健康数据
                            findViewById<TextView>(R.id.tv_wear_bound).text = "穿戴设备已连接"
                            loadData()
                    }
                        2 -> findViewById<TextView>(R.id.tv_wear_bound).text = "穿戴设备连接中"
                        4 -> findViewById<TextView>(R.id.tv_wear_bound).text = "您当前未连接设备"
                    }
                }
                "step" -> {  //实时计步
                    // Live steps from the watch overwrite the same ring that onEventMainThread
                    // fills from the phone counter, so the last event to arrive wins.
                    val dataBean: CurrentRun = messageEvent.getObject() as CurrentRun
                    // 更新步数
                    findViewById<CirclePercentBar_for_Step>(R.id.current_step).setPercentData(
                        dataBean.run, "", 10000, DecelerateInterpolator()
                    )
                }
                "heart" -> {  //实时心率
                    // The payload is shown through toString with "bpm" appended, so a payload of
                    // 72 displays as "72bpm".
                    findViewById<TextView>(R.id.tv_heart).text = "${messageEvent.getObject().toString()}bpm"
                }
                "calorie" -> {
                    // Shares WHkaluliNumber with getStepData, so a live calorie event and the
                    // server daily sum overwrite each other in arrival order.
                    findViewById<TextView>(R.id.WHkaluliNumber).text = StringUtil.parseStr(messageEvent.getObject().toString())
                }
                "sys_step_finish" -> {
                    // Once the watch reports that step sync is finished, the server daily totals
                    // are fetched again so they include the newly uploaded steps.
                    getStepData()
                }

            }
        }
    }

    /**
     * Receives phone-counted steps from StepService on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(stepModel: StepModel?) {
        val sharedPreferences = getSharedPreferences("bluetooth", Context.MODE_PRIVATE)
        val reconnect = sharedPreferences.getBoolean("reconnect", false)
        // Phone steps are shown only while "reconnect" is false; if that key is missing it
        // defaults to false, so phone counts are shown.
        if (stepModel != null && !reconnect) {
            // 更新步数
            findViewById<CirclePercentBar_for_Step>(R.id.current_step).setPercentData(
                stepModel.step, "", 10000, DecelerateInterpolator()
            )
        }
    }

    /**
     * Runs on create, on pull-to-refresh and whenever the watch reports state 3.
     */
    private fun loadData() {

        // The three watch commands run before the network check, so they are sent even offline as
        // long as the watch is connected.
        sysCurrentStep()  //同步步数

        enableAutoHeart() // 开启自动测量心率

        sysTime() //矫正手环时间

        // With no network, none of the server fetches or history syncs below run, even though the
        // history syncs only talk to the watch over Bluetooth.
        if (Network.isAvailable(this)) {
            getStepData() // 获取手环步数等数据
            getBPData() // 获取血压数据
            getBSData() // 获取血糖数据
            getHeartData() // 获取心率数据
            getSleepsData() // 获取睡眠数据

            // The six history requests go out back to back with no wait for replies; each one
            // still checks the connection itself.
            updateHistorySleep() //同步最新睡眠
            updateHistoryRun() //同步最新计步
            updateHistoryHeart() // 同步最新心率

            updateLastDayHistorySleep() //同步前几天睡眠
            updateLastDayHistoryRun() //同步前一天计步
            updateLastDayHistoryHeart() // 同步前一天心率
        }
    }

    /**
     * Sends the phone's time to the watch when connected; unlike the sync methods, nothing is sent
     * when no command was packed.
     */
    private fun sysTime() {
        // 判断是否已经连接
        val connectState = KCTBluetoothManager.getInstance().connectState
        if (connectState == 3) {  //已经连接

            var byte: ByteArray? = null

            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                byte = BLEBluetoothManager.BLE_COMMAND_a2d_settime_pack(this)
            }
            if (byte != null) {
                KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 矫正时间
            }
        }
    }

    /**
     * Turns on automatic heart measurement over the whole day, 00:00 to 23:59, with an interval
     * value of 10.
     */
    private fun enableAutoHeart() {
        // 判断是否已经连接
        val connectState = KCTBluetoothManager.getInstance().connectState
        if (connectState == 3) {  //已经连接

            var byte: ByteArray? = null

            if (KCTBluetoothManager.getInstance().deviceType == 1) {
                // The keys and value types in this map are what
                // BLE_COMMAND_a2d_setAutoHeartData_pack reads, so renaming a key or changing Int
                // to another type changes the packed command.
                val map: MutableMap<String, Any> = HashMap()
                map["enable"] = true //开启或关闭自动检测心率
                map["startHour"] = 0 //开始测量心率的开始时间,24小时制,一天当中
                map["startMin"] = 0//开始测量心率的开始时间,分(minute)
                map["endHour"] = 23 //开始测量心率的结束时间,24小时制,一天当中
                map["endMin"] = 59 //开始测量心率的结束时间,分(minute)
                map["interval"] = 10 //心率自动测量间隔时间

                byte = BLEBluetoothManager.BLE_COMMAND_a2d_setAutoHeartData_pack(map)
            }
            if (byte != null) {
                KCTBluetoothManager.getInstance().sendCommand_a2d(byte) // 开启自动测量
            }
        }
    }

    /*
    获取睡眠数据
     */
    private fun getSleepsData() {
        // Fetches the latest sleep records for the current user id, runs the request on the IO
        // scheduler and handles the result on the main thread; errors, completion and subscription
        // callbacks are empty.
        NetWorkManager.getInstance()
            .wearApiService.getSleepLatest(LXApplication.getInstance().pid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                Log.d("DeviceInfo", result.toString())
                val latestErgodicity = result.data
                // Each record fills the bar for its mode; if two records share a mode the later
                // one wins, and modes other than 0 to 2 are ignored.
                for (i in latestErgodicity) {
                    if (i.mode == 2) {
                        if (i.sleepTime !=0){
                            // sleepTime is divided by 60 against a maximum of 240, so a sleepTime
                            // of 7200 gives 120.0, half of the bar's maximum.
                            findViewById<Histogram>(R.id.column_one).setData(i.sleepTime.toDouble() / 60, 4*60)
                        }else{
                            findViewById<Histogram>(R.id.column_one).setData(0,4*60)
                        }
                    }
                    if (i.mode == 1) {
                        if (i.sleepTime !=0){
                            findViewById<Histogram>(R.id.column_two).setData(i.sleepTime.toDouble() / 60, 4*60)
                        }else{
                            findViewById<Histogram>(R.id.column_two).setData(0,4*60)
                        }
                    }
                    if (i.mode == 0) {
                        if (i.sleepTime !=0){
                            findViewById<Histogram>(R.id.column_three).setData(i.sleepTime.toDouble() / 60, 4*60)
                        }else{
                            findViewById<Histogram>(R.id.column_three).setData(0,4*60)
                        }
                    }

                }
            }, {Throwable ->
                },
                Action {
                },
                { Disposable ->
                }
            )
    }

    /**
     * 获取步数数据
     */
    private fun getStepData(){
        // Asks for the day's step totals, passing the current time in seconds (milliseconds
        // divided by 1000).
        NetWorkManager.getInstance().wearApiService.getDayStepSum(LXApplication.getInstance().getPID(), Date().time / 1000)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.d("DeviceInfo", result.toString())
                    // One response fills distance, the step ring, calories and the duration
                    // estimate.
                    val stepSum = result.data.stepSum
                    findViewById<TextView>(R.id.distence).text = "${IMUtils.formatDouble2(result.data.distanceSum)}km"
                    findViewById<CirclePercentBar_for_Step>(R.id.step).setPercentData(result.data.stepSum.toDouble().roundToInt(),"",10000,DecelerateInterpolator())
                    val kaluliNumber = "${result.data.calorieSum.roundToInt()}"
                    findViewById<TextView>(R.id.WHkaluliNumber).text = kaluliNumber
                    // Estimated time in minutes is steps × 0.001 × 32 × 0.5, truncated; for
                    // example 6000 steps gives 96, shown as "1时36分".
                    val time = (stepSum * 0.001 * 32 * 0.5).toInt()
                    findViewById<TextView>(R.id.alltime).text = "${time/60}时${time%60}分"
                },
                {Throwable ->
                },
                Action {
                },
                { Disposable ->
                }
            )
    }

    /**
     * 获取心率数据
     */
    private fun getHeartData() {
        // Three independent requests for maximum, minimum and mean heart rate; each fills its own
        // TextView, so they may finish in any order and a failed one leaves its old text.
        NetWorkManager.getInstance().wearApiService.getHeartMax(LXApplication.getInstance().getPID())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    findViewById<TextView>(R.id.WHmaxNumber).text = "${result.maxHeart}"
                },
                {Throwable ->
                },
                Action {
                },
                { Disposable ->
                }
            )
        NetWorkManager.getInstance().wearApiService.getHeartMin(LXApplication.getInstance().getPID())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    findViewById<TextView>(R.id.WHminNumber).text = "${result.minHeart}"
                },
                {Throwable ->
                },
                Action {
                },
                { Disposable ->
                }
            )
        NetWorkManager.getInstance().wearApiService.getHeartMean(LXApplication.getInstance().getPID())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    findViewById<TextView>(R.id.WHavgNumber).text = "${result.meanHeart}"
                },
                {Throwable ->
                },
                Action {
                },
                { Disposable ->
                }
            )
    }

    /**
     * 获取血糖数据
     */
    private fun getBSData() {
        // Fetches the latest blood sugar reading through a string callback; failures are ignored,
        // and JSON errors are only printed.
        HealthDeviceHandler.BSGetForNew(LXApplication.getInstance().pid,
            object :HttpUrlConnectionUtil.StringCallback{
                override fun onFaileure(code: Int, e: Exception) {

                }

                override fun onSuccess(result: String) {
                    try {
                        val obj = JSONObject(result)
                        // optInt returns 0 when ErrorCode is missing, so a reply without that
                        // field is treated as success.
                        val errorCode = obj.optInt("ErrorCode")
                        if (errorCode == 0) {
                            val `object` = obj.getJSONObject("Data")
                            // The type label is set before the value is parsed, so it still
                            // updates when Numerical is not a number.
                            getBSTypeName(`object`.getString("TypeName"))
                            val numerical = `object`.getString("Numerical")
                            // A Numerical value that does not parse as a number ends handling
                            // here, leaving the icon and both value texts unchanged.
                            val valueFloat = numerical.toDoubleOrNull() ?: return
                            // Chooses the indicator image from the value: 0 exactly, 0.1 to 3.9,
                            // 4.0 to 6.1, above 6.1 to 7.8, and above 7.8; for example 5.2 selects
                            // ic_xt_bottom2, and 6.1 matches the third branch first.
                            if (valueFloat == 0.0) {
                                findViewById<ImageView>(R.id.iv_xt_bottom).setBackgroundResource(R.drawable.ic_xt_bottom)
                            } else if (valueFloat >= 0.1 && valueFloat <= 3.9) {
                                findViewById<ImageView>(R.id.iv_xt_bottom).setBackgroundResource(R.drawable.ic_xt_bottom1)
                            } else if (valueFloat >= 4.0 && valueFloat <= 6.1) {
                                findViewById<ImageView>(R.id.iv_xt_bottom).setBackgroundResource(R.drawable.ic_xt_bottom2)
                            } else if (valueFloat >= 6.1 && valueFloat <= 7.8) {
                                findViewById<ImageView>(R.id.iv_xt_bottom).setBackgroundResource(R.drawable.ic_xt_bottom21)
                            } else if (valueFloat > 7.8) {
                                findViewById<ImageView>(R.id.iv_xt_bottom).setBackgroundResource(R.drawable.ic_xt_bottom3)
                            }
                            // The same parsed value is written to two text views.
                            findViewById<TextView>(R.id.WXT_number).text = StringUtil.parseStr(valueFloat.toString())
                            findViewById<TextView>(R.id.WXT_numberR).text = StringUtil.parseStr(valueFloat.toString())
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
        })
    }
    /**
     * 获取血压数据
     */
    private fun getBPData() {
        // Fetches the latest blood pressure reading; failures are ignored and JSON errors are only
        // printed.
        HealthDeviceHandler.BPGetForNew(LXApplication.getInstance().getPID(),
            object :HttpUrlConnectionUtil.StringCallback {
                override fun onFaileure(code: Int, e: Exception) {

                }

                override fun onSuccess(result: String) {
                    try {
                        val obj = JSONObject(result)
                        val errorCode = obj.optInt("ErrorCode")
                        if (errorCode == 0) {
                            val data = obj.getJSONObject("Data")
                            // optInt yields 0 for missing fields, so missing systolic or diastolic
                            // values display as "0".
                            val ss = data.optInt("Systolic")
                            val sz = data.optInt("Diastolic")
                            val pulse = data.optInt("Pulse")
                            findViewById<TextView>(R.id.WXP_shuzhangyaNumber).text = "$sz"
                            findViewById<TextView>(R.id.WXP_shousuoyaNumber).text = "$ss"
                            // Pulse 0, which includes a missing pulse, is shown as " - " instead
                            // of a number.
                            if (pulse==0){
                                findViewById<TextView>(R.id.tvPulse).text=" - "
                            }else{
                                findViewById<TextView>(R.id.tvPulse).text="$pulse"
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
        })
    }

    /**
     * Maps the server TypeName to its full display label; null and any unlisted value fall back to
     * the random blood sugar label.
     */
    fun getBSTypeName(typeName: String?) {
        var typeCN = ""
        when (typeName) {
            "随机" -> typeCN = "随机血糖"
            "早餐前" -> typeCN = "早餐前血糖"
            "早餐后" -> typeCN = "早餐后血糖"
            "午餐前" -> typeCN = "午餐前血糖"
            "午餐后" -> typeCN = "午餐后血糖"
            "晚餐前" -> typeCN = "晚餐前血糖"
            "晚餐后" -> typeCN = "晚餐后血糖"
            "睡前" -> typeCN = "睡前血糖"
            else -> typeCN = "随机血糖"
        }
        // Writes the label into WXT_character; getBSData calls this with the value from the
        // response's Data object.
        findViewById<TextView>(R.id.WXT_character).text = typeCN
    }
}
