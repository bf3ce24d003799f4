/*
 * Shows a list of articles built from a fixed JSON sample that is parsed with Gson. newInstance
 * stores the tag id in the arguments, and onCreate reads it back. onCreateView inflates the
 * layout, and initView wires the list, its adapter and the mData list before requestData runs,
 * because requestData clears and fills mData. The list's refresh and load-more callbacks both go
 * through requestData. That method resets or advances the page counter, maps each parsed entry to
 * an Article, notifies the adapter and marks the list as having no more items when fewer than ten
 * arrive.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.enssilibrary.widget.view.ExListView;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.MeasuresDetailAdapter;
import com.dorvolio.medical.health.bean.VideoDetailResponse;
import com.dorvolio.medical.health.model.Article;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:
 * MeasuresFragment 防治实施Fragment
 */
public class MeasuresFragment extends Fragment implements XRecyclerView.LoadingListener {
    /**
     * Filled in onCreate from the "tag_id" argument.
     */
    private String mTagId;
    /**
     * Captured in onAttach, which the fragment lifecycle runs before onCreateView, so it is set
     * when it is used as the context for inflation and for the adapter.
     */
    private Activity mActivity;
    private ExListView mListView;
    private MeasuresDetailAdapter mArticleAdapter;
    private ArrayList<Article> mData;
    /**
     * Page counter that starts at 1, goes back to 1 on refresh and goes up by one on load more.
     */
    private int mPage = 1;

    /**
     * The tag id is kept in the arguments Bundle under "tag_id", which is the same key onCreate
     * reads, so it is kept when the framework re-creates the fragment.
     */
    public static MeasuresFragment newInstance(String tagId) {
        Bundle args = new Bundle();
        args.putString("tag_id", tagId);
        MeasuresFragment fragment = new MeasuresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for a fragment built without newInstance, so this line depends
        // on the factory being used.
        mTagId = getArguments().getString("tag_id");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is ignored and the view is inflated with no parent, using the attached
        // activity.
        View v = View.inflate(mActivity, R.layout.fragment_video, null);
        initView(v);
        // The first load counts as a refresh: page 1 and an emptied list.
        requestData(false);
        return v;
    }

    private void initView(View inflate) {
        mListView = (ExListView) inflate.findViewById(R.id.elv_video);
        mListView.setLoadingListener(this);
        ((SimpleItemAnimator) mListView.getItemAnimator()).setSupportsChangeAnimations(false);
        mListView.getItemAnimator().setChangeDuration(0);
        // Footer text for the loading state and for the reached-the-end state.
        mListView.setFootViewText("正在努力加载更多文章...", "已经到底啦~");
        mData = new ArrayList<>();
        mArticleAdapter = new MeasuresDetailAdapter(mActivity, mData);
        mListView.setAdapter(mArticleAdapter);
    }

    /**
     * 解析内置的示例视频数据并刷新列表
     *
     * @param isLoadMore 是否为加载更多
     */
    private void requestData(final boolean isLoadMore) {
        // Load more only moves the page counter forward. A refresh also empties mData, so the
        // entries parsed afterwards replace the old ones instead of being added after them.
        if (isLoadMore) {
            mPage++;
        } else {
            mPage = 1;
            mData.clear();
        }

        // A fixed sample response is parsed instead of being fetched, so every call, whatever the
        // page, yields the same entries.
        String json = "{ \"ErrorCode\": 0, \"Message\": null, " +
                "\"Data\": [ { \"ID\": \"fc24551b-8e21-4ed0-a93e-51ccdf95ab47\", \"VideoType\": \"儿童\", \"VideoName\": \"盗汗是什么原因引起的\", " +
                "\"Remark\": \"如题\", \"CoverPath\": \"http://192.168.1.24:8088/Video/盗汗是什么原因引起的.png\", " +
                "\"VideoPath\": \"http://192.168.1.24:8088/Video/%E7%9B%97%E6%B1%97%E6%98%AF%E4%BB%80%E4%B9%88%E5%8E%9F%E5%9B%A0%E5%BC%95%E8%B5%B7%E7%9A%84.mp4\"," +
                " \"UploadTime\": \"2019-10-22T09:23:47.193\" } ] }";

        // Gson maps the JSON keys onto VideoDetailResponse fields. When the result is null, the
        // list, adapter and footer are all left untouched.
        VideoDetailResponse videoDetailModel = new Gson().fromJson(json, VideoDetailResponse.class);
        if (videoDetailModel != null) {
            List<VideoDetailResponse.DataBean> data = videoDetailModel.getData();
            ArrayList<Article> articles = new ArrayList<>();
            for (VideoDetailResponse.DataBean datum : data) {
                // Field mapping: video name to title, video type to author, upload time to
                // created-at, cover path to cover URL, video path to URL, and remark to
                // description.
                Article article = new Article();
                article.setTitle(datum.getVideoName());
                article.setAuthor(datum.getVideoType());
                article.setCreatedAt(datum.getUploadTime());
                article.setCoverUrl(datum.getCoverPath());
                article.setUrl(datum.getVideoPath());
                article.setDescription(datum.getRemark());
                articles.add(article);
                mData.addAll(articles);
            }
            mArticleAdapter.notifyDataSetChanged();
            mListView.reset();
            // A batch of fewer than ten entries is treated as the last page. The sample has one
            // entry, and 1 < 10, so no-more is set after the first load.
            if (articles.size() < 10) {
                mListView.setNoMore(true);
            }
        }
    }

    /**
     * Pull-to-refresh callback from XRecyclerView.LoadingListener; it reloads from page 1.
     */
    @Override
    public void onRefresh() {
        requestData(false);
    }

    /**
     * Load-more callback; it asks for the next page.
     */
    @Override
    public void onLoadMore() {
        requestData(true);
    }

}
