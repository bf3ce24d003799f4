/*
 * Screen for changing the account name of the signed-in user. The right topbar button sends the
 * new account and the user's ID through HttpHandler.changeNumber. On a reply, dealData parses
 * ErrorCode and Message into the static isReNew and sReNewMessage. Only when ErrorCode is "0" is
 * the result intent set and the cached user info updated. On any reply, the message is toasted, a
 * profile-update intent is posted on the event bus and the screen closes. A request failure only
 * shows a timeout toast and keeps the screen open.
 */
package com.dorvolio.medical.health.common.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.UserDorvolioInfo;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONObject;

public class RenewAccountActivity extends AbsBaseFragmentActivity {

    /**
     * Extra key under which the new account is returned to the calling activity.
     */
    public static final String EXTRA_RENEW = "renew";

    @BindView(R.id.et_account)
    EditText etAccount;

    @BindView((R.id.topbar))
    Topbar topbar;

    @BindView(R.id.container_info_detail)
    LinearLayout containerInfoDetail;
    /**
     * Static, so it is shared by all instances; dealData resets it to false at the start of every
     * reply.
     */
    public static Boolean isReNew = false;

    /**
     * Server Message from the last reply; it keeps its previous value if that reply cannot be
     * parsed up to its Message field.
     */
    public static String sReNewMessage;

    @Override
    protected int getInflateLayout() {
        return R.layout.renew_account;
    }


    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("更改账号");
        topbar.showButtonText("保存", Topbar.RIGHT_AREA);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                finish();
            }

            @Override
            public void onButton2Click(View view) {

            }

            @Override
            public void onButton3Click(View view) {
                final String mAccount = etAccount.getText().toString();
                // Only an empty field is refused; any non-empty text, even spaces, is sent as
                // typed.
                if (0 == mAccount.length()) {
                    Toast.makeText(RenewAccountActivity.this, "请输入正确的账号", Toast.LENGTH_SHORT).show();
                } else {
                    // Needs a signed-in user, because the ID comes from the application's cached
                    // user info.
                    HttpHandler.changeNumber(LXApplication.getInstance().getUserDorvolioInfo().getID(), "Account", mAccount, new HttpUrlConnectionUtil.StringCallback() {
                        @Override
                        public void onSuccess(String result) {
                            dismissProgressDialog();
                            LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                            // Must run before isReNew is read, because it sets that flag from this
                            // reply.
                            dealData(result);
                            if (isReNew) {
                                setReNewResult(mAccount);
                                UserDorvolioInfo info = LXApplication.getInstance().getUserDorvolioInfo();
                                info.setAccount(mAccount);
                                LXApplication.getInstance().updateUserDorvolioInfo(info);
                            }
                            // Shown on success and on rejection alike, so a refused change still
                            // shows the server's Message.
                            Toast.makeText(RenewAccountActivity.this, sReNewMessage, Toast.LENGTH_SHORT).show();
                            Intent data = new Intent("com.dorvolio.medical.health.action.update.my.profile.success");
                            eventBus.post(data);
                            finish();
                        }


                        @Override
                        public void onFaileure(int loadError, Exception msg) {
                            dismissProgressDialog();
                            showToast(R.string.timeout);
                            LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + msg.getMessage());
                        }
                    });
                }
            }
        });
    }

    private void setReNewResult(String reAccount) {
        // Hands the new account back under EXTRA_RENEW, which the caller receives only if it
        // started this screen for a result.
        Intent data = new Intent();
        data.putExtra(EXTRA_RENEW, reAccount);
        setResult(RESULT_OK, data);//RESULT_OK为Activity系统常量，状态码为-1
        //，表示此页面下的内容操作成功将data返回到上一页面，如果是用back返回过去的则不存在setResult
    }


    private void dealData(String response) {
        // Reset first, so a reply that throws while being parsed counts as a failure. For example,
        // {"ErrorCode":"0","Message":"ok"} sets isReNew to true and the message to "ok", and
        // getString also turns a numeric 0 into "0". A reply without ErrorCode reads Message and
        // then throws, which leaves isReNew false.
        isReNew = false;
        try {
            JSONObject data = new JSONObject(response);
            sReNewMessage = data.getString("Message");
            if (data.getString("ErrorCode").equals("0")) {
                isReNew = true;
            } else {
                isReNew = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
