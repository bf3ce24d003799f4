/*
 * Drives the home tab. On view setup it starts WatchDataFlashService and sends two requests: one
 * for banner adverts and one for a daily article. The advert response is parsed into the static
 * Advert array, copied into imagePath and shown in the Banner. After that response, and on every
 * resume, the two-column phone grid is rebuilt from Phone.db when the user is logged in, or from
 * placeholders otherwise. The article's text length picks one of two layouts, and every button and
 * banner tap first passes LoginHandler.gotoLoginAct.
 */
package com.dorvolio.medical.health.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.MyLoader;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.DeviceInfoActivity;
import com.dorvolio.medical.health.adapter.PhoneAdapter;
import com.dorvolio.medical.health.bean.ArticleInfoResponse;
import com.dorvolio.medical.health.bean.Phone;
import com.dorvolio.medical.health.common.pe.activity.HistoryInfoActivity;
import com.dorvolio.medical.health.common.plan.PlanHomeAct;
import com.dorvolio.medical.health.device.WatchDataFlashService;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.helper.PhoneSQLiteOpenHelper;
import com.dorvolio.medical.health.login.LoginHandler;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainFragment extends AbsBaseFragment {
    LinearLayout layoutTitlebar;
    Unbinder unbinder;
    /**
     * Static, so the advert image paths are shared by every instance and outlive the view. It
     * holds at most seven entries, and dealData caps the count to this length.
     */
    public static String[] Advert = new String[7];
    public static String imgWelPath; //欢迎页面图片
    /**
     * Number of valid leading entries in Advert, written by dealData and read by initData. It
     * keeps its old value when a response fails to parse.
     */
    public static int sAdvertNum;
    Banner banner;
    LinearLayout btnHistory;
    LinearLayout btnPlan;
    LinearLayout btnDevice;
    RecyclerView phoneRecyclerView;
    private int MESSAGE_WHAT = 1;
    /**
     * Built fresh by initData from the first sAdvertNum adverts and handed to the banner.
     */
    private ArrayList<String> imagePath;

    RelativeLayout rela;
    /**
     * Created once by initAdapter or initAdapter1 and reused afterwards, so later rebuilds only
     * swap its data.
     */
    private PhoneAdapter adapter;
    /**
     * Backing list for the phone grid. Both init methods clear and refill it, and this same list
     * is given to the adapter.
     */
    private List<Phone> myData = new ArrayList<>();
    LinearLayout ll;
    ImageView iv_day_image;
    TextView tv_day_title;
    TextView tv_day_content;
    LinearLayout ll_style1;
    ImageView iv_day_image2;
    TextView tv_day_title2;
    TextView tv_day_content2;
    LinearLayout ll_style2;

    private SQLiteDatabase sd;

    @Override
    protected int getInflateLayout() {
        return R.layout.tab_home;
    }

    @Override
    protected void setUpView(View view) {
        // Binding must happen first, because everything below, including both request callbacks,
        // reads the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Keeps this instance across configuration changes, so fields such as adapter stay with
        // it.
        setRetainInstance(true);
        //开启服务
        Intent intent = new Intent(getContext(), WatchDataFlashService.class);
        // Runs on every view setup. Starting a service that is already running only delivers
        // another start command to it.
        getActivity().startService(intent);
        // The two requests are independent: the banner and grid wait on the advert response, and
        // the article section waits on the other.
        getData();
        getArticleInfoData();
    }

    /**
     * Fills one of two layouts and hides the other. Text of 100 characters or fewer goes to
     * ll_style1 and longer text to ll_style2; for example, a 60-character body shows style 1 and a
     * 250-character body shows style 2.
     */
    private void getArticleInfoData() {
        HttpHandler.getArticleInfoData(new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                //json转换
                Gson gson = new Gson();
                ArticleInfoResponse articleInfoResponse = gson.fromJson(result, ArticleInfoResponse.class);
                ArticleInfoResponse.DataBean data = articleInfoResponse.getData();
                // A missing data object leaves both layouts as the XML defined them.
                if (data != null) {
                    // A null contents or image path throws inside here. The exception is printed,
                    // and the views keep whatever state they had.
                    try {
                        if (data.getContents().length() <= 100) {
                            ll_style1.setVisibility(View.VISIBLE);
                            ll_style2.setVisibility(View.GONE);
                            // The image path's '~' is swapped for the server base address before
                            // Glide loads it, and the default drawable shows until the load
                            // completes.
                            Glide.with(context)
                                    .load(data.getImgPath().replace("~", "http://203.0.113.10:3002"))
                                    .apply(RequestOptions.placeholderOf(R.drawable.ic_day_defalt))
                                    .into(iv_day_image);
                            tv_day_title.setText(data.getTitle());
                            tv_day_content.setText(data.getContents());
                        } else {
                            ll_style1.setVisibility(View.GONE);
                            ll_style2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(data.getImgPath().replace("~", "http://203.0.113.10:3002"))
                                    .apply(RequestOptions.placeholderOf(R.drawable.ic_day_defalt))
                                    .into(iv_day_image2);
                            tv_day_title2.setText(data.getTitle());
                            tv_day_content2.setText(data.getContents());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Failures are ignored, so the article area stays as laid out.
            @Override
            public void onFaileure(int code, Exception e) {

            }
        });

    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    /**
     * Wired to the history, plan and device buttons by MainFragment_ViewBinding. When gotoLoginAct
     * returns true the click goes no further; otherwise the matching screen opens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_history:
                if (LoginHandler.gotoLoginAct(context)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HistoryInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_plan:
                if (LoginHandler.gotoLoginAct(context)) {
                    return;
                }
                IntentHelper.gotoHealthyDirectActivity(context);
                break;
            case R.id.btn_device:
                if (LoginHandler.gotoLoginAct(context)) {
                    return;
                }
                Intent intent2 = new Intent(getActivity(), DeviceInfoActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Copies the first sAdvertNum entries of Advert into a new imagePath list, so a count of zero
     * gives the banner an empty list. It must run after dealData and before initView.
     */
    private void initData() {
        String[] temp = new String[sAdvertNum];
        imagePath = new ArrayList<>();
        for (int i = 0; i < sAdvertNum; i++) {
            temp[i] = Advert[i];
            imagePath.add(temp[i]);
        }
    }

    /**
     * Gives imagePath to the banner and starts it, switching slides every 3000 ms.
     */
    private void initView() {
        banner.setImageLoader(new MyLoader());
        banner.setIndicatorGravity(6);
        banner.setImages(imagePath)
                .setBannerStyle(1)
                .setDelayTime(3000)
                .start();
        //设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (LoginHandler.gotoLoginAct(context)) {
                    return;
                }
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), HistoryInfoActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(getActivity(), PlanHomeAct.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Rebuilds the grid for a logged-in user. The list begins and ends with the same empty Phone
     * placeholder, with the saved contacts for the current PID between them; for example, three
     * saved rows give five items and an empty table gives two.
     */
    private void initAdapter() {
        myData.clear();
        // Two columns with vertical scrolling turned off, so the grid lays out in full inside the
        // page instead of scrolling by itself.
        GridLayoutManager comm_site_manager_shop = new GridLayoutManager(context, 2) {
            /**
             * 禁止RecyclerView上下滑动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        phoneRecyclerView.setLayoutManager(comm_site_manager_shop);
        //使用当前recyclerview的大小固定，提高性能。（这里指占用的大小固定）
        phoneRecyclerView.setHasFixedSize(true);
        phoneRecyclerView.setNestedScrollingEnabled(false);
        Phone phone = new Phone("", "", "");
        myData.add(phone);
        PhoneSQLiteOpenHelper moh = new PhoneSQLiteOpenHelper(
                getActivity(), "Phone.db", null, 1);
        sd = moh.getReadableDatabase();
        // The count covers the whole table, not just the current PID. A non-empty table can
        // therefore match no rows below and leave only the two placeholders.
        Cursor c = sd.rawQuery(
                "SELECT COUNT (*) FROM phone", null);
        c.moveToFirst();
        long result = c.getLong(0);
        c.close();
        if (result > 0) {
            Cursor cursor = sd.rawQuery(
                    "select * from phone where pid=?", new String[]{LXApplication.getInstance().getPID()});
            // Each matching row becomes a Phone with an empty first field plus its name and
            // number.
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String number = cursor.getString(cursor.getColumnIndex("number"));
                Phone st = new Phone("", name, number);
                myData.add(st);
            }
            cursor.close();
            myData.add(phone);
        } else {
            myData.add(phone);
        }

        // A reused adapter keeps its click listener, and replaceData gives it the refilled list
        // before the refresh.
        if (adapter != null) {
            adapter.replaceData(myData);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new PhoneAdapter(context, myData);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (myData != null && myData.size() - 1 >= position) {
                        return;
                    }
                }
            });
        }
        phoneRecyclerView.setAdapter(adapter);

    }

    /**
     * Logged-out variant of initAdapter. It uses the same grid setup, but the list holds only the
     * empty placeholder twice, so no stored contacts appear.
     */
    private void initAdapter1() {
        myData.clear();
        GridLayoutManager comm_site_manager_shop = new GridLayoutManager(context, 2) {
            /**
             * 禁止RecyclerView上下滑动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        phoneRecyclerView.setLayoutManager(comm_site_manager_shop);
        //使用当前recyclerview的大小固定，提高性能。（这里指占用的大小固定）
        phoneRecyclerView.setHasFixedSize(true);
        phoneRecyclerView.setNestedScrollingEnabled(false);
        Phone phone = new Phone("", "", "");
        myData.add(phone);
        myData.add(phone);

        if (adapter != null) {
            adapter.replaceData(myData);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new PhoneAdapter(context, myData);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (myData != null && myData.size() - 1 >= position) {
                        return;
                    }
                }
            });
        }
        phoneRecyclerView.setAdapter(adapter);

    }

    /**
     * On success the adverts are parsed, copied and shown in the banner before the grid is built.
     * On failure only the grid is built, and the banner is never started. In both cases the grid
     * follows the login state at response time.
     */
    private void getData() {
        HttpHandler.getADList(1, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, result);
                dealData(result);
                initData();
                initView();
                if (LXApplication.getInstance().isLogin()) {
                    initAdapter();
                } else {
                    initAdapter1();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, e.getMessage());
                if (LXApplication.getInstance().isLogin()) {
                    initAdapter();
                } else {
                    initAdapter1();
                }
            }
        });
    }

    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // getJSONArray throws when Data is missing or not an array, so Advert and sAdvertNum
            // keep their previous values.
            JSONArray advertJsonArray = data.getJSONArray("Data");
            // Caps the count at the array size; for example, ten adverts from the server give
            // sAdvertNum 7, and the last three are dropped.
            sAdvertNum = Math.min(advertJsonArray.length(), Advert.length);
            for (int i = 0; i < sAdvertNum; i++) {
                JSONObject advertJsonObject = advertJsonArray.getJSONObject(i);
                // optString yields an empty string when ImgPath is absent, instead of throwing.
                Advert[i] = advertJsonObject.optString("ImgPath");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the grid on every resume, so a login or logout made on another screen shows here.
     * This also runs before the advert response arrives, and that response rebuilds the grid
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LXApplication.getInstance().isLogin()) {
            initAdapter();
        } else {
            initAdapter1();
        }
    }


}
