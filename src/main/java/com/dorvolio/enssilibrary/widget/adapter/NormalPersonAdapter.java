/*
 * Displays a list of AbsModel contacts, where each part of a row is filled by a step that first
 * asks an optional OnAdapterDataFillingListener and uses a default only when the listener returns
 * false. Two lists are kept: noSearchAllData, a separate snapshot of the full data, and the
 * adapter's displayed list. Both filters read only the snapshot and replace the displayed list
 * with their matches, so narrowing a search never loses rows. The upper-cased query is stored in
 * searchKey, which fillName later uses to draw names, so a filter must run before rows show the
 * current key.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.controller.ContactHandler;
import com.dorvolio.enssilibrary.model.AbsModel;
import com.dorvolio.enssilibrary.model.CloudContact;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.view.LXContactLogo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class NormalPersonAdapter<T extends AbsModel> extends BaseQuickAdapterWithSwipeLayout<T, BaseViewHolder> implements Filterable {

    /**
     * Optional hooks; a true return from any fill method means the listener handled that view and
     * the default step is skipped.
     */
    protected OnAdapterDataFillingListener<T> listener;
    protected OnFilterResultCallback<T> onFilterResultCallback;
    protected Context context;

    /**
     * Last query, upper-cased, set by either filter.
     */
    protected String searchKey = "";
    private NormalPersonAdapter<T>.OnlyFirstAlphaFilter onlyFirstAlphaFilter;
    /**
     * Unfiltered snapshot used as the source of every filter run.
     */
    private ArrayList<T> noSearchAllData = new ArrayList<>();
    /**
     * Logo side length in dp; 0 or less leaves the layout's own size.
     */
    protected int logoDp;

    public int getLogoDp() {
        return logoDp;
    }

    public void setLogoDp(int logoDp) {
        this.logoDp = logoDp;
    }

    public NormalPersonAdapter(@NonNull Context context, int layoutResId,
                               ArrayList<T> allData) {
        super(layoutResId, allData);
        this.context = context;
        // Copies allData into the snapshot. The same list is handed to the base adapter as the
        // displayed data.
        setData(allData);
    }

    public NormalPersonAdapter(@NonNull Context context, ArrayList<T> allData) {
        this(context, R.layout.item_normal_person_layout, allData);
    }

    /**
     * Clears and refills the snapshot list instead of keeping the caller's list, so later changes
     * to data do not reach it.
     */
    public void setData(@NonNull List<T> data) {
        noSearchAllData.clear();
        noSearchAllData.addAll(data);
    }

    /**
     * Replaces both the snapshot and the displayed rows, then redraws.
     */
    public void updateDataSource(@NonNull List<T> data) {
        setData(data);
        setNewData(data);
        notifyDataSetChanged();
    }

    /**
     * Updates only the snapshot; the displayed rows change at the next filter run.
     */
    public void updateSearchDataSource(@NonNull List<T> data) {
        setData(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, T itemData) {
        TextView nameView = helper.getView(R.id.name);
        fillName(helper, itemData, nameView);
        LXContactLogo logoView = helper.getView(R.id.logo);
        // Makes the logo square. For example, logoDp 40 sets both width and height to dp2px(40).
        if (logoDp > 0) {
            ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
            // Height is set to the same pixel value as width.
            layoutParams.width = PixelUtil.dp2px(context, logoDp);
            layoutParams.height = PixelUtil.dp2px(context, logoDp);
            logoView.requestLayout();
        }
        fillLogo(helper, itemData, logoView);
        ImageView logoBottomIconView = helper.getView(R.id.right_bottom_logo_img);
        fillLogoBottomIcon(helper, itemData, logoBottomIconView);
        ImageView nameTailImgView = helper.getView(R.id.tail_img);
        fillNameTailImg(helper, itemData, nameTailImgView);
        TextView sectionView = helper.getView(R.id.section_text);
        fillSection(helper, itemData, sectionView);
        CheckBox checkBox = helper.getView(R.id.check_box);
        fillLeftCheckBox(helper, itemData, checkBox);
        TextView contentView = helper.getView(R.id.contentView);
        fillContentView(helper, itemData, contentView);
    }


    private void fillLogo(BaseViewHolder helper, T itemData, LXContactLogo logoView) {
        if (listener != null && listener.onFillingLogo(helper, itemData, logoView)) {
            return;
        }
        if (logoView != null) {
            String avatarUrl = itemData.getLogo();
            logoView.initContactLogo(itemData.getId(), avatarUrl,
                    itemData.getPersonGender());

            logoView.setmClickListener(new LXContactLogo.ClickListener() {
                @Override
                public void onClick() {
                    
                }
            });
        }
    }

    private void fillName(BaseViewHolder helper, T itemData, TextView nameView) {
        if (listener != null && listener.onFillingName(helper, itemData, nameView)) {
            return;
        }
        if (nameView != null) {
            ContactHandler.drawContactNameBySearchKey(context, itemData, nameView, searchKey);
        }
    }

    private void fillLogoBottomIcon(BaseViewHolder helper, T itemData, ImageView logoBottomIconView) {
        if (logoBottomIconView != null) {
            logoBottomIconView.setVisibility(View.GONE);
        }
    }

    private void fillNameTailImg(BaseViewHolder helper, T itemData, ImageView nameTailImgView) {
        if (listener != null && listener.onFillingNameTailImg(helper, itemData, nameTailImgView)) {
            return;
        }
        if (nameTailImgView != null) {
            nameTailImgView.setVisibility(View.GONE);
        }
    }

    private void fillSection(BaseViewHolder helper, T itemData, TextView sectionView) {

        // At the first row there is no previous item, and any exception from the lookup is
        // swallowed so preItemData stays null. The listener can compare the two items to decide
        // whether to show a header.
        T preItemData = null;
        try {
            preItemData = getItem(helper.getPosition() - 1);
        } catch (Exception e) {
        }
        // The divider is still updated when the listener handles the section, so both paths finish
        // with fillDivider.
        if (listener != null && listener.onFillingSection(helper, itemData, preItemData, sectionView)) {
            fillDivider(helper, sectionView);
            return;
        }
        if (sectionView != null) {
            sectionView.setVisibility(View.GONE);
        }
        fillDivider(helper, sectionView);
    }

    private void fillDivider(BaseViewHolder helper, TextView sectionView) {

        View lineTop = helper.getView(R.id.line_top);
        View lineBottom = helper.getView(R.id.line_bottom);

        // When both lines exist, the final two calls leave both hidden whatever the section's
        // visibility.
        if (lineTop != null && lineBottom != null) {
            lineBottom.setVisibility(View.GONE);
            if (sectionView != null && sectionView.getVisibility() == View.VISIBLE) {
                lineTop.setVisibility(View.GONE);
            } else {
                lineTop.setVisibility(View.VISIBLE);
            }
            lineTop.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
        }
    }

    private void fillLeftCheckBox(BaseViewHolder helper, T itemData, CheckBox checkBox) {
        if (listener != null && listener.onFillingLeftCheckBox(helper, itemData, checkBox)) {
            return;
        }
        if (checkBox != null) {
            checkBox.setVisibility(View.GONE);
        }
    }

    private void fillContentView(BaseViewHolder helper, T itemData, TextView contentView) {
        if (listener != null && listener.onFillingContentView(helper, itemData, contentView)) {
            return;
        }
        if (contentView == null) {
            return;
        }
        contentView.setVisibility(View.GONE);
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * 排序交由监听器处理
     */
    private void sortData(ArrayList<T> myData) {
        if (listener != null && listener.onSortData(myData)) {
            return;
        }
    }

    public void setOnAdapterDataFillingListener(OnAdapterDataFillingListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 过滤首字母匹配
     */
    public Filter getOnlyFirstAlphaFilter() {
        if (onlyFirstAlphaFilter == null) {
            onlyFirstAlphaFilter = new OnlyFirstAlphaFilter();
        }
        return onlyFirstAlphaFilter;
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence s) {
                // Runs on the Filter's worker thread; searchKey is written here and read later
                // when rows are bound.
                searchKey = s.toString().toUpperCase(Locale.getDefault());
                FilterResults results = new FilterResults();
                ArrayList<T> result = new ArrayList<>();
                // An empty key or "#" returns the snapshot list itself, so a listener that sorts
                // in publishResults also reorders the snapshot.
                if (searchKey.equals("") || searchKey.equals("#")) {
                    results.values = noSearchAllData;
                    results.count = noSearchAllData.size();
                    return results;
                }
                // With an empty snapshot, values stays null and count 0; publishResults then shows
                // an empty list.
                if (noSearchAllData != null && noSearchAllData.size() > 0) {

                    for (int i = 0; i < noSearchAllData.size(); i++) {
                        // Only the name is upper-cased; fAlpha and sort_key are compared exactly
                        // as stored. Each continue stops the item from being added twice. Example:
                        // typing "zs" becomes "ZS", which matches an item whose fAlpha is "ZS"
                        // even if its name does not contain it.
                        String name = noSearchAllData.get(i).getName().toUpperCase(Locale.getDefault());
                        boolean contains = name.contains(searchKey);
                        //放入结果集 -- 名字匹配
                        if (contains) {
                            result.add(noSearchAllData.get(i));
                            continue;
                        }
                        //放入结果集  -- 首字母
                        if (StrUtil.isNotEmpty(noSearchAllData.get(i).getfAlpha()) && noSearchAllData.get(i).getfAlpha().contains(searchKey)) {
                            result.add(noSearchAllData.get(i));
                            continue;
                        }
                        //放入结果集 -- 全拼
                        if (StrUtil.isNotEmpty(noSearchAllData.get(i).getSort_key()) && noSearchAllData.get(i).getSort_key().contains(searchKey)) {
                            result.add(noSearchAllData.get(i));
                        }
                    }
                    results.values = result;
                    results.count = result.size();
                    return results;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The displayed list is cleared and refilled from myData
                // rather than replaced, so the snapshot stays separate.
                ArrayList<T> myData = (ArrayList<T>) results.values;
                if (myData == null) {
                    myData = new ArrayList<>();
                }
                sortData(myData);
                getData().clear();
                getData().addAll(myData);
                notifyDataSetChanged();
                if (onFilterResultCallback != null) {
                    onFilterResultCallback.filterOk(myData);
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return super.convertResultToString(resultValue);
            }
        };
        return filter;
    }

    /**
     * Appends to the displayed rows only; the snapshot is unchanged, so the next filter run drops
     * these rows unless setData includes them.
     */
    public void addAllData(Collection<? extends T> myData) {
        addData(myData);
    }

    /**
     * Matches on the first letter only. It is an inner class because it reads and writes the
     * enclosing adapter's searchKey, snapshot and displayed list.
     */
    public class OnlyFirstAlphaFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence s) {
            searchKey = s.toString().toUpperCase(Locale.getDefault());
            FilterResults results = new FilterResults();
            ArrayList<T> result = new ArrayList<>();
            if (searchKey.equals("") || searchKey.equals("#")) {
                results.values = noSearchAllData;
                results.count = noSearchAllData.size();
                return results;
            }
            if (noSearchAllData != null && noSearchAllData.size() > 0) {

                for (int i = 0; i < noSearchAllData.size(); i++) {
                    //放入结果集
                    if (StrUtil.isNotEmpty(noSearchAllData.get(i).getfAlpha())
                            && searchKey.charAt(0) == '*'
                            && noSearchAllData.get(i) instanceof CloudContact
                            && ((CloudContact) noSearchAllData.get(i)).isOftenFlagForDisplay()) {
                        result.add(noSearchAllData.get(i));
                    } else if (StrUtil.isNotEmpty(noSearchAllData.get(i).getfAlpha()) && noSearchAllData.get(i).getfAlpha().charAt(0) == searchKey.charAt(0)) {
                        result.add(noSearchAllData.get(i));
                    }
                }
                results.values = result;
                results.count = result.size();
                return results;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Same publishing steps as the general filter: null becomes an empty list, then the
            // list is sorted through the listener, copied into the displayed rows, redrawn and
            // reported.
            ArrayList<T> myData = (ArrayList<T>) results.values;
            if (myData == null) {
                myData = new ArrayList<>();
            }
            sortData(myData);
            getData().clear();
            getData().addAll(myData);
            notifyDataSetChanged();
            if (onFilterResultCallback != null) {
                onFilterResultCallback.filterOk(myData);
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return super.convertResultToString(resultValue);
        }
    }



    public void setOnFilterResultCallback(OnFilterResultCallback<T> onFilterResultCallback) {
        this.onFilterResultCallback = onFilterResultCallback;
    }


    /**
     * Each method returning true means the listener has filled that view itself and the adapter's
     * default is skipped.
     */
    public interface OnAdapterDataFillingListener<T> {

        boolean onFillingLogo(BaseViewHolder helper, T itemData, LXContactLogo logo);

        boolean onFillingName(BaseViewHolder helper, T itemData, TextView name);

        boolean onFillingLogoBottomIcon(BaseViewHolder helper, T itemData, ImageView userStatus);

        boolean onFillingNameTailImg(BaseViewHolder helper, T itemData, ImageView tailImg);

        boolean onFillingSection(BaseViewHolder helper, T itemData, T preItemData, TextView sectionText);

        boolean onFillingLeftCheckBox(BaseViewHolder helper, T itemData, CheckBox checkBox);

        boolean onFillingContentView(BaseViewHolder helper, T itemData, TextView contentView);

        /**
         * Receives the filter result list before it is displayed; only changes made to that list
         * in place take effect.
         */
        boolean onSortData(ArrayList<T> myData);

    }

    public interface OnFilterResultCallback<T> {
        /**
         * Called on the UI thread with the list that was just displayed.
         */
        void filterOk(List<T> result);
    }
}
