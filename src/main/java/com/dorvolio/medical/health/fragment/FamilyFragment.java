/*
 * Shows the signed-in user's family members as cards in a RecyclerView, and lets one card start a
 * switch to that member's login. On setup and on every resume, updateUI shows the list held by
 * FamilyList for the activity. onResume then calls getData, which fetches the list from the server
 * by the user's PID. dealData parses the reply into mFamilys, and setupAdapter puts a new adapter
 * over it. Each row's button either explains that switching is impossible or confirms and opens
 * LoginActivity with that member's card number and phone.
 */
package com.dorvolio.medical.health.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Family;
import com.dorvolio.medical.health.bean.FamilyList;
import com.dorvolio.medical.health.common.user.LoginActivity;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.patrol.view.DigitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//个人信息家庭成员fragment
public class FamilyFragment extends AbsBaseFragment {

    /**
     * Package-private so the generated binding class can assign it; the binding sets it back to
     * null when onDestroyView unbinds.
     */
    RecyclerView familyRecyclerview;
    private FamilyAdapter mAdapter;
    private Button mButton;
    /**
     * Filled by dealData and shown by setupAdapter; it is cleared and refilled in place rather
     * than replaced, so adapters built over it see the new contents.
     */
    private List<Family> mFamilys = new ArrayList<>();
    /**
     * These two fields are scratch values shared by all rows: bindFamily resets them for each
     * birthday before building the date text.
     */
    private String mMonth = "";
       private String mDay="";
    Unbinder unbinder;

    @Override
    protected int getInflateLayout() {
        return R.layout.info_family;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        // Keeps this fragment instance across configuration changes, so fields such as mFamilys
        // and mAdapter outlive a rotation.
        setRetainInstance(true);
        familyRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            // Shows the locally held FamilyList first; the server copy arrives later through
            // onResume and getData.
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Unbinder kept is the one from this second bind, and onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each resume fetches again from the server, so coming back to this screen reloads the
        // members.
        getData();
    }

    /**
     * The first call builds an adapter over the list FamilyList holds for this activity. Later
     * calls only notify that adapter, which keeps the list by reference and so redraws whatever
     * that list now holds.
     */
    private void updateUI() throws JSONException {
        FamilyList familyList = FamilyList.get(getActivity());
        List<Family> familys = familyList.getFamilys();

        if (mAdapter == null) {
            mAdapter = new FamilyAdapter(familys);
            familyRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs a fresh adapter over mFamilys without touching mAdapter, so later updateUI calls
     * still notify the first adapter.
     */
    private void setupAdapter() {
        // The network callback can finish after the fragment is detached; rows need getActivity to
        // inflate, so nothing is installed then.
        if (isAdded()) {
            familyRecyclerview.setAdapter(new FamilyAdapter(mFamilys));
        }
    }

    /**
     * The row view for one member; mFamily holds the member bound last, and both the text and the
     * switch button use it.
     */
    private class FamilyHolder extends RecyclerView.ViewHolder {
        private TextView mTextView1;
        private TextView mTextView2;
        private TextView mTextView3;
        private TextView mTextView4;
        private TextView mTextView5;
        private TextView mTextView6;
        private Family mFamily;

        public FamilyHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.family, parent, false));
            mTextView1 = (TextView) itemView.findViewById(R.id.realname);
            mTextView2 = (TextView) itemView.findViewById(R.id.sex);
            mTextView3 = (TextView) itemView.findViewById(R.id.tv_relation);
            mTextView4 = (TextView) itemView.findViewById(R.id.tv_born);
            mTextView5 = (TextView) itemView.findViewById(R.id.tv_cardid);
            mTextView6 = (TextView) itemView.findViewById(R.id.tv_tel);
            // mButton is one fragment field that every holder reassigns, but the listener is set
            // on this row's own button, so each row still acts on its own member.
            mButton = (Button) itemView.findViewById(R.id.change_user);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing argument reads as false and takes the confirmation path.
                    Boolean result = getArguments().getBoolean("FirstActivity");
                    if (result) {
                        AlertDialog.Builder dialogc = new AlertDialog.Builder(getActivity());
                        dialogc.setMessage("无身份证号，无法进行切换");
                        dialogc.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        dialogc.show();
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setTitle("切换用户");
                        dialog.setMessage("是否切换用户？");
                        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // mFamily is read at click time, so the intent carries the member
                                // this holder is bound to now, even after recycling.
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("scardid", mFamily.getCardID1());
                                intent.putExtra("tel", mFamily.getTel1());
                                startActivity(intent);
                            }
                        });
                        dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        public void bindFamily(Family family) {
            mFamily = family;
            mTextView1.setText(mFamily.getRealName1());
            mTextView2.setText(mFamily.getSex1());
            mTextView3.setText(mFamily.getRelation());
            // The birthday is expected as eight digits, yyyyMMdd, and shorter text throws
            // StringIndexOutOfBoundsException. A leading zero of the month or day is dropped:
            // 20190305 becomes 2019.3.5, while 20191225 becomes 2019.12.25.
            if (!TextUtils.isEmpty(mFamily.getBirthday1())) {
                mMonth = "";
                mDay = "";
                // Index 4 is the month's tens digit and index 6 the day's; each is kept only when
                // it is not 0.
                if (!mFamily.getBirthday1().substring(4, 5).equals("0")) {
                    mMonth = mFamily.getBirthday1().substring(4, 5);
                }
                if (!mFamily.getBirthday1().substring(6, 7).equals("0")) {
                    mDay = mFamily.getBirthday1().substring(6, 7);
                }

                mTextView4.setText(mFamily.getBirthday1().substring(0, 4) + "." + mMonth + mFamily.getBirthday1().substring(5, 6) + "." + mDay + mFamily.getBirthday1().substring(7, 8));
            }
            // The card number passes through DigitUtil.idCardHide before it is shown; the raw
            // value stays in mFamily for the switch-user intent.
            String    CardID = DigitUtil.idCardHide(mFamily.getCardID1());
            mTextView5.setText(CardID);
            mTextView6.setText(mFamily.getTel1());
        }
    }

    private class FamilyAdapter extends RecyclerView.Adapter<FamilyHolder> {
        private List<Family> mFamilys;

        /**
         * Keeps the given list by reference, not a copy, so clearing or refilling it changes what
         * this adapter shows after a notify.
         */
        public FamilyAdapter(List<Family> familys) {
            mFamilys = familys;
        }

        @Override
        public FamilyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new FamilyHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(FamilyHolder familyHolder, int position) {
            Family family = mFamilys.get(position);
            familyHolder.bindFamily(family);
        }

        @Override
        public int getItemCount() {
            return mFamilys.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which sets familyRecyclerview back to null.
        unbinder.unbind();
    }

    /**
     * Requests the family list for the current user's PID. Both callbacks close the progress
     * dialog; success hands the body to dealData, and failure shows the timeout text.
     */
    private void getData() {
        HttpHandler.getFamilyList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);
            }

            @Override
            public void onFaileure(int errorStatus, Exception e) {
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });
    }

    /**
     * Expects a JSON object whose Data array holds one object per member. A missing or empty Data
     * array gives an empty list, which clears the shown members. Any exception, such as malformed
     * JSON, is printed, and mFamilys is left as it was, because parsing finishes before it is
     * cleared.
     */
    private void dealData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            List<Family> reslulMessage = new ArrayList<>();
            JSONArray mJSONArray = jsonObject.optJSONArray("Data");

            Family info;
            if (mJSONArray != null && mJSONArray.length() > 0) {
                for (int i = 0; i < mJSONArray.length(); i++) {
                    JSONObject temp = mJSONArray.getJSONObject(i);
                    info = new Family(temp);
                    reslulMessage.add(info);
                }
            }
            mFamilys.clear();
            mFamilys.addAll(reslulMessage);
            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
