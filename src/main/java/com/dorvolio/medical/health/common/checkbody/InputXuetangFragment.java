/*
 * Form that records one blood sugar reading by hand: a numeric value, a type label picked from a
 * spinner, and a date and time, sent as a BloodSugar through HttpHandler.addSugar. The date and
 * time pickers both write into the shared time Calendar and call showTime to refresh the two
 * labels. submit later formats that same Calendar into OpDate. When the server reply has ErrorCode
 * "0" the fragment posts an update Intent on eventBus and finishes its activity. Any other reply,
 * an unparsable body or a transport failure only shows a toast and leaves the form as it was.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.BloodSugar;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 手动输入血糖
 */
public class InputXuetangFragment extends AbsBaseFragment {

    /**
     * Spinner entries. submit indexes this same array by the selected position, so the order and
     * text here are exactly what is sent as TypeName.
     */
    private static final String[] TYPES = {"随机", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"};

    private EditText etValue;
    private Spinner spType;
    private TextView tvDate;
    private TextView tvTime;
    /**
     * Starts at the moment the fragment is created and is the only place the chosen date and time
     * live between picker taps and submit.
     */
    private final Calendar time = Calendar.getInstance();

    @Override
    protected int getInflateLayout() {
        return R.layout.fragment_input_xuetang;
    }

    @Override
    protected void getBundle(Bundle extras) {

    }

    @Override
    protected void setUpView(View view) {
        etValue = view.findViewById(R.id.et_value);
        spType = view.findViewById(R.id.sp_type);
        spType.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, TYPES));
        tvDate = view.findViewById(R.id.tv_date);
        tvTime = view.findViewById(R.id.tv_time);
        // Fills both labels with the initial time before any picker has been used.
        showTime();
        view.findViewById(R.id.ll_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // Only year, month and day are replaced, so a time picked earlier
                        // survives. Month arrives zero-based, matching Calendar, so it is stored
                        // without adjustment.
                        time.set(year, month, day);
                        showTime();
                    }
                }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        view.findViewById(R.id.ll_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true argument opens the picker in 24-hour mode to match the HH:mm label.
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        time.set(Calendar.HOUR_OF_DAY, hour);
                        time.set(Calendar.MINUTE, minute);
                        showTime();
                    }
                }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void showTime() {
        tvDate.setText(new SimpleDateFormat("yyyy/MM/dd").format(time.getTime()));
        tvTime.setText(new SimpleDateFormat("HH:mm").format(time.getTime()));
    }

    private void submit() {
        // Whitespace-only text passes this check but fails the parse below and gets the same
        // toast.
        if (TextUtils.isEmpty(etValue.getText())) {
            ToastUtil.show("请将信息填写完整");
            return;
        }
        BloodSugar sugar = new BloodSugar();
        // A new random ID per tap, so each successful submit adds a distinct record.
        sugar.setID(UUID.randomUUID().toString());
        sugar.setPID(LXApplication.getInstance().getPID());
        try {
            // Text such as "5.6.1" throws here and returns before anything is sent.
            sugar.setNumerical(Double.parseDouble(etValue.getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtil.show("请将信息填写完整");
            return;
        }
        // An untouched spinner sits at position 0 and sends the first entry.
        sugar.setTypeName(TYPES[spType.getSelectedItemPosition()]);
        sugar.setRemark("手动录入");
        sugar.setOpID(LXApplication.getInstance().getPID());
        sugar.setOpName(LXApplication.getInstance().getName());
        // Seconds are a literal 00 because only hour and minute are ever set. For example, 9:05 pm
        // becomes ...T21:05:00, with no zone offset.
        sugar.setOpDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00").format(time.getTime()));
        HttpHandler.addSugar(sugar, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // optString gives an empty string when ErrorCode is missing, which falls into
                    // the failure branch.
                    if (new JSONObject(result).optString("ErrorCode").equals("0")) {
                        ToastUtil.show("添加成功");
                        eventBus.post(new Intent("com.dorvolio.medical.health.action.update.manual.input"));
                        finishActivity(new Intent());
                    } else {
                        ToastUtil.show("添加失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when the body is not valid JSON.
                    showToast(R.string.reg_info_error);
                }
            }

            @Override
            public void onFaileure(int code, Exception exception) {
                ToastUtil.show("添加失败");
            }
        });
    }
}
