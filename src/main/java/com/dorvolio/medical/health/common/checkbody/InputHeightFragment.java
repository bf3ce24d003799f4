/*
 * Lets the user enter height and weight, see a live BMI with a category label, pick a date and
 * time, and submit the record. Both text fields call initUpData on every change, which recomputes
 * the BMI field and the result views. The date and time pickers write zero-padded text into their
 * labels. On the confirm button, onViewClicked checks that all four inputs are filled and sends
 * them to the server with the formatted BMI and a combined timestamp. On an ErrorCode of "0" it
 * posts the update action on the event bus and closes the host activity.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class InputHeightFragment extends AbsBaseFragment {
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_result_unit)
    TextView tv_result_unit;
    @BindView(R.id.et_high)
    EditText etHigh;
    @BindView(R.id.et_low)
    EditText etLow;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;


    Unbinder unbinder;
    /**
     * day, month, hour and minuteo hold the zero-padded parts last chosen in the pickers.
     */
    private String day;
    private String month;
    private String hour;
    private String minuteo;
    Unbinder unbinder1;
    private DecimalFormat df;
    /**
     * Last value computed by initUpData; submission sends this value formatted with df.
     */
    private double BMI;

    @Override
    protected int getInflateLayout() {
        return R.layout.fragment_input_height;
    }

    @Override
    protected void getBundle(Bundle extras) {

    }

    @Override
    protected void setUpView(View view) {
        // Two decimal places, used both for the displayed BMI and for the value sent on submit.
        df = new DecimalFormat("0.00");
        unbinder = ButterKnife.bind(this, rootView);
        etHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initUpData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initUpData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs once during setup, so the result views start at "0" with the default label before
        // anything is typed.
        initUpData();
    }

    private void initUpData() {
        String height = etHigh.getText().toString();
        String weight = etLow.getText().toString();
        // Height comes from etHigh and weight from etLow; both must be non-empty before any
        // calculation is tried.
        if (StrUtil.isNotEmpty(height) && StrUtil.isNotEmpty(weight)) {
            try {
                // Squaring the height and dividing by 10000 is the same as squaring height/100.
                // For example, 170 and 65 give 65 / (28900 / 10000) = 65 / 2.89 ≈ 22.49.
                BMI = Double.parseDouble(weight) / ((Double.parseDouble(height) * Double.parseDouble(height)) / 10000);
            } catch (NumberFormatException e) {
                // Input such as a lone "." is not a number, so BMI falls to 0 and the check below
                // shows the default.
                BMI = 0;
            }
            // Only results strictly between 10 and 100 are displayed. Anything else, including 0
            // from a parse failure or Infinity from a zero height, shows "0" with the default
            // label.
            if (BMI > 10.0 && BMI < 100.0) {
                tv_result.setText("" + df.format(BMI));
                tv_result_unit.setText(BMIResult(BMI));
            } else {
                tv_result.setText("0");
                tv_result_unit.setText("正常");
            }
        } else {
            tv_result.setText("0");
            tv_result_unit.setText("正常");
        }
    }


    private String BMIResult(Double BMI) {
        String BMIResult = "正常";
        // Thresholds are checked in ascending order, so each branch covers the band from the
        // previous bound up to its own. For example, 22.49 is below 24.0 and gets "正常", and 30 or
        // more gets the last label.
        if (BMI < 18.5) {
            BMIResult = "过轻";
        } else if (BMI < 24.0) {
            BMIResult = "正常";
        } else if (BMI < 27.0) {
            BMIResult = "偏胖";
        } else if (BMI < 30.0) {
            BMIResult = "肥胖";
        } else {
            BMIResult = "重度肥胖";
        }
        return BMIResult;
    }

    /***
     * 日期选择器
     */
    private void showDatePickerDialog() {
        // 设置初始时间
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so one is added before padding: 2 becomes "03", and
                // values from 9 up give two digits with no leading zero.
                if ((monthOfYear) < 9) {
                    month = "0" + (monthOfYear + 1);
                } else {
                    month = (monthOfYear + 1) + "";
                }
                if (dayOfMonth < 10) {
                    day = "0" + dayOfMonth;
                } else {
                    day = dayOfMonth + "";
                }
                // The label becomes year/month/day, which is the date part of the timestamp built
                // on submit.
                tvDate
                        .setText((year) + "/" + month + "/" + day);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /***
     * 时间选择器
     */
    private void showTimePickerDialog() {
        Calendar c = Calendar.getInstance();
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Both parts are padded to two digits, so 8 hours 7 minutes shows "08:07".
                if (hourOfDay < 10) {
                    hour = "0" + hourOfDay;
                } else {
                    hour = hourOfDay + "";
                }
                if (minute < 10) {
                    minuteo = "0" + minute;
                } else {
                    minuteo = minute + "";
                }
                tvTime.setText(hour + ":" + minuteo);
            }
        };
        // The final true selects the 24-hour picker, which matches the 0 to 23 hours written
        // above.
        new TimePickerDialog(getActivity(), onTimeSetListener, c
                .get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true)
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class and keeps the Unbinder that onDestroyView
        // releases.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    @OnClick({R.id.ll_date, R.id.ll_time, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                showDatePickerDialog();
                break;
            case R.id.ll_time:
                showTimePickerDialog();
                break;
            case R.id.btn_sure:
                // If the date or time label still holds its prompt text, no value was picked, so
                // submission is refused; an empty height or weight is refused too.
                if (tvDate.getText().equals("请选择日期") || tvTime.getText().equals("请选择时间")
                        || TextUtils.isEmpty(etHigh.getText()) || TextUtils.isEmpty(etLow.getText())) {
                    ToastUtil.show("请将信息填写完整");
                } else {
                    // The timestamp joins the two labels with "T" and appends ":00" for seconds,
                    // giving the form year/MM/ddTHH:mm:00.
                    HttpHandler.setHeightWeight(LXApplication.getInstance().getPID(), etHigh.getText().toString(), etLow.getText().toString(),df.format(BMI), tvDate.getText().toString() + "T" + tvTime.getText().toString() + ":00", new HttpUrlConnectionUtil.StringCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // Only an ErrorCode of exactly "0" counts as saved; any other
                                // code, including a missing one, is reported as a failure.
                                if (new JSONObject(result).optString("ErrorCode").equals("0")) {
                                    ToastUtil.show("添加成功");
                                    // HeightActivity listens for this action and reloads its
                                    // history list in response.
                                    Intent intent = new Intent("com.dorvolio.medical.health.action.update.manual.input");
                                    eventBus.post(intent);
                                    context.finish();
                                } else {
                                    ToastUtil.show("添加失败");
                                }
                            } catch (Exception e) {
                                // A reply that is not valid JSON lands here and shows the generic
                                // error toast.
                                e.printStackTrace();
                                showToast(R.string.reg_info_error);
                            }
                        }

                        @Override
                        public void onFaileure(int transfercode, Exception exception) {
                            ToastUtil.show("添加失败");
                        }
                    });
                }
                break;
        }
    }
}
