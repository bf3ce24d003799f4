/*
 * Implements the shared flow for requesting and checking an SMS verification code, leaving the
 * network requests and all view changes to subclasses through abstract hooks. A send request
 * validates the phone number, resets the counter to MAX_CHECK and calls sendGetAuthCodeRequest.
 * startCountThread then drives a one-second tick chain: a Runnable posts a message, and the
 * Handler decrements the counter, updates the view and reposts until the count passes zero. An SMS
 * broadcast receiver, managed through registerComponent and unRegisterComponet, can fill in the
 * code automatically once a send has begun.
 */
package com.dorvolio.medical.health.login;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.medical.health.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
* @ClassName: BaseSmsAuthCodeAct 
* @Description: 获取短信验证码基类
 
 */
public abstract class BaseSmsAuthCodeAct extends AbsBaseFragmentActivity {
	
	/**
	 * Message code for a countdown tick; the handler acts on no other code and only passes other
	 * messages to the superclass.
	 */
	private final static int MSG_COUNTDOWN_TICK	= 101000;
	
	/**
	 * Public and mutable, but checkCount copies it only at construction and in setSendCodeComming,
	 * so a new value takes effect on the next send.
	 */
	public int MAX_CHECK = 60;//60 second
	private int checkCount = MAX_CHECK;
	private SMSReceiver smsReceiver;
	
	/**
	 * Set to true once a send request passes phone validation; before that, onReceiveSMS ignores
	 * incoming text.
	 */
	public boolean canMatchCodeFromSMS	= false;

	/**
	 * Each run posts one tick message; the handler decides whether to schedule another run.
	 */
	private Runnable countRunnable = new Runnable() {

		@Override
		public void run() {
			baseHandler.sendEmptyMessage(MSG_COUNTDOWN_TICK);
		}
	};

	/**
	 * Created with no looper argument, so it handles messages on the thread that constructs the
	 * activity.
	 */
	private Handler baseHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Ticks that arrive after the activity begins finishing are dropped without reposting,
			// which ends the chain.
			if (isFinishing()) {
				return;
			}
			if (msg.what == MSG_COUNTDOWN_TICK) {
                checkCount--;
				// With MAX_CHECK 60, ticks show 59 down to 0, and the 61st tick drops to -1 and
				// resets, so the send control returns about 61 seconds after startCountThread.
				if (checkCount >= 0) {
					setSendCodeUnEnable();
				} else {
                    resetSendCode();
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void getBundle(Bundle budle) {

	}

	@Override
	protected void requestDataFromServer(boolean update) {

	}
	
	@Override
	public void registerComponent() {
		// The listener forwards each received message body to onReceiveSMS.
		this.smsReceiver = new SMSReceiver(context, new SMSReceiver.OnReceiveListener() {
			
			@Override
			public void onRceiveSMS(String content) {
				onReceiveSMS(content);
			}
		});
		// Listens for the incoming-SMS broadcast; delivery also depends on the app holding SMS
		// receive permission.
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}
	
	@Override
	public void unRegisterComponet() {
		// Must be paired with registerComponent, because unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(smsReceiver);
	}
	
	/**
	 * 重置短信计时器
	 */
	public void resetSendCode() {
        // Removing pending runs stops the chain but leaves checkCount unchanged; only
        // setSendCodeComming restores it.
        baseHandler.removeCallbacks(countRunnable);
        onResetSendCodeView();
	}
	
	private void setSendCodeUnEnable() {
		setSendCodeUnEnableView(checkCount);
		// Each displayed tick schedules the next one a second later.
		baseHandler.postDelayed(countRunnable, 1000);
	}
	
	private void setSendCodeComming() {
		setSendCodeCommingView();
		this.checkCount = MAX_CHECK;
	}

	/**
	 * 开始倒计时
	 */
	public void startCountThread() {
		// Only starts the ticks. The counter must already have been reset by setSendCodeComming,
		// or a counter left below zero resets on the first tick.
		baseHandler.postDelayed(countRunnable, 1000);
	}

	/**
	 * 验证手机号
	 * @param editText 手机号caEdittext
	 * @return  true 验证通过 false 未通过
	 */
	public boolean verifiMobile(EditText editText){
		// A null field is logged and fails without any message to the user.
		if(editText==null){
			LoggerUtil.e("login", "BaseSmsAuthCodeAct verifiMobile editText is null");
			return false;
		}
		
		String phoneStr = editText.getText().toString();
		if (StrUtil.isEmpty(phoneStr)) {
			LoggerUtil.show(context,"请输入手机号");
			editText.requestFocus();
			return false;
		}else if (!LoginHandler.verifyPhone(phoneStr)) {
			showToast(R.string.moible_noncompliant);
			editText.requestFocus();
			return false;
		}
		return true;
	}
	
	/**验证短信验证码
	 * @param editText 验证码Edittext
	 * @return true 验证通过 false 未通过
	 */
	public boolean verifiAuthCode(EditText editText){
		if(editText==null){
			LoggerUtil.e("login", "BaseSmsAuthCodeAct verifiAuthCode editText is null");
			return false;
		}
		String regCode = editText.getText().toString();
		if(StrUtil.isEmpty(regCode)){
			LoggerUtil.show(context,"验证码不能为空");
			editText.requestFocus();
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 从服务器获取验证码
	 * @param editText 手机号Edittext
	 */
	public void getAuthCodeFromServer(EditText editText){
		if(verifiMobile(editText)){
			// SMS matching is enabled and the counter reset before the request goes out, so an SMS
			// arriving right after the send is still recognised.
			canMatchCodeFromSMS = true;
			showProgressDialog();
			setSendCodeComming();
			sendGetAuthCodeRequest(new HttpUrlConnectionUtil.StringCallback() {
				
				@Override
				public void onSuccess(String json) {
					onGetAuthdCodeComplete(json);
				}
				
				@Override
				public void onFaileure(int errorcode,Exception ex) {
                    // On network failure the countdown is stopped and the send control restored so
                    // the user can try again.
                    dismissProgressDialog();
                    LoggerUtil.showNetError(context);
                    resetSendCode();
				}
			});
			
		}
	}
	
	
    /**
     * 从服务器获取验证码
     * @param mobile   请求用户手机号
     */
    public void getAuthCodeFromServer(String mobile){
        // Unlike the EditText overload, an invalid number here is ignored silently, with no
        // message and no request.
        if(LoginHandler.verifyPhone(mobile)){
        	canMatchCodeFromSMS = true;
            showProgressDialog();
            setSendCodeComming();
            sendGetAuthCodeRequest(new HttpUrlConnectionUtil.StringCallback() {
                
                @Override
                public void onSuccess(String json) {
                    onGetAuthdCodeComplete(json);
                }
                
                @Override
                public void onFaileure(int errorcode,Exception ex) {
                    dismissProgressDialog();
                    LoggerUtil.showNetError(context);
                    resetSendCode();
                }
            });
            
        }
    }
	
	/**
	 * 校验短信验证码
	 */
	public void checkAuthCodeFromServer(EditText mobileEdit,EditText authcodeEdit){
        if(!verifiMobile(mobileEdit)){
            return;
        }else if(!verifiAuthCode(authcodeEdit)){
            return;
        }else{
	        showProgressDialog();
	        sendCheckAuthCodeRequest(new HttpUrlConnectionUtil.StringCallback() {
	            
	            @Override
	            public void onSuccess(String json) {
	                // A server reply stops the countdown before the subclass handles the result,
	                // while a failure leaves the countdown running.
	                resetSendCode();
	                onCheckAuthCodeComplete(json);
	                
	            }
	            
	            @Override
	            public void onFaileure(int errorcode,Exception ex) {
	                dismissProgressDialog();
		            LoggerUtil.show(context,getString(R.string.net_error));
	            }
	        });
        }
		
	}
	/**
	 * 校验短信验证码
	 */
	public void checkAuthCodeFromServer(String mobile,EditText authcodeEdit){
		if(!verifiAuthCode(authcodeEdit)){
			return;
		}else{
			showProgressDialog();
			// Same flow as the EditText overload, but only the code field is checked before
			// sending.
			sendCheckAuthCodeRequest(new HttpUrlConnectionUtil.StringCallback() {
				
				@Override
				public void onSuccess(String json) {
					resetSendCode();
					onCheckAuthCodeComplete(json);
					
				}
				
				@Override
				public void onFaileure(int errorcode,Exception ex) {
					dismissProgressDialog();
					LoggerUtil.show(context,getString(R.string.net_error));
				}
			});
		}
		
	}
	
	/**
	 * 接受短信
	 * @Title: onReceiveSMS 
	 * @param content 短信内容 
	 */
	public void onReceiveSMS(String content){
        try {
            // All three conditions must hold: matching is enabled, and the text mentions the app
            // name and the word for verification code. A null content throws inside the try and is
            // only printed.
            if(canMatchCodeFromSMS&&content.contains(context.getString(R.string.app_name))&&content.contains("验证码")){
                // 取短信中最后一个4到6位的数字作为验证码
                Pattern pattern = Pattern.compile("[0-9]{4,6}");
                Matcher matcher = pattern.matcher(content);
                String code = "";
                // The loop overwrites code on each match, so the last 4-6 digit run wins. For
                // example, 1234 then 567890 gives 567890, and a ten-digit run 1234567890 matches
                // 123456 then 7890, giving 7890.
                while (matcher.find()) {
                    code = matcher.group(0);
                    LoggerUtil.d("sms", "find code "+code);
                }
                // No callback is made when the text holds no run of four or more digits.
                if (StrUtil.isNotEmpty(code)) {
                    onGetAuthCodeFromSms(code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * 
	 * @Title: sendGetAuthCodeRequest 
	 * @Description: 去服务器取验证码
	 * @param callback 请求回调
	 */
	public abstract void sendGetAuthCodeRequest(HttpUrlConnectionUtil.StringCallback callback);
	
	/**
	 * 
	 * @Title: onGetAuthdCodeComplete 
	 * @Description: 获取验证码完成
	 * @param json 请求结果 
	 */
	public abstract void onGetAuthdCodeComplete(String json);
	
	/**重置 发送验证码控件 状态
	 * @Title: onResetSendCodeView 
	 */
	public abstract void onResetSendCodeView();
	
	/**设置发送验证码控件 未可用状态
	 * @Title: setSendCodeUnEnableView 
	 * @param time 未可用时间 
	 */
	public abstract void setSendCodeUnEnableView(int time);
	
	/**设置发送验证码 可用状态
	 * @Title: setSendCodeCommingView 
	 */
	public abstract void setSendCodeCommingView();
	
	/**验证短信验证码
	 * @Title: sendCheckAuthCodeRequest 
	 * @param callback 请求回调
	 */
	public abstract void sendCheckAuthCodeRequest(HttpUrlConnectionUtil.StringCallback callback);

	/**
	 * 
	 * @Title: onCheckAuthCodeComplete 
	 * @Description: 验证短信验证码结果
	 * @param json 请求结果 
	 */
	public abstract void onCheckAuthCodeComplete(String json);
	
	/**收到短信，获得短信验证码
	 * @Title: onGetAuthCodeFromSms 
	 * @param code 短信验证码
	 */
	public abstract void onGetAuthCodeFromSms(String code);
}
