/*
 * Shows a list of Article items as video cards. Each card has a title, a description, an optional
 * author, the creation day and a rounded cover image loaded by Glide. Tapping a card opens
 * VideoDetailActivity with the article's title, URL, description and cover URL. The adapter reads
 * straight from the ArrayList it was given, so a caller that changes that list must notify the
 * adapter.
 */
package com.dorvolio.medical.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.Utils;
import com.dorvolio.medical.health.common.task.activity.VideoDetailActivity;
import com.dorvolio.medical.health.customui.GlideRoundTransform;
import com.dorvolio.medical.health.model.Article;

import java.util.ArrayList;

public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Article> mData;

    public VideoDetailAdapter(Context mContext, ArrayList<Article> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_video_detail, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position comes from RecyclerView and must be within 0 to getItemCount() - 1, which is
        // mData.size() - 1.
        final Article article = mData.get(position);
        // The lock overlay is hidden on every bind, so no row from this adapter shows it.
        viewHolder.rlLock.setVisibility(View.GONE);

        // article is final, so the listener captures this bind's item. A later bind replaces the
        // listener when the holder is recycled.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailActivity.openActivity(mContext, article.getTitle(), article.getUrl(), article.getDescription(),
                        article.getCoverUrl());
            }
        });

        viewHolder.llVideo.setBackgroundResource(R.drawable.ripple_bg_white);

        String title = article.getTitle();
        String content = article.getDescription();
        String author = article.getAuthor();

        // An empty title and the literal text "null" both show as blank. Setting "" in the else
        // branch also clears text left over from a recycled row.
        if (!TextUtils.isEmpty(title) && !"null".equals(title))
            viewHolder.tvTitle.setText(title);
        else
            viewHolder.tvTitle.setText("");
        if (!TextUtils.isEmpty(content) && !"null".equals(content))
            viewHolder.tvDes.setText(content);
        else
            viewHolder.tvDes.setText("");
        // The author view is hidden, not blanked, so it takes no space in the card when there is
        // no author.
        if (!TextUtils.isEmpty(author) && !"null".equals(author)) {
            viewHolder.tvAuthor.setText(article.getAuthor());
            viewHolder.tvAuthor.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvAuthor.setVisibility(View.GONE);
        }
        // Keeps the part before the first "T", so a "yyyy-MM-ddTHH:mm:ss" value shows as
        // "yyyy-MM-dd". A value without "T" shows whole. A null createdAt throws, and the catch
        // then blanks the time.
        try {
            viewHolder.tvTime.setText(article.getCreatedAt().split("T")[0]);
        } catch (Exception e) {
            viewHolder.tvTime.setText("");
        }
        // The corner radius is 5dp converted to pixels. optionalTransform skips resource types the
        // transformation cannot handle instead of failing the load.
        RequestOptions myOptions = new RequestOptions().optionalTransform(new GlideRoundTransform(Utils.dip2px(
                ContextUtil.getContext(), 5), GlideRoundTransform.CornerType.ALL));
        Glide.with(mContext).load(article.getCoverUrl()).apply(myOptions).into(viewHolder.ivCover);

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Looks up each child view once per inflated row, so onBindViewHolder can reuse the fields
     * without repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvDes;
        TextView tvTime;
        ImageView ivCover;
        TextView tvAuthor;
        RelativeLayout rlLock;
        TextView tvSts;
        LinearLayout llVideo;

        public ViewHolder(View convertView) {
            super(convertView);

            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvDes = (TextView) convertView.findViewById(R.id.tv_des);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            ivCover = (ImageView) convertView.findViewById(R.id.iv_cover);
            tvAuthor = (TextView) convertView.findViewById(R.id.tv_author);
            rlLock = (RelativeLayout) convertView.findViewById(R.id.rl_lock);
            tvSts = (TextView) convertView.findViewById(R.id.tv_sts);
            llVideo = (LinearLayout) convertView.findViewById(R.id.ll_video);
        }
    }
}
