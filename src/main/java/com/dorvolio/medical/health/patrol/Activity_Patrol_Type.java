/*
 * Shows the task home screen, whose three tiles open the delivery, patrol and nursing list
 * screens. onCreate binds the views, styles the top bar and status bar, creates the inquiry web
 * object with this activity as its callback, and then asks for the current user's task ids within
 * a begin/end window. The success callback stores ids from the first returned entry. Each tile
 * reads its own id when tapped and passes it as the "odid" extra, so a tap before the reply
 * arrives sends null. A failed inquiry hides the loader and shows the error as a toast.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.entity.PatrolType;
import com.dorvolio.medical.health.patrol.web.Web_OnInquirePatrolType;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolType;
import com.dorvolio.medical.health.utils.DateUtilsTime;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;

/**
 * 我的任务 首页
 */

public class Activity_Patrol_Type extends BaseActivity implements Interface_OnInquirePatrolType {
    @BindView(R.id.topbar)
    Topbar topbar;

    @BindView(R.id.text_type_name)
    TextView text_type_name;

    @BindView(R.id.text_type_city)
    TextView text_type_city;

    @BindView(R.id.text_type_aste)
    TextView text_type_aste;

    @BindView(R.id.text_type_tel)
    TextView text_type_tel;


    @BindView(R.id.test_type_remark)
    TextView test_type_remark;

    @BindView(R.id.linear_type_song)
    LinearLayout linear_type_song;
    @BindView(R.id.linear_type_xun)
    LinearLayout linear_type_xun;
    @BindView(R.id.linear_type_hu)
    LinearLayout linear_type_hu;

    @BindView(R.id.view_load_left)
    AVLoadingIndicatorView viewLoadLeft;

    /**
     * Set to this activity in onCreate and used for the web object, the intents and the toasts.
     */
    private Context context;
    /**
     * This is the time window sent with the inquiry. Both bounds are filled in iniData and stay
     * null if parsing fails there.
     */
    private String begin;
    private String end;
    private Web_OnInquirePatrolType web_onInquirePatrolType;
    /**
     * These ids come from the first data entry in the success callback, and each feeds one tile's
     * intent. All three stay null until a non-empty reply arrives.
     */
    private String odid;
    private String sendOdid;
    private String nursingOdid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_type);
        context=this;
        // Must run before anything touches topbar or the tiles, because those fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        topbar.setTitle("我的任务");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        // Must exist before iniData, which sends the request through it. The result comes back
        // through this activity's Interface_OnInquirePatrolType methods.
        web_onInquirePatrolType=new Web_OnInquirePatrolType(context,this);
        iniData();
        initListener();
    }

    private void initListener() {
        // The listeners read sendOdid, odid and nursingOdid when clicked, not when attached, so
        // they pick up whatever the callback has stored by then.
        linear_type_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Activity_Delivery_List.class);
                intent.putExtra("odid",sendOdid);
                startActivity(intent);
            }
        });

        linear_type_xun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Activity_Patrol_List.class);
                intent.putExtra("odid",odid);
                startActivity(intent);
            }
        });

        linear_type_hu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Activity_Nursing_List.class);
                intent.putExtra("odid",nursingOdid);
                startActivity(intent);
            }
        });
    }

    private void iniData() {
        // The loader is shown here and hidden by whichever callback answers.
        viewLoadLeft.smoothToShow();
        // Both bounds start from a dateDaStamp value; times turns one into begin and getTimes
        // turns the other into end. On ParseException the trace is printed and the request still
        // goes out with begin and end as they were, which is null on the first call.
        try {
            String beginenst= DateUtilsTime.dateDaStamp();
            String endenst=DateUtilsTime.dateDaStamp();
            begin=DateUtilsTime.times(beginenst);
            end=DateUtilsTime.getTimes(endenst);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The user id comes from the application singleton's getPID.
        String uid= LXApplication.getInstance().getPID();
        web_onInquirePatrolType.OnInquirePatrolType(uid,begin,end);
    }

    @Override
    public void OnInquirePatrolTypeSuccess(PatrolType patrolType) {
        viewLoadLeft.setVisibility(View.GONE);
        // Only the first entry is used. With an empty list the three ids keep their earlier
        // values.
        if (patrolType.getData().size() > 0) {
            PatrolType.DataBean task = patrolType.getData().get(0);
            odid = task.getPatrolOdID();
            // getSendOdID's value is cast to String; null passes the cast unchanged.
            sendOdid = (String) task.getSendOdID();
            nursingOdid = task.getNursingOdID();
        }
    }

    @Override
    public void OnInquirePatrolTypeFailde(String errorMessage) {
        // Hiding the loader here too keeps it from spinning after an error reply.
        viewLoadLeft.setVisibility(View.GONE);
        Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show();
    }
}
