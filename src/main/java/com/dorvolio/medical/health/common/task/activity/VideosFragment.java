/*
 * Lists videos for one tag in a pull-to-refresh list. The tag arrives through the fragment
 * arguments, and the first request is made when the view is created. Refresh and load-more both
 * call requestData, which converts each server record into an Article and hands the list to the
 * adapter. mData is the list the adapter was given, so it is changed in place and the adapter
 * notified, not replaced.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.view.ExListView;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.VideoDetailAdapter;
import com.dorvolio.medical.health.bean.VideoDetailResponse;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.model.Article;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideosFragment extends Fragment implements XRecyclerView.LoadingListener {

    /**
     * Page counter: set to 1 on refresh and raised by one for each load-more.
     */
    private int mPage = 1;
    private Activity mActivity;
    private ExListView mListView;
    private VideoDetailAdapter mArticleAdapter;
    private ArrayList<Article> mData;
    private String mTagId;

    /**
     * Keeping the tag in the argument bundle lets it be restored when the system recreates the
     * fragment.
     */
    public static VideosFragment newInstance(String tagId) {
        Bundle args = new Bundle();
        args.putString("tag_id", tagId);
        VideosFragment fragment = new VideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments this call throws.
        mTagId = getArguments().getString("tag_id");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(mActivity, R.layout.fragment_video, null);
        initView(v);
        requestData(false);
        return v;
    }

    private void initView(View inflate) {
        mListView = (ExListView) inflate.findViewById(R.id.list_view);
        mListView.setLoadingListener(this);
        ((SimpleItemAnimator) mListView.getItemAnimator()).setSupportsChangeAnimations(false);
        mListView.getItemAnimator().setChangeDuration(0);
        mListView.setFootViewText("正在努力加载更多...", "");
        mData = new ArrayList<>();
        mArticleAdapter = new VideoDetailAdapter(mActivity, mData);
        mListView.setAdapter(mArticleAdapter);
    }

    private void requestData(final boolean isLoadMore) {
        if (isLoadMore) {
            mPage++;
        } else {
            mPage = 1;
        }
        HttpHandler.getVideoList(mTagId, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    VideoDetailResponse videoDetailModel = new Gson().fromJson(json, VideoDetailResponse.class);
                    if (videoDetailModel != null) {
                        List<VideoDetailResponse.DataBean> data = videoDetailModel.getData();
                        ArrayList<Article> articles = new ArrayList<>();
                        // Field mapping: video name to title, video type to author, upload time to
                        // created date, cover path to cover, video path to URL and remark to
                        // description.
                        for (VideoDetailResponse.DataBean datum : data) {
                            Article article = new Article();
                            article.setTitle(datum.getVideoName());
                            article.setAuthor(datum.getVideoType());
                            article.setCreatedAt(datum.getUploadTime());
                            article.setCoverUrl(datum.getCoverPath());
                            article.setUrl(datum.getVideoPath());
                            article.setDescription(datum.getRemark());
                            articles.add(article);
                        }
                        // Each response replaces the whole list, for refresh and load-more alike.
                        mData.clear();
                        mData.addAll(articles);
                        mArticleAdapter.notifyDataSetChanged();
                        // Ends the list's refresh and loading indicators before the end-of-data
                        // check.
                        mListView.reset();
                        // A short page ends paging: 7 items shows no more, while exactly 10 keeps
                        // load-more enabled.
                        if (articles.size() < 10)
                            mListView.setNoMore(true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onRefresh() {
        requestData(false);
    }

    @Override
    public void onLoadMore() {
        requestData(true);
    }
}
