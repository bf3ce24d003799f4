/*
 * Plain RecyclerView adapter that shows Article entries as item_measure_detail cards. Each card
 * has a title, description, author, creation time and a rounded cover image. onCreateViewHolder
 * inflates a card, and ViewHolder caches its views. onBindViewHolder then fills those views from
 * mData at the given index. The list passed to the constructor is kept by reference, so later
 * changes to it appear once the adapter is notified. A click on any card opens the same activity,
 * whichever article it shows.
 */
package com.dorvolio.medical.health.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.Utils;
import com.dorvolio.medical.health.customui.GlideRoundTransform;
import com.dorvolio.medical.health.model.Article;

import java.util.ArrayList;

/**
 * 详情列表适配器
 */
public class MeasuresDetailAdapter extends RecyclerView.Adapter<MeasuresDetailAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Article> mData;

    public MeasuresDetailAdapter(Context context, ArrayList<Article> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MeasuresDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measure_detail,
                viewGroup, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Article article = mData.get(i);
        String title = article.getTitle();
        String description = article.getDescription();
        String author = article.getAuthor();

        // Empty text and the literal string "null" are treated alike. Both clear the title.
        // Clearing matters because a recycled holder still carries the previous article's text.
        if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
            viewHolder.tvTitle.setText(title);
        } else {
            viewHolder.tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(description) && !"null".equals(description)) {
            viewHolder.tvDes.setText(description);
        } else {
            viewHolder.tvDes.setText("");
        }

        // A missing author hides the view instead of blanking it. The visible branch sets VISIBLE
        // again because a recycled holder may have been hidden earlier.
        if (!TextUtils.isEmpty(author) && !"null".equals(author)) {
            viewHolder.tvAuthor.setText(article.getAuthor());
            viewHolder.tvAuthor.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvAuthor.setVisibility(View.GONE);
        }

        // The creation time is shown as given, without the empty or "null" checks used above.
        viewHolder.tvTime.setText(article.getCreatedAt());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentTask = new Intent();
                // The target activity is named by a fixed class-name string and receives no
                // extras. If no such component exists, startActivity throws
                // ActivityNotFoundException.
                intentTask.setComponent(new ComponentName(mContext,
                        "com.mitevan.quizbank.common.measure.activity.MeasureActivity"));

                mContext.startActivity(intentTask);
            }
        });

        // 圆角图片
        RequestOptions myOptions = new RequestOptions().optionalTransform(new GlideRoundTransform(
                Utils.dip2px(ContextUtil.getContext(), 5), GlideRoundTransform.CornerType.ALL));

        // Glide loads the cover URL into ivCover. The radius is 5dp converted to pixels and
        // applies to all four corners. optionalTransform skips the rounding for resource types it
        // cannot transform, instead of failing the load.
        Glide.with(mContext)
                .load(article.getCoverUrl())
                .apply(myOptions)
                .into(viewHolder.ivCover);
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
     * Looks up the five child views once per inflated card, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvDes;
        TextView tvTime;
        ImageView ivCover;
        TextView tvAuthor;

        public ViewHolder(View convertView) {
            super(convertView);

            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvDes = (TextView) convertView.findViewById(R.id.tv_des);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            ivCover = (ImageView) convertView.findViewById(R.id.iv_cover);
            tvAuthor = (TextView) convertView.findViewById(R.id.tv_author);

        }
    }
}
