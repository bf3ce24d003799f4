/*
 * Edits a single text value configured by Intent extras and hands the result back to the caller.
 * setUpView reads the extras into the b-prefixed fields, looks up the views, then wires the top
 * bar, the text watchers and the layout from the KEY_MODE bit flags. Typed text passes through
 * TextWatchers that cut it to the character limit and refresh the counter and clear button. In
 * email mode an autocomplete field replaces the plain one and suggests mail domains. The right
 * top-bar button runs the checks in getAndCheckData, which passes the text to a listener or
 * returns it with RESULT_OK.
 */
package com.dorvolio.enssilibrary.widget.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑简单信息的输入框
 */
public class EditActivity extends AbsBaseFragmentActivity {

    /**
     * Maximum character count; when the extra is absent or 0, initBundleAndData uses
     * MAX_DEFAULT_COUNT (100).
     */
    public static final String KEY_COUNT_LIMIT = "count_limit";//输入字数限制

    public static final String KEY_DEFAULT_VALUE = "default_value";//默认的值
    public static final String KEY_RIGHT_TEXT = "right_text";//右边显示的文字
    public static final String KEY_TITLE = "title";//标题

    public static String KEY_HINT = "hint";//输入框提示
    public static String KEY_DESC = "desc";//底部说明

    /**
     * Result Intent key under which setResultOk stores the edited text.
     */
    public static final String KEY_RETURN_VALUE = "return_value";
    public static final String KEY_RETURN_ACTIVITY_NAME = "return_activity_name";
    //最小输入限制
    public static final String KEY_COUNT_LIMIT_MIN = "count_limit_min";//最小字数限制
    public static final String KEY_MODE = "mode";//模式
    public static final String KEY_IS_COMMIT = "is_commit";
    public static final String SHOW_TYPE = "showtype";
    public static final int TYPE_REMARK = 1;
    public static final String KEY_GROUP_ID_ARRAY = "office_id_array";
    public static final String KEY_GROUP_NAME_ARRAY = "office_name_array";
    //-------------------------模式---------------

    public static final int MODE_SINGLE_LINE = 0x01;//单行输入
    /**
     * Mode values are bit flags that callers OR together into the KEY_MODE extra; most checks test
     * them with &. For example, 0x01 | 0x20 asks for a single line with a visible count.
     */
    public static final int MODE_MULTIPLE_LINE = 0x02;//多行输入
    public static final int MODE_SHOW_COUNT = 0x20;//显示输入个数
    public static final int MODE_SHOW_HINT = 0x10;//显示输入提示
    public static final int MODE_ALLOW_EMPTY = 0x100;//允许空内容
    public static final int MODE_DIS_EDITABLE = 0x40;//不允许编辑
    public static final int MODE_MORE_LINE = 0x80;//固定8行显示
    public static final int MODE_PHONE = 0x200;//移动电话和固定电话
    public static final int MODE_MOBILEPHONE = 0x400;//只验证手机号码
    public static final int MODE_EMAIL = 0x800;//只验证邮箱

    OnEditFinishListener listener;
    public static final int MAX_DEFAULT_COUNT = 100;//默认的最大字数限制
    public static final int MAX_SINGLE_COUNT = 10;

    public static final int MAX_MULTI_COUNT = 47;
    private Topbar topBar;


    //actvContent电子邮件联想
    private String[] mailStrArr = {"@mail.example", "@qq.com", "@vip.sina.com", "@sina.com", "@126.com", "@163.com", "@hotmail.com", "@gmail.com", "@sohu.com"};
    //--------key
    private String bDefaultValue, bHint, bDesc, bTitle, bReturnActivityName;
    /**
     * Mode flags, maximum length and minimum length read once from the Intent; every later check
     * reads these copies.
     */
    private int bMode, bCountLimit, bCountLimitMin;
    //--------key
    protected EditText etContent;
    private AutoCompleteTextView actvContent;
    private ArrayAdapter<String> mailArrayAdapter;
    private LinearLayout llCount;
    private TextView tvCount, tvCountOut, tvDesc, tv_dynamic_count, hasNum;
    private ImageButton ibClear;
    protected String rightText = "保存";
    protected String content;
    /**
     * SHOW_TYPE extra; TYPE_REMARK makes the save button skip all validation, and the value 18
     * strips carriage returns in updateEditTextContent.
     */
    private int type = 0;

    /**
     * Order matters: setView reads the fields filled by initBundleAndData and the views found by
     * initView.
     */
    @Override
    protected void setUpView(View rootView) {
        initBundleAndData();
        initView();
        setView();
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.edit_act;
    }

    /**
     * 弹出输入法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only one of the two inputs is visible (the autocomplete field in email mode), so focus
        // and keyboard go to that one.
        if (etContent.getVisibility() == View.VISIBLE) {
            showSoftInput(etContent);//设置焦点输入状态
        } else if (actvContent.getVisibility() == View.VISIBLE) {
            showSoftInput(actvContent);//设置焦点输入状态
        }
    }

    /**
     * 延迟500毫秒显示光标，并弹开输入法
     *
     * @param editText 待获取焦点和显示输入法显示的控件
     */
    private void showSoftInput(final EditText editText) {
        // A read-only mode never takes focus or opens the keyboard.
        if ((bMode & EditActivity.MODE_DIS_EDITABLE) != 0) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setMinLines(5);

        // The keyboard is requested 500 ms later from the Timer's own thread, after the focus
        // change has been applied.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initBundleAndData() {

        bDefaultValue = getIntent().getStringExtra(KEY_DEFAULT_VALUE);

        bHint = getIntent().getStringExtra(KEY_HINT);
        bDesc = getIntent().getStringExtra(KEY_DESC);
        bTitle = getIntent().getStringExtra(KEY_TITLE);
        type = getIntent().getIntExtra(SHOW_TYPE, 0);
        if (StrUtil.isNotEmpty(getIntent().getStringExtra(KEY_RIGHT_TEXT))) {
            rightText = getIntent().getStringExtra(KEY_RIGHT_TEXT);
        }
        // Default -1 means no minimum, because a length of 0 or more is never below -1 in
        // getAndCheckData.
        bCountLimitMin = getIntent().getIntExtra(KEY_COUNT_LIMIT_MIN, -1);
        if (bCountLimit == 0) {
            bCountLimit = Integer.MAX_VALUE;//设定为不限制
        }
        bMode = getIntent().getIntExtra(KEY_MODE, 0);
        // Reads the limit from the extra; absent or 0 falls back to 100, so the limit is always
        // positive unless the caller passes a negative value.
        bCountLimit = (getIntent().getIntExtra(KEY_COUNT_LIMIT, 0));
        if (bCountLimit == 0) {
            bCountLimit = MAX_DEFAULT_COUNT;//默认最大限制
        }

    }

    /**
     * 初始化View
     */
    private void initView() {
        topBar = findViewById(R.id.topbar);
        etContent = findViewById(R.id.group_editview);
        llCount = findViewById(R.id.group_editview_count_ll);
        tvCount = findViewById(R.id.group_editview_count_tv);
        tvCountOut = findViewById(R.id.group_editview_count_out_tv);
        ibClear = findViewById(R.id.group_editview_clear_ib);
        actvContent = findViewById(R.id.group_actv);
        tv_dynamic_count = findViewById(R.id.tv_dynamic_count);
        tvDesc = findViewById(R.id.tv_desc);
    }

    private void setView() {
        topBar.showConfig(bTitle, true, false, true);
        topBar.showButtonText("", "", rightText);
        topBar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                // cancel 关闭软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Cancel hides the keyboard and finishes without setting a result.
                inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                finish();
            }

            @Override
            public void onButton3Click(View v) {
                // Remark screens return the trimmed plain-field text directly, bypassing the
                // empty, length and format checks and the listener.
                if (type == TYPE_REMARK) {
                    setResultOk(etContent.getText().toString().trim());
                } else {
                    getAndCheckData();
                }
            }

            @Override
            public void onButton2Click(View v) {
            }
        });


        //设置动态显示字数计数
        if ((bMode == MODE_SINGLE_LINE) || (bMode == MODE_MULTIPLE_LINE) || (bMode == MODE_SHOW_COUNT)) {
            tv_dynamic_count.setVisibility(View.VISIBLE);
        }
        // Initial counter, e.g. default value "hello" with limit 100 gives "5/100字"; a null or
        // empty default shows "0/100字".
        tv_dynamic_count.setText((StrUtil.isEmpty(bDefaultValue) ? 0 : bDefaultValue.length()) + "/" + bCountLimit + "字");


        // Email mode swaps in the autocomplete field, first loaded with the bare domain suffixes
        // and a threshold of 1 character.
        if ((bMode & EditActivity.MODE_EMAIL) != 0) {//邮箱
            actvContent.setVisibility(View.VISIBLE);
            etContent.setVisibility(View.GONE);
            mailArrayAdapter = new ArrayAdapter<String>(context, R.layout.login_item_textview,
                    R.id.tv_mail, mailStrArr);
            actvContent.setAdapter(mailArrayAdapter);
            actvContent.setThreshold(1);
            actvContent.setFocusable(true);

        } else {
            actvContent.setVisibility(View.GONE);
            etContent.setVisibility(View.VISIBLE);
            etContent.setFocusable(true);
        }

        actvContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int length = etContent.getText().toString().length();
                    etContent.setSelection(length);
                    if ((length > 0) && (((bMode & EditActivity.MODE_SINGLE_LINE) != 0) || ((bMode & EditActivity.MODE_MULTIPLE_LINE) != 0))) {
                        ibClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    ibClear.setVisibility(View.GONE);
                }
            }
        });

        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int length = etContent.getText().toString().length();
                    etContent.setSelection(length);
                    // The clear button is shown on focus only for non-empty text in single- or
                    // multi-line modes, and hidden when focus leaves.
                    if ((length > 0) && (((bMode & EditActivity.MODE_SINGLE_LINE) != 0) || ((bMode & EditActivity.MODE_MULTIPLE_LINE) != 0))) {
                        ibClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    ibClear.setVisibility(View.GONE);
                }
            }
        });
        ibClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields are cleared because either may be the visible one; the counter
                // resets to "0/limit" and the over-limit notice hides.
                etContent.setText("");
                actvContent.setText("");
                ibClear.setVisibility(View.INVISIBLE);
                tvCount.setText(getCountText(0));
                tvCountOut.setVisibility(View.GONE);

            }
        });
        //文本修改监听
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Trims over-limit text. The setText inside re-enters this watcher with text of
                // exactly the limit, so the recursion stops after one extra pass.
                updateEditTextContent(content, etContent);
                int len = s.length();
                // Clamps the displayed count so it never exceeds the limit, e.g. "100/100字".
                if (len > bCountLimit) {
                    len = bCountLimit;
                }
                tv_dynamic_count.setText(len + "/" + bCountLimit + "字");
            }
        });
        //文本修改监听
        actvContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Suggestions are rebuilt on every change; the length limit is enforced afterwards
                // in afterTextChanged.
                attemptToShowDropdown(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                updateEditTextContent(content, actvContent);
            }
        });

        // MODE_SHOW_COUNT shows the "n/limit" row, with the over-limit notice initially hidden.
        if ((bMode & MODE_SHOW_COUNT) != 0) {
            llCount.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            tvCountOut.setVisibility(View.GONE);
        } else {
            llCount.setVisibility(View.GONE);
        }

        if (bDefaultValue != null) {
            //有默认内容时显示"叉叉"按钮
            if ((bDefaultValue.length() > 0)) {
                // With a non-empty default value, the clear button starts visible only in single-
                // or multi-line modes.
                if (((bMode & EditActivity.MODE_SINGLE_LINE) != 0) || ((bMode & EditActivity.MODE_MULTIPLE_LINE) != 0)) {
                    ibClear.setVisibility(View.VISIBLE);
                }
            }
        }


        if (StrUtil.isNotEmpty(bDefaultValue)) {
            // Both watchers are already attached, so this fires them: an over-limit default is
            // trimmed at once, and in email mode the suggestion logic runs too.
            etContent.setText(bDefaultValue);
            actvContent.setText(bDefaultValue);

        }
        if (StrUtil.isNotEmpty(bHint)) {
            etContent.setHint(bHint);
            actvContent.setHint(bHint);
        }
        if (StrUtil.isNotEmpty(bDesc)) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(bDesc);
        }
        // Only one layout applies, in this precedence: single line, then fixed 8 lines, then
        // multi-line, then 4 lines by default.
        if ((bMode & EditActivity.MODE_SINGLE_LINE) != 0)//单行
        {

            // A 45 dp fixed height with weight 1000 (third argument) in the parent LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    PixelUtil.dp2px(context, 45), 1000);
            etContent.setLayoutParams(params);
            etContent.setSingleLine(true);
            etContent.setGravity(Gravity.CENTER_VERTICAL);

        } else if ((bMode & EditActivity.MODE_MORE_LINE) != 0)//字数太多时
        {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            etContent.setLayoutParams(params);
            etContent.setLines(8);
            etContent.setGravity(Gravity.TOP | Gravity.LEFT);
            etContent.setScrollbarFadingEnabled(true);
        } else if ((bMode & EditActivity.MODE_MULTIPLE_LINE) != 0)//多行
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1000);
            etContent.setLayoutParams(params);
            // Multi-line grows with its content but is at least 45 dp tall.
            etContent.setMinHeight(PixelUtil.dp2px(context, 45));
        } else//默认4行
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            etContent.setLayoutParams(params);

            etContent.setLines(4);
            etContent.setGravity(Gravity.TOP | Gravity.LEFT);
            etContent.setScrollbarFadingEnabled(true);
        }
        if ((bMode & EditActivity.MODE_DIS_EDITABLE) != 0)//不允许编辑
        {
            // Read-only mode: neither field can take focus, and showSoftInput also returns early
            // for this flag.
            etContent.setFocusable(false);
            actvContent.setFocusable(false);
        }
        if ((bMode & EditActivity.MODE_MOBILEPHONE) != 0)//手机号码输入
        {
            // Only the plain field gets the phone keyboard; the autocomplete field keeps its own
            // input type.
            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
        }


    }


    /**
     * 检查输入的字数
     */
    private void updateEditTextContent(String content, EditText editText) {
        // Empty text or a missing view leaves the counter notice and clear button as they are.
        if (StrUtil.isEmpty(content) || editText == null) {
            return;
        }
        try {
            int count = content.length();
            //去掉回车符
            if (type == 18) {
                for (int i = 0; i < content.length(); i++) {
                    if (content.charAt(i) == '\r') {
                        content = content.replace(content.charAt(i) + "", "");
                    }
                }
            }
            if (isCountOut(count)) {
                content = content.substring(0, bCountLimit);

                editText.setText(content);
                editText.setSelection(bCountLimit);
                tvCountOut.setVisibility(View.VISIBLE);
            } else {
                tvCountOut.setVisibility(View.GONE);
            }

            // count is the length before trimming, so the clear button shows for any non-empty
            // text.
            if (count > 0) {
                ibClear.setVisibility(View.VISIBLE);
            } else {
                ibClear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测联想的邮箱
     */
    private void attemptToShowDropdown(CharSequence s) {
        //解决联想问题
        if (s != null && s.toString().endsWith("@")) {//如果以@结尾提示是否有可能要输入邮箱
            String[] mMailStrArr = new String[mailStrArr.length];
            for (int i = 0; i < mailStrArr.length; i++) {
                mMailStrArr[i] = s.toString().substring(0, s.length() - 1) + mailStrArr[i];
            }
            mailArrayAdapter = new ArrayAdapter<String>(context, R.layout.login_item_textview,
                    R.id.tv_mail, mMailStrArr);
            actvContent.setAdapter(mailArrayAdapter);
            actvContent.setThreshold(s.length() - 1);
            actvContent.setDropDownAnchor(R.id.group_editview_ll);
            actvContent.showDropDown();
        } else if (s.toString().contains("@")) {//如果包含@提示是否输入有误
            // The part before the first "@", compared with the current suggestions to detect
            // whether the user changed it.
            String mailBeforeA = s.toString().substring(0, s.toString().indexOf("@"));
            ListAdapter mAdapter = actvContent.getAdapter();
            if ((mAdapter != null) && (mAdapter.getCount() > 0)) {
                String item = (String) actvContent.getAdapter().getItem(0);
                if (!item.startsWith(mailBeforeA)) {
                    ArrayList<String> mMailStrList = new ArrayList<String>();
                    for (int i = 0; i < mailStrArr.length; i++) {
                        String mailStr = (mailBeforeA + mailStrArr[i]);
                        if (mailStr.startsWith(s.toString()) && (!mailStr.equals(s.toString()))) {
                            mMailStrList.add(mailStr);
                        }
                    }
                    if (mMailStrList.size() > 0) {
                        mailArrayAdapter = new ArrayAdapter<String>(context, R.layout.login_item_textview,
                                R.id.tv_mail, mMailStrList);
                        actvContent.setAdapter(mailArrayAdapter);
                        actvContent.setThreshold(mailBeforeA.length());
                        actvContent.setDropDownAnchor(R.id.group_editview_ll);
                        actvContent.showDropDown();
                    }
                } else {
                    // The name is unchanged, so the existing adapter is kept and the dropdown
                    // filters it against the current text.
                    actvContent.setDropDownAnchor(R.id.group_editview_ll);
                    actvContent.showDropDown();
                }
            }
        } else {
            // Without an "@" there is nothing to complete, so the dropdown closes.
            actvContent.dismissDropDown();
        }
    }

    /**
     * 返回字数显示
     */
    String getCountText(int count) {
        // Plain "n/limit" text, without the 字 suffix the dynamic counter uses.
        return (count + "/" + bCountLimit);
    }

    /**
     * 判断是否超出限制个数
     */
    boolean isCountOut(int count) {
        // Strictly greater, so text of exactly the limit is accepted.
        return (count > bCountLimit);
    }


    /**
     * 检查输入的数据
     */
    protected void getAndCheckData() {
        // Checks run in this order: empty unless MODE_ALLOW_EMPTY, then minimum length, then
        // mobile, phone and email formats. The first failure shows a toast and returns, leaving
        // the screen open.
        if ((bMode & EditActivity.MODE_EMAIL) != 0) {//邮箱
            content = actvContent.getText().toString().trim();
        } else {
            content = etContent.getText().toString().trim();
        }


        //空内容判断
        if (StrUtil.isEmpty(content) && ((bMode & MODE_ALLOW_EMPTY) == 0)) {
            Toast.makeText(context, ("输入内容不能为空"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.length() < bCountLimitMin) {
            Toast.makeText(context, ("字数太少(最少" + bCountLimitMin + "个字符)"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (((bMode & EditActivity.MODE_MOBILEPHONE) != 0)) {
            if (!isMobilephone(content)) {
                Toast.makeText(context, ("请填写\"1(3/5/8)\" 开始的11位手机号码"), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (((bMode & EditActivity.MODE_PHONE) != 0)) {
            // MODE_PHONE accepts text that passes either the mobile or the telephone check.
            if (!isMobilephone(content) && !isTelephone(content)) {
                Toast.makeText(context, ("请填写\"1(3/5/8)\" 开始的11位手机号码\n或者固定电话"), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (((bMode & EditActivity.MODE_EMAIL) != 0)) {
            if (!isEmail(content)) {
                Toast.makeText(context, ("请填写正确的邮箱地址"), Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // A set listener receives the text in place of the result Intent and finish.
        if (listener != null) {
            listener.onEditFinish(context, content);
        } else {
            setResultOk(content);
        }
    }

    //电话号码验证
    private boolean isTelephone(String phone) {
        if (phone == null) {
            return false;
        }
        return true;
    }


    //手机号码验证
    private boolean isMobilephone(String phone) {
        if (phone == null) {
            return false;
        }
        // Exactly 11 digits: "1", then 3, 5 or 8, then nine more digits, e.g. "13800000000" passes
        // and "12800000000" fails.
        String regex = "^[1][358]\\d{9}$";
        return phone.matches(regex);
    }

    //邮箱验证
    public boolean isEmail(String email) {
        // The local part is letters, digits, "_", "-" or "."; the domain is dotted labels (or a
        // bracketed numeric prefix) ending in 2 to 4 letters or 1 to 3 digits, with an optional
        // closing bracket.
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /**
     * Extends Serializable, so an implementation can be placed in a Bundle or Intent extra.
     */
    public interface OnEditFinishListener extends Serializable {
        void onEditFinish(Context context, String content);
    }

    public EditActivity() {
        super();
    }

    public void setResultOk(String content) {
        // The keyboard is hidden before finishing, so it does not stay open over the previous
        // screen.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

        Intent data = new Intent();
        //把返回数据存入Intent
        data.putExtra(KEY_RETURN_VALUE, content);
        //设置返回数据
        setResult(RESULT_OK, data);
        finish();

    }
}
