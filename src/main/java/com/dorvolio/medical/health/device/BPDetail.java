/*
 * Shows a person's blood pressure history as a day, month or year chart, takes new readings from a
 * Bluetooth LE blood pressure monitor or from manual input, and saves each monitor reading under
 * an account chosen by face recognition. setUpView wires the three tabs and the previous/next
 * controls. Each control resets the fallback maps and axis labels and calls BP_get_for_day,
 * BP_get_for_month or BP_get_for_year, which fetch JSON and put a fresh ChartView_for_BP into
 * space_for_chart. A finished measurement is kept in bloodPressureModel while a recognition screen
 * runs. onActivityResult or findFace then picks the owner PID and calls saveData, which clears the
 * pending reading and uploads it twice. page_number, day_current and month_now are the shared
 * state that decide what the previous/next controls move through.
 */
package com.dorvolio.medical.health.device;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.controller.IPermissionEnum;
import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.LogUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.FaceDetectorActivity;
import com.dorvolio.medical.health.bean.Pressure;
import com.dorvolio.medical.health.bluetooth_ble.BleNewProfileActivity;
import com.dorvolio.medical.health.bluetooth_ble.bpm.BPMManager;
import com.dorvolio.medical.health.bluetooth_ble.bpm.BPMManagerCallbacks;
import com.dorvolio.medical.health.bluetooth_ble.profile.LoggableBleManager;
import com.dorvolio.medical.health.common.checkbody.InputActivity;
import com.dorvolio.medical.health.face.arcfacedemo.activity.RegisterAndRecognizeActivity;
import com.dorvolio.medical.health.face.arcfacedemo.model.FaceModel;
import com.dorvolio.medical.health.helper.HealthDeviceHandler;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.model.UploadFaceResponse2;
import com.dorvolio.medical.health.network.NetWorkManager;
import com.dorvolio.medical.health.network.wear.RequestAddBP;
import com.dorvolio.medical.health.patrol.entity.BPDetailList;
import com.dorvolio.medical.health.patrol.web.Web_OnInquireBPDetail;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireBPDetail;
import com.dorvolio.medical.health.utils.BindFaceUtil;
import com.dorvolio.medical.health.utils.DateUtilsTime;
import com.dorvolio.medical.health.utils.IMUtils;
import com.dorvolio.medical.health.view.CustomerControl_Error;
import com.dorvolio.medical.health.view.WaveProgressView;
import com.google.gson.Gson;
import com.vise.utils.view.DialogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity on top of the BLE profile base class: it receives monitor events through
 * BPMManagerCallbacks and the history list through Interface_OnInquireBPDetail.
 */
public class BPDetail extends BleNewProfileActivity implements BPMManagerCallbacks,Interface_OnInquireBPDetail {
	private static final String TAG = BPDetail.class.getSimpleName();
	/**
	 * Request codes passed to requestPermission and matched again in dealPermissionsRequest.
	 */
	public static final int PERMISSION_REQUEST_CODE_CREATE_CAMERA = 2003;
	public static final int PERMISSION_REQUEST_CODE_LOCATION = 1003;
	/**
	 * Request code for the recognition screen started after each completed measurement.
	 */
	private static final int REQUEST_XT_CODE = 3;
	private GridLayoutManager gridLayoutManager;
	/**
	 * Fallback chart data: xValue holds the axis labels built by the tab handlers, and
	 * value/value2 are the maps drawn when a fetch fails. yValue holds the fixed vertical ticks.
	 */
	private List<String> xValue = new ArrayList<>();
	private List<Integer> yValue = new ArrayList<>();
	private Map<String, Integer> value = new HashMap<>();
	private Map<String, Integer> value2 = new HashMap<>();
	private TextView day_page;
	private TextView month_page;
	private TextView year_page;
	private TextView date_change;
	private LinearLayout day_former;
	private LinearLayout day_next;
	private RelativeLayout select_day_detail;

	private RelativeLayout space_for_chart;
	private RelativeLayout space_for_chart2;
	private LinearLayout linear_watch_data;
	private RecyclerView recy_list;
	private LinearLayout ll_title;
	private ImageView iv_point;
	private TextView tv_statue;
	private LinearLayout ll_xueya;
	private TextView tvSystolic;
	private TextView tvDiastolic;
	private TextView tvPulse;
	private TextView tvTime;
	private DBCirclePercentBar presures;
	private ImageView image_ment_huan;
	private WaveProgressView waveProgressView;
	private LinearLayout linear_ment_manual;
	private LinearLayout linear_ment_off;
	private View in_ment_bp;

	/**
	 * Reading waiting for an owner between the measurement callback and saveData. Null means
	 * nothing is pending, and saveData sets it back to null.
	 */
	private BloodPressure bloodPressureModel;

	/**
	 * Current chart mode: 2 is day, 1 is month and 0 is year. The previous/next handlers branch on
	 * it.
	 */
	int page_number;
	/**
	 * Latest instant the day view may reach, in milliseconds. It is set to the current time when
	 * the day tab opens.
	 */
	long current_day_max;
	long current_month_begin;
	long current_month_end;
	/**
	 * Day currently charted, in milliseconds. It moves in steps of 86400000 (24 hours).
	 */
	long day_current;
	/**
	 * Year and month read once from Time_Stamps. month_max caps forward month navigation, and
	 * month_now is the month on screen.
	 */
	int year;
	int month_max;
	int month_now;

	/**
	 * Request code for the manual input screen. A successful return reruns initData.
	 */
	private final int CODE_COMM_CODE = 1001;
	private String tePulse;
	private String teSystoDiast;
	private String time;

	private WatchBPDetailAdapter watchBPDetailAdapter;
	private Web_OnInquireBPDetail web_onInquireBPDetail;
	private Topbar topbar;

	/**
	 * Days per month, indexed by month - 1: R_DAY for leap years and DAY otherwise.
	 */
	int[] R_DAY = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	int[] DAY = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	@Override
	protected int getInflateLayout() {
		return R.layout.blood_presure_detail;
	}

	@Override
	protected void onCreateView(Bundle savedInstanceState) {

	}

	/**
	 * Binds the views, opens the day chart for now, and installs the tab and navigation handlers.
	 * It ends by requesting location permission and loading the history list.
	 */
	@Override
	protected void setUpView(View view) {
		day_page = (TextView)findViewById(R.id.day_page);
		month_page = (TextView)findViewById(R.id.month_page);
		year_page = (TextView)findViewById(R.id.year_page);
		date_change = (TextView)findViewById(R.id.date_change);
		day_former = (LinearLayout)findViewById(R.id.day_former);
		day_next = (LinearLayout)findViewById(R.id.day_next);
		select_day_detail = (RelativeLayout)findViewById(R.id.select_day_detail);
		space_for_chart = (RelativeLayout)findViewById(R.id.space_for_chart);
		recy_list = (RecyclerView) findViewById(R.id.recy_list);
		linear_watch_data = (LinearLayout) findViewById(R.id.linear_watch_data);
		ll_title = (LinearLayout) $(R.id.ll_title);

		iv_point = (ImageView) $(R.id.iv_point);
		tv_statue = (TextView) $(R.id.tv_statue);
		ll_xueya = (LinearLayout) $(R.id.ll_xueya);
		tvSystolic = (TextView) $(R.id.tvSystolic);
		tvDiastolic = (TextView) $(R.id.tvDiastolic);
		tvPulse = (TextView) $(R.id.tvPulse);
		tvTime = (TextView) $(R.id.tvTime);
		// Looked up on the passed root view, while the other views are found through the activity.
		presures = (DBCirclePercentBar) view.findViewById(R.id.DBCXY);
		ll_xueya.setVisibility(View.VISIBLE);
		ll_title.setVisibility(View.VISIBLE);
		image_ment_huan = (ImageView) $(R.id.image_ment_huan);
		waveProgressView = (WaveProgressView) $(R.id.waveProgressView);
		linear_ment_manual = (LinearLayout) $(R.id.linear_ment_manual);
		linear_ment_off = (LinearLayout) $(R.id.linear_ment_off);

		in_ment_bp = $(R.id.in_ment_bp);
		in_ment_bp.setVisibility(View.VISIBLE);

		// Hands the status dot and label to the base class, which shares them with the profile UI.
		setPressurePoint(iv_point);
		setPressureStatue(tv_statue);

		topbar = (Topbar) findViewById(R.id.topbar);
		topbar.setTitle("血压详情");
		// The screen starts in day mode, with both the day bound and the shown day set to now.
		page_number = 2;
		current_day_max = System.currentTimeMillis();
		day_current = System.currentTimeMillis();
		date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis()));
		day_page.setTextColor(getResources().getColor(R.color.devicePaint));
		month_max = Integer.parseInt(Time_Stamps.getdate_m());
		month_now = Integer.parseInt(Time_Stamps.getdate_m());
		year = Integer.parseInt(Time_Stamps.getdate_y());
		// Ten ticks: 0, 20, … 180. They are appended to the shared list on every call of
		// setUpView.
		for (int i = 0 ; i < 10 ; i++){
			yValue.add(i * 20);
		}


		ChartView_for_BP chartView = new ChartView_for_BP(this);

		// The day fetch takes seconds, so the millisecond clock is divided by 1000; for example
		// 1700000000123 becomes 1700000000.
		BP_get_for_day(LXApplication.getInstance().getPID(), current_day_max / 1000, chartView, value, value2, xValue, yValue);

		// Day tab: returns to today, resets both the bound and the shown day, and refetches.
		day_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				space_for_chart.removeAllViews();
				page_number = 2;
				day_page.setTextColor(getResources().getColor(R.color.devicePaint));
				month_page.setTextColor(getResources().getColor(R.color.black));
				year_page.setTextColor(getResources().getColor(R.color.black));
				select_day_detail.setVisibility(View.VISIBLE);
				date_change.setText(Time_Stamps.stampToDate_no_detail(System.currentTimeMillis()));
				current_day_max = System.currentTimeMillis();
				day_current = System.currentTimeMillis();

				space_for_chart.removeAllViews();

				// Fresh empty fallback collections for each fetch, so a failed request draws an
				// empty chart instead of the previous period's labels.
				value = new HashMap<>();
				value2 = new HashMap<>();
				xValue = new ArrayList<>();
				ChartView_for_BP chartView = new ChartView_for_BP(BPDetail.this);
				BP_get_for_day(LXApplication.getInstance().getPID(), current_day_max / 1000, chartView, value, value2, xValue, yValue);
			}
		});

		// Month tab: moves to the current month. It rebuilds one label per day of that month, then
		// fetches that month.
		month_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				space_for_chart.removeAllViews();
				page_number = 1;
				day_page.setTextColor(getResources().getColor(R.color.black));
				month_page.setTextColor(getResources().getColor(R.color.devicePaint));
				year_page.setTextColor(getResources().getColor(R.color.black));
				select_day_detail.setVisibility(View.VISIBLE);

				value =  new HashMap<>();
				value2 = new HashMap<>();
				xValue = new ArrayList<>();

				date_change.setText(Integer.parseInt(Time_Stamps.getdate_m()) + "月");
				month_max = Integer.parseInt(Time_Stamps.getdate_m());
				month_now = Integer.parseInt(Time_Stamps.getdate_m());
				// Gregorian leap rule: 2024 and 2000 are leap years, 2100 is not. A leap year with
				// month_now 2 reads R_DAY[1] = 29 and builds the labels "1日" to "29日".
				if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)){
					for (int i = 1 ; i <= R_DAY[month_now - 1] ; i++){
						xValue.add(i + "日");
					}
				} else {
					for (int i = 1 ; i <= DAY[month_now - 1] ; i++){
						xValue.add(i + "日");
					}
				}

				ChartView_for_BP chartView = new ChartView_for_BP(BPDetail.this);
				BP_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, value2, xValue, yValue);
			}
		});

		// Year tab: hides the date selector and builds twelve month labels "1月" to "12月". It
		// always uses the year read at startup.
		year_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				space_for_chart.removeAllViews();
				page_number = 0;
				day_page.setTextColor(getResources().getColor(R.color.black));
				month_page.setTextColor(getResources().getColor(R.color.black));
				year_page.setTextColor(getResources().getColor(R.color.devicePaint));
				select_day_detail.setVisibility(View.INVISIBLE);
				value = new HashMap<>();
				value2 = new HashMap<>();
				xValue = new ArrayList<>();

				for (int i = 1 ; i <= 12 ; i++){
					xValue.add(i + "月");
				}

				ChartView_for_BP chartView = new ChartView_for_BP(BPDetail.this);
				BP_get_for_year(LXApplication.getInstance().getPID(), year, chartView, value, value2, xValue, yValue);
			}
		});

		// Previous button: in day mode it steps back one day with no lower limit. In month mode it
		// stops at January. In year mode it only clears the chart area.
		day_former.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				space_for_chart.removeAllViews();
				if (page_number == 2){
					day_current -= 86400000;
					date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));

					value = new HashMap<>();
					value2 = new HashMap<>();
					xValue = new ArrayList<>();

					ChartView_for_BP chartView = new ChartView_for_BP(BPDetail.this);
					BP_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, chartView, value, value2, xValue, yValue);
				} else if (page_number == 1){
					// When month_now is 1, subtracting would give 0, so it stays at 1; the index
					// month_now - 1 therefore never goes below 0.
					if ((month_now - 1) == 0){
						month_now = 1;
					} else {
						month_now -= 1;
					}
					date_change.setText(month_now + "月");

					value = new HashMap<>();
					value2 = new HashMap<>();
					xValue = new ArrayList<>();
					if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)){
						for (int i = 1 ; i <= R_DAY[month_now - 1] ; i++){
							xValue.add(i + "日");
						}
					} else {
						for (int i = 1 ; i <= DAY[month_now - 1] ; i++){
							xValue.add(i + "日");
						}
					}

					ChartView_for_BP chartView = new ChartView_for_BP(BPDetail.this);
					BP_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, value2, xValue, yValue);
				}
			}
		});

		// Next button: it never moves past current_day_max or month_max. In year mode the chart
		// area is cleared and nothing is refetched.
		day_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				space_for_chart.removeAllViews();
				if (page_number == 2){
					// Steps forward only when a full day still fits before the bound. If
					// day_current is, say, 10 hours behind current_day_max, adding 24 hours would
					// pass it, so the view snaps to the bound instead.
					if (day_current + 86400000 < current_day_max){
						day_current += 86400000;
						date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));

						value = new HashMap<>();
						value2 = new HashMap<>();
						xValue = new ArrayList<>();

						ChartView_for_BP chartView = new ChartView_for_BP(BPDetail.this);
						BP_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, chartView, value, value2, xValue, yValue);
					} else {
						day_current = current_day_max;
						date_change.setText(Time_Stamps.stampToDate_no_detail(day_current));

						value = new HashMap<>();
						value2 = new HashMap<>();
						xValue = new ArrayList<>();

						ChartView_for_BP chartView = new ChartView_for_BP(BPDetail.this);
						BP_get_for_day(LXApplication.getInstance().getPID(), day_current / 1000, chartView, value, value2, xValue, yValue);
					}
				} else if (page_number == 1){
					// Clamps to month_max. With month_max 6 and month_now 5, 5 + 1 >= 6 gives 6;
					// any further press also stays at 6.
					if (month_now + 1 >= month_max){
						month_now = month_max;
					} else {
						month_now += 1;
					}
					date_change.setText(month_now + "月");

					value = new HashMap<>();
					value2 = new HashMap<>();
					xValue = new ArrayList<>();
					if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)){
						for (int i = 1 ; i <= R_DAY[month_now - 1] ; i++){
							xValue.add(i + "日");
						}
					} else {
						for (int i = 1 ; i <= DAY[month_now - 1] ; i++){
							xValue.add(i + "日");
						}
					}

					ChartView_for_BP chartView = new ChartView_for_BP(BPDetail.this);
					BP_get_for_month(LXApplication.getInstance().getPID(), year, month_now, chartView, value, value2, xValue, yValue);
				} else if (page_number == 0){

				}
			}
		});


		// Tapping the title asks for location again. When it is granted, dealPermissionsRequest
		// starts the device connection.
		ll_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestPermission(PERMISSION_REQUEST_CODE_LOCATION, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.LOCATION});
			}
		});


		requestPermission(PERMISSION_REQUEST_CODE_LOCATION, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.LOCATION});

		initData();
	}

	/**
	 * Requests the history list, whose result arrives in OnInquireBPDetailSuccess or
	 * OnInquireBPDetailFailde, and installs the click and touch handlers. It runs again after a
	 * successful manual entry, which replaces the listeners and refreshes the list.
	 */
	private void initData() {
		web_onInquireBPDetail = new Web_OnInquireBPDetail(context,this);
		web_onInquireBPDetail.OnInquireBPDetail(LXApplication.getInstance().getPID());

		linear_watch_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,BPDetailWholeActivity.class);
				startActivity(intent);
			}
		});

		linear_ment_manual.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "xy" extra tells InputActivity which measurement form to open. A RESULT_OK
				// return with CODE_COMM_CODE reruns initData.
				Intent intent = new Intent(context, InputActivity.class);
				intent.putExtra("input", "xy");
				startActivityForResult(intent, CODE_COMM_CODE);
			}
		});

		linear_ment_off.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows help text for when no device is found. The positive button only closes the
				// dialog.
				CustomerControl_Error.Builder builder = new CustomerControl_Error.Builder(context, "没有找到要添加的设备", "1、蓝牙搜索需要一定时间，请稍等一会。", "2、设备需开机，请尽量靠近手机。");
				builder.setPositiveButton(new CustomerControl_Error.Builder.OnPositiveButton() {
					@Override
					public void onPositionListener(String positionStr) {

					}
				});
				builder.create().show();

			}
		});

		// setOnScrollChangeListener exists only from API 23, so older systems skip it.
		if (Build.VERSION.SDK_INT >= 23){
			space_for_chart.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View view, int i, int i1, int i2, int i3) {
					ToastUtil.show(i + "---");
				}
			});
		}

		// While a finger is down, the parents of the chart area are told not to intercept the
		// touch, so chart gestures are not taken by an enclosing scroll. ACTION_UP gives
		// interception back. Returning false lets the event keep going to the chart itself.
		space_for_chart.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					space_for_chart.requestDisallowInterceptTouchEvent(false);
				} else {
					space_for_chart.requestDisallowInterceptTouchEvent(true);
				}
				//注意返回值
				return false;
			}
		});
	}

	/**
	 * Any denied permission shows a toast. When everything is granted, location starts the
	 * connection and camera opens the face capture. It returns true in every case.
	 */
	@Override
	public boolean dealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permissions, boolean[] grantResults) {
		super.dealPermissionsRequest(requestCode, permissions, grantResults);
		if (isAllPermissionGranted(grantResults)) {
			if (requestCode == PERMISSION_REQUEST_CODE_LOCATION) {
				onConnectPressClicked();
				LogUtil.e(TAG, "获取了权限");
			} else if (requestCode == PERMISSION_REQUEST_CODE_CREATE_CAMERA) {
				takeFacePhoto();
			}
		} else {
			showToast("缺少权限");
		}
		return true;
	}

	@Override
	protected int getLoggerProfileTitle() {
		return R.string.bpm_feature_title;
	}

	@Override
	protected int getDefaultDeviceName() {
		return R.string.bpm_default_name;
	}

	@Override
	protected int getAboutTextId() {
		return R.string.bpm_about_text;
	}

	/**
	 * Service UUID from BPMManager, returned to the base class for device filtering.
	 */
	@Override
	protected UUID getFilterUUID() {
		return BPMManager.BP_SERVICE_UUID;
	}

	/**
	 * Uses the shared BPMManager instance and registers this activity as its callback target, so
	 * measurement events arrive in the methods below.
	 */
	@Override
	protected LoggableBleManager<BPMManagerCallbacks> initializeManager() {
		final BPMManager bloodPressureManager = BPMManager.getBPMManager(getApplicationContext());
		bloodPressureManager.setGattCallbacks(this);
		return bloodPressureManager;
	}

	/**
	 * Puts the measuring panel in its idle state: a spinning gear, the wave at 50, placeholder
	 * texts and the current time as the top text.
	 */
	@Override
	protected void setDefaultUI() {

		RotateAnimation gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(BPDetail.this, R.anim.running_gear);
		image_ment_huan.startAnimation(gearAnim);
		waveProgressView.setProgress(50);
		waveProgressView.setCenterText("-/-");
		waveProgressView.setBottomText("-次/每分钟");

		// If parsing fails, time keeps its previous value, which is null before the first success.
		try {
			String opdate = DateUtilsTime.dateDaStamp();
			time = DateUtilsTime.times(opdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		waveProgressView.setTopText(time);

		tvSystolic.setText("" + getString(R.string.not_available_value));
		tvDiastolic.setText("" + getString(R.string.not_available_value));
		tvPulse.setText("" + getString(R.string.not_available_value));
	}

	@Override
	public void onServicesDiscovered(final BluetoothDevice device, final boolean optionalServicesFound) {
	}

	@Override
	public void onDeviceReady(final BluetoothDevice device) {
	}

	@Override
	public void onDeviceDisconnected(final BluetoothDevice device) {
		super.onDeviceDisconnected(device);
	}

	/**
	 * A completed reading. The UI work is posted with runOnUiThread, and the values are rounded
	 * for display, so 119.6 shows as 120. The reading is then held in bloodPressureModel,
	 * defaulting to the logged-in PID, and the recognition screen is opened. Its result decides
	 * the owner and triggers the save.
	 */
	@Override
	public void onBloodPressureMeasurementReceived(final BluetoothDevice device, final float systolic, final float diastolic, final float meanArterialPressure, final int unitAsInt, final Float pulseRate, final Integer userID, final BloodPressureTypes.BPMStatus status, final Calendar calendar) {
		runOnUiThread(() -> {

			tvSystolic.setText("" + Math.round(systolic));
			tvDiastolic.setText("" + Math.round(diastolic));

			teSystoDiast = Math.round(systolic) + "/" + Math.round(diastolic);
			waveProgressView.setCenterText(teSystoDiast);

			if (pulseRate != null) {
				tvPulse.setText(String.valueOf(pulseRate));
				tePulse = String.valueOf(pulseRate);
				waveProgressView.setBottomText(tePulse + "次/每分钟");
			} else {
				tvPulse.setText("" + getString(R.string.not_available_value));
				waveProgressView.setBottomText("-次/每分钟");
			}
			presures.setPercentData(systolic, diastolic, new DecelerateInterpolator());

			if (calendar != null) {
				tvTime.setText("" + getString(R.string.bpm_timestamp,
					calendar));
			}

			// New random ID for each reading. OpDate is in seconds, taken from the device
			// timestamp when it is present and from the current time otherwise.
			bloodPressureModel = new BloodPressure();
			bloodPressureModel.ID = UUID.randomUUID().toString();
			bloodPressureModel.PID = LXApplication.getInstance().getPID();
			bloodPressureModel.Systolic = systolic;
			bloodPressureModel.Diastolic = diastolic;
			bloodPressureModel.Pulse = pulseRate;
			bloodPressureModel.TypeName = "设备录入";
			bloodPressureModel.Remark = device.getName();
			bloodPressureModel.OpID = LXApplication.getInstance().getPID();
			bloodPressureModel.OpName = LXApplication.getInstance().getName();
			bloodPressureModel.OpDate = "" + Time_Stamps.getSecondTimestamp(calendar != null ? calendar.getTime() : new Date());

			Intent intentTask = new Intent(this, RegisterAndRecognizeActivity.class);
			startActivityForResult(intentTask, REQUEST_XT_CODE);
		});
	}

	/**
	 * Uploads a pending reading once. The field is cleared first, so a later result callback finds
	 * it null and saves nothing again. Null input returns at once.
	 */
	private void saveData(BloodPressure bloodPressureModel, String face_id) {
		if (bloodPressureModel == null) return;
		this.bloodPressureModel = null;

		//更新页面信息
		EventBus.getDefault().post(new Intent("com.dorvolio.medical.health.update.bloodpresure.data"));
		if (face_id == null) face_id = "";
		RequestAddBP aw = new RequestAddBP();
		aw.setPID(bloodPressureModel.PID);
		aw.setOpDate(bloodPressureModel.OpDate);
		aw.setOpName(bloodPressureModel.OpName);
		aw.setOpID(bloodPressureModel.OpID);
		aw.setRemark(bloodPressureModel.Remark);
		aw.setTypeName(bloodPressureModel.TypeName);
		// Pulse is a Float, so string concatenation turns a null pulse into the text "null".
		aw.setPulse("" + bloodPressureModel.Pulse);
		aw.setSystolic(Float.toString(bloodPressureModel.Systolic));
		aw.setDiastolic(Float.toString(bloodPressureModel.Diastolic));
		aw.setID(bloodPressureModel.ID);
		aw.setFID(face_id);
		if (LXApplication.getInstance().getPID().equals(bloodPressureModel.PID)){
			aw.setInPerson("1");
		} else {
			aw.setInPerson("1");
		}

		// Second copy of the reading for HttpHandler.addPressure. The (int) casts truncate, so
		// 119.6 is stored as 119 here. Both callbacks are empty, so this request's outcome is not
		// acted on.
		Pressure ss = new Pressure();
		ss.setDiastolic((int) bloodPressureModel.Diastolic);
		ss.setID(bloodPressureModel.ID);
		ss.setOpDate(DateUtilsTime.getTimes(bloodPressureModel.OpDate));
		ss.setOpID(bloodPressureModel.OpID);
		ss.setOpName(bloodPressureModel.OpName);
		ss.setPID(bloodPressureModel.PID);
		ss.setPulse(bloodPressureModel.Pulse);
		ss.setRemark(bloodPressureModel.Remark);
		ss.setSystolic((int) bloodPressureModel.Systolic);
		ss.setTypeName(bloodPressureModel.TypeName);
		HttpHandler.addPressure(ss, new HttpUrlConnectionUtil.StringCallback() {
			@Override
			public void onSuccess(String response) {
			}

			@Override
			public void onFaileure(int statusCode, Exception error) {
			}
		});
		addBPData(aw);
	}

	/**
	 * Sends the request on the io scheduler and handles the result on the main thread. On
	 * completion it clicks the day tab, which redraws today's chart including the new reading. On
	 * error it logs and shows a toast.
	 */
	private void addBPData(RequestAddBP requestAddBP) {
		NetWorkManager.getInstance().getHealthApiService().addBPData(requestAddBP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(ResponseBody responseBody) {
			}

			@Override
			public void onError(Throwable e) {
				LogUtil.e(TAG, "addBPData onError: " + e.getMessage());
				ToastUtil.show("血压数据上传失败，请检查网络后重试");
			}

			@Override
			public void onComplete() {
				day_page.performClick();
			}
		});
	}

	/**
	 * Opens the face capture screen. Its result is read back from the file "face/avatar.jpg" in
	 * onActivityResult.
	 */
	private void takeFacePhoto() {
		Intent intent = new Intent();
		intent.setClass(context, FaceDetectorActivity.class);
		startActivityForResult(intent, CAMERA_REQUEST_CODE_FACE);
	}

	private static final int CAMERA_REQUEST_CODE_FACE = 10;

	/**
	 * RESULT_OK is handled per request code. Any RESULT_CANCELED instead saves a pending reading
	 * under the logged-in account and shows a tip.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CAMERA_REQUEST_CODE_FACE:
					try {
						File faceFile = IMUtils.getOutputFile(BPDetail.this, "face", "avatar.jpg");
						findFace(faceFile);
					} catch (Exception e) {
						e.printStackTrace();
						showToast("照片解析异常");
					}
					break;
				case CODE_COMM_CODE:
					initData();
					break;
				case REQUEST_XT_CODE:
					// The recognition screen returns a pid. getNameByPid resolves it to a
					// FaceModel and decides whose account gets the reading.
					String pid = data.getStringExtra("pid");
					HttpHandler.getNameByPid(pid, new HttpUrlConnectionUtil.StringCallback() {
						@Override
						public void onSuccess(String response) {
							Gson gson = new Gson();
							FaceModel faceModel = gson.fromJson(response, FaceModel.class);
							String pid = faceModel.getPid();
							String face_id = "";

							//当前用户添加
							if (LXApplication.getInstance().getPID().equals(pid)) {
								Log.e("hkj", "人脸识别成功，数据已存到您的账号下");
								if (bloodPressureModel != null){
									bloodPressureModel.PID = LXApplication.getInstance().getPID();
									saveData(bloodPressureModel, face_id);
								}
								ToastUtil.show("人脸识别成功，数据已存到您的账号下");

							}
							//其他家庭成员添加
							else {
								Log.e("hkj", "人脸识别成功，这是[" + faceModel.getData() + "]的数据，是否要存到ta的账号下？");
								AlertDialog.Builder builder = new AlertDialog.Builder(BPDetail.this);
								// Recognized as someone else, and a non-cancelable dialog asks.
								// The positive button is labelled "否" (no) and keeps the logged-in
								// PID. The negative button, "是" (yes), saves under the recognized
								// pid in lower case.
								builder.setTitle("人脸识别成功").setMessage("人脸识别成功，但这是 [" + faceModel.getData() + "] 的数据，是否要存到ta的账号下？").setCancelable(false).setPositiveButton("否", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
										if (bloodPressureModel != null){
											bloodPressureModel.PID = LXApplication.getInstance().getPID();
											saveData(bloodPressureModel, face_id);
										}
									}
								})

										.setNegativeButton("是", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												dialogInterface.dismiss();
												if (bloodPressureModel != null){
													bloodPressureModel.PID = pid.toLowerCase();
													saveData(bloodPressureModel, face_id);
												}
											}
										});
								AlertDialog alertDialog = builder.create();
								alertDialog.show();
							}
							LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
						}

						@Override
						public void onFaileure(int statusCode, Exception e) {
							LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
						}
					});
					break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			if (bloodPressureModel != null){
				bloodPressureModel.PID = LXApplication.getInstance().getPID();
				saveData(bloodPressureModel, "");
				DialogUtil.showTips(BPDetail.this, "恩熙健康提醒您", "取消了人脸识别，数值已保存您账号下。", "确定", null);
			}
		}
	}

	/**
	 * Saves any pending reading under the logged-in PID, with the returned person name as face id,
	 * before the pid is checked. The three branches after that differ only in the tip they show.
	 * On failure the reading is saved with an empty face id.
	 */
	private void findFace(File file) {
		showProgressDialog();
		BindFaceUtil.findFacePid(file, new BindFaceUtil.FaceCallback() {

			@Override
			public void onSuccess(UploadFaceResponse2.DataBean data) {
				String pid = data.getPid();
				String face_id = data.getPerson_name();
				if (bloodPressureModel != null){
					bloodPressureModel.PID = LXApplication.getInstance().getPID();
					saveData(bloodPressureModel, face_id);
				}

				if (TextUtils.isEmpty(pid)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							DialogUtil.showTips(BPDetail.this, "恩熙健康提醒您", "人脸识别失败，数值暂保存至此的账号下。", "确定", null);

						}
					});
					return;
				}
				if (LXApplication.getInstance().getPID().equals(pid)) {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							DialogUtil.showTips(BPDetail.this, "恩熙健康提醒您", "人脸识别成功，数值已保存您账号下。", "确定", null);

						}
					});

				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							DialogUtil.showTips(BPDetail.this, "恩熙健康提醒您", "人脸识别成功，数值暂保存至此账号下。", "确定", null);
						}
					});
				}
			}

			@Override
			public void onFailure() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogUtil.showTips(BPDetail.this, "恩熙健康提醒您", "刷脸异常，数值暂保存至此账号下。", "确定", null);
						if (bloodPressureModel != null){
							bloodPressureModel.PID = LXApplication.getInstance().getPID();
							saveData(bloodPressureModel,"");
						}
						dismissProgressDialog();
					}
				});
			}
		});
	}

	/**
	 * Live cuff pressure while measuring. It fills the systolic slot, with diastolic shown as
	 * unavailable and the center text in the form "135/-". Nothing is stored.
	 */
	@Override
	public void onIntermediateCuffPressureReceived(final BluetoothDevice device, final float cuffPressure, final int unitAsInt, final Float pulseRate, final Integer userID, final BloodPressureTypes.BPMStatus status, final Calendar calendar) {
		runOnUiThread(() -> {

			tvSystolic.setText("" + Math.round(cuffPressure));
			tvDiastolic.setText("" + getString(R.string.not_available_value));
			teSystoDiast = Math.round(cuffPressure) + "/-";
			waveProgressView.setCenterText(teSystoDiast);

			if (pulseRate != null) {
				tvPulse.setText(String.valueOf(pulseRate));
				tePulse = String.valueOf(pulseRate);
				waveProgressView.setBottomText(tePulse + "次/每分钟");
			} else {
				tvPulse.setText(getString(R.string.not_available_value));
				waveProgressView.setBottomText("-次/每分钟");
				presures.setPercentData(cuffPressure, pulseRate, new DecelerateInterpolator());
			}
			if (calendar != null) {
				tvTime.setText("" + getString(R.string.bpm_timestamp, calendar));
			}
		});
	}

	@Override
	public void onBatteryLevelChanged(final BluetoothDevice device, final int batteryLevel) {
	}

	/**
	 * Fetches one day's readings for a time in seconds. When ErrorCode is 0, it draws systolic,
	 * diastolic and pulse keyed by each record's hour:minute label, with labels in response order.
	 * Any other code, or a failed request, draws the passed fallback maps and an empty pulse map.
	 */
	private void BP_get_for_day(String PID, Long timestamp, ChartView_for_BP chartView, Map<String, Integer> value, Map<String, Integer> value2, List<String> xValue, List<Integer> yValue){
		HealthDeviceHandler.BPGetForday(PID, timestamp, new HttpUrlConnectionUtil.StringCallback() {
			@Override
			public void onSuccess(String response) {
				Log.i(TAG, "发送成功-----get返回" + response);

				Map<String, Integer> ll1 = new HashMap<>();
				Map<String, Integer> ll2 = new HashMap<>();
				Map<String, Integer> ll3 = new HashMap<>();

				List<String> xx = new ArrayList<>();

				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.optInt("ErrorCode") == 0){
						JSONArray json = jsonObject.getJSONArray("Data");
						for (int i1 = 0 ; i1 < json.length() ; i1++){
							JSONObject json2 = json.getJSONObject(i1);

							String time = null;
							try {
								// A date that fails to parse leaves the label null, and the record
								// is stored under a null key.
								time = Time_Stamps.Hourmin(Time_Stamps.dateToStamp(json2.optString("OpDate")));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							int low = json2.optInt("Diastolic");
							int high = json2.optInt("Systolic");
							int pulse = json2.optInt("Pulse");

							ll1.put(time, high);
							ll2.put(time, low);
							ll3.put(time, pulse);

							xx.add(time);
						}

						space_for_chart.removeAllViews();
						space_for_chart.addView(chartView);
						chartView.setValue(ll1, ll2, ll3, xx, yValue);
						// Selects the index equal to the number of distinct time labels, meaning
						// one past the last key.
						chartView.setSelectIndex(ll1.size());
					} else {
						space_for_chart.removeAllViews();
						space_for_chart.addView(chartView);
						chartView.setValue(value, value2, new HashMap<>(), xValue, yValue);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFaileure(int statusCode, Exception error) {
				Log.i(TAG, "获取失败，使用本地数据进行更新");

				space_for_chart.removeAllViews();
				space_for_chart.addView(chartView);
				chartView.setValue(value, value2, new HashMap<>(), xValue, yValue);
			}
		});
	}

	/**
	 * Fetches a month. Each Data element is keyed by its position, so element i is drawn as day i
	 * + 1 whatever its content, and the labels come from the caller's precomputed xValue.
	 */
	private void BP_get_for_month(String PID, int year, int month, ChartView_for_BP chartView,Map<String, Integer> value, Map<String, Integer> value2, List<String> xValue, List<Integer> yValue){
		HealthDeviceHandler.BPGetForMonth(PID, year, month, new HttpUrlConnectionUtil.StringCallback() {
			@Override
			public void onSuccess(String response) {
				Log.i(TAG, "发送成功-----get返回" + response);

				Map<String, Integer> ll1 = new HashMap<>();
				Map<String, Integer> ll2 = new HashMap<>();
				Map<String, Integer> ll3 = new HashMap<>();

				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.optInt("ErrorCode") == 0){
						JSONArray json = jsonObject.getJSONArray("Data");
						for (int i1 = 0 ; i1 < json.length() ; i1++){
							JSONObject json2 = json.getJSONObject(i1);

							int low = json2.optInt("Diastolic");
							int high = json2.optInt("Systolic");
							int pulse = json2.optInt("Pulse");

							ll1.put((i1 + 1) + "日", high);
							ll2.put((i1 + 1) + "日", low);
							ll3.put((i1 + 1) + "日", pulse);
						}

						space_for_chart.removeAllViews();
						space_for_chart.addView(chartView);
						chartView.setValue(ll1, ll2, ll3, xValue, yValue);
					} else {
						space_for_chart.removeAllViews();
						space_for_chart.addView(chartView);
						chartView.setValue(value, value2, new HashMap<>(), xValue, yValue);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFaileure(int statusCode, Exception error) {
				Log.i(TAG, "获取失败，使用本地数据进行更新");

				space_for_chart.removeAllViews();
				space_for_chart.addView(chartView);
				chartView.setValue(value, value2, new HashMap<>(), xValue, yValue);
			}
		});
	}

	/**
	 * Fetches a year. Element i becomes month i + 1. Only systolic and diastolic are read, so the
	 * pulse map stays empty.
	 */
	private void BP_get_for_year(String PID, int year,ChartView_for_BP chartView,Map<String, Integer> value, Map<String, Integer> value2, List<String> xValue, List<Integer> yValue){
		HealthDeviceHandler.BPGetForYear(PID, year, new HttpUrlConnectionUtil.StringCallback() {
			@Override
			public void onSuccess(String response) {
				Log.i(TAG, "发送成功-----get返回" + response);

				Map<String, Integer> ll1 = new HashMap<>();
				Map<String, Integer> ll2 = new HashMap<>();
				Map<String, Integer> ll3 = new HashMap<>();

				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.optInt("ErrorCode") == 0){
						JSONArray json = jsonObject.getJSONArray("Data");
						for (int i1 = 0 ; i1 < json.length() ; i1++){
							JSONObject json2 = json.getJSONObject(i1);

							int low = json2.optInt("Diastolic");
							int high = json2.optInt("Systolic");

							ll1.put((i1 + 1) + "月", high);
							ll2.put((i1 + 1) + "月", low);


						}
						space_for_chart.removeAllViews();
						space_for_chart.addView(chartView);
						chartView.setValue(ll1, ll2, ll3, xValue, yValue);
					} else {
						space_for_chart.removeAllViews();
						space_for_chart.addView(chartView);
						chartView.setValue(value, value2, new HashMap<>(), xValue, yValue);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFaileure(int statusCode, Exception error) {
				Log.i(TAG, "获取失败，使用本地数据进行更新");

				space_for_chart.removeAllViews();
				space_for_chart.addView(chartView);
				chartView.setValue(value, value2, new HashMap<>(), xValue, yValue);
			}
		});
	}


	/**
	 * Fills the history list. It uses one column with vertical scrolling and nested scrolling
	 * turned off, so the list lays out at full height inside the enclosing page.
	 */
	@Override
	public void OnInquireBPDetailSuccess(BPDetailList set) {
		watchBPDetailAdapter = new WatchBPDetailAdapter(this, set.getData());
		recy_list.setAdapter(watchBPDetailAdapter);
		gridLayoutManager = new GridLayoutManager(this, 1){
			@Override
			public boolean canScrollVertically() {
				//禁止 RecyclerView 滑动
				return false;
			}
		};
		recy_list.setLayoutManager(gridLayoutManager);
		recy_list.setHasFixedSize(true);
		recy_list.setNestedScrollingEnabled(false);
	}

	/**
	 * The failure message from the history query is shown as a toast.
	 */
	@Override
	public void OnInquireBPDetailFailde(String message) {
		ToastUtil.show(message);
	}

}
