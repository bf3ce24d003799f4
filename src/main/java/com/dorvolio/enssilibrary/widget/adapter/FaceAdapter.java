/*
 * Grid adapter for a face picker that draws each FaceObject in one of three styles chosen by type:
 * 1 a local image resource, 2 a text emoji or the delete image, 3 a remote picture loaded with
 * Glide. reCalculateIconSize derives the icon height from the panel's measured height. getView
 * applies it through reSizeFaceIcon each time a cell is bound, so the recalculation only reaches
 * cells bound after it.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.config.Constants;
import com.dorvolio.enssilibrary.model.FaceObject;
import com.dorvolio.enssilibrary.util.ImageUrlUtil;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.StrUtil;

import java.util.List;

public class FaceAdapter extends BaseAdapter {

    private static final int HEIGHT_STANDARD_FACE_NORMAL_BY_DIP = 55;
    private static final int PADDING_STANDARD_FACE_NORMAL_BY_DIP = 4;
    private static final int HEIGHT_STANDARD_FACE_GIF_BY_DIP = 80;
    private static final int PADDING_STANDARD_FACE_GIF_BY_DIP = 4;
    private static final int HEIGHT_FACE_PANEL_HEIGHT_BY_DIP = 241;
    private static final int HEIGHT_FACE_PANEL_HEIGHT_BY_LINE = 20;
    private static final int HEIGHT_STANDARD_WHOLE_VIEW_BY_DIP = 298;
    private static final int MARGIN_STANDARD_FACE_NORMAL_BY_DIP=10;
    private Context context;
    private LayoutInflater inflater;
    private List<FaceObject> data;
    /**
     * Display style 1, 2 or 3; any other value inflates the style-1 layout but binds and resizes
     * nothing.
     */
    private int type = 1;
    private static final int WIDTH_STANDARD_FACE_NORMAL_BY_DIP = 45;
    /**
     * Normal-face sizes are in dip and start at the standard constants; only the height and
     * padding are later changed by reCalculateIconSizeNew.
     */
    private int currentWidthFaceNormalByDip = WIDTH_STANDARD_FACE_NORMAL_BY_DIP;
    private int currentHeightFaceNormalByDip = HEIGHT_STANDARD_FACE_NORMAL_BY_DIP;
    private int currentPaddingFaceNormalByDip = PADDING_STANDARD_FACE_NORMAL_BY_DIP;
    private int currentMarginFaceNormalByDip = MARGIN_STANDARD_FACE_NORMAL_BY_DIP;
    
    private static final int WIDTH_STANDARD_FACE_GIF_BY_DIP = 58;
    private int currentWidthFaceGifByDip = WIDTH_STANDARD_FACE_GIF_BY_DIP;
    private int currentHeightFaceGifByDip = HEIGHT_STANDARD_FACE_GIF_BY_DIP;
    private int currentPaddingFaceGifByDip = PADDING_STANDARD_FACE_GIF_BY_DIP;

    public FaceAdapter(Context context, List<FaceObject> data,int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.type = type;
    }
    public FaceAdapter(Context context, List<FaceObject> data) {
        this(context, data,1);
    }
    
    /**计算图片大小*/
    public void reCalculateIconSize(int viewHeight){
        reCalculateIconSizeNew(viewHeight);
    }
    
    private void reCalculateIconSizeNew(int ViewHeightByPx){
        int ViewHeightByDip = 0;
        // A height of 0 means not measured yet, so the standard 298 dip whole-view height is used
        // instead, converted to px and back.
        if(ViewHeightByPx == 0){
            //初始化赋值
            ViewHeightByDip = HEIGHT_STANDARD_WHOLE_VIEW_BY_DIP;
            ViewHeightByPx = PixelUtil.dp2px(context, ViewHeightByDip);
        }
        //获取控件高度 px -dip
        ViewHeightByDip = PixelUtil.px2dp(context, ViewHeightByPx);
      //控件高度与标准高度的差值
        int diffHeightByDip = HEIGHT_STANDARD_WHOLE_VIEW_BY_DIP - ViewHeightByDip;
        // Worked example: a 258 dip view differs by 40 from the standard, leaving 241 - 40 - 20 =
        // 181 dip of panel; split over 3 lines gives 60, minus 1 and the 10 dip margin, so icons
        // get 49 dip.
        int currHeightFacePanelByDip = HEIGHT_FACE_PANEL_HEIGHT_BY_DIP - diffHeightByDip - HEIGHT_FACE_PANEL_HEIGHT_BY_LINE;
        int line = 3;
        // Style 3 shows two lines instead of three, so at the standard height each icon gets 221/2
        // - 1 - 10 = 99 dip.
        if(type == 3){
            line = 2;            
        }
        currentPaddingFaceNormalByDip = 2;
        currentHeightFaceNormalByDip = (currHeightFacePanelByDip/line) - 1 - currentMarginFaceNormalByDip;//取隐藏间隔部分高度
    }
    
    private void reSizeFaceIcon(RelativeLayout view, View faceIcon, int flag) {
        int fWidth = 0;
        int fHeight = 0;
        int fPadding = 0;
        int fMargin = 0;
        // Flags 1 and 2 use the recalculated normal sizes and get a top margin; other flags use
        // the fixed gif sizes and keep the margins already in the layout.
        if(flag==1||flag==2){
            fWidth = currentWidthFaceNormalByDip;
            fHeight = currentHeightFaceNormalByDip;
            fPadding = currentPaddingFaceNormalByDip;
            fMargin = currentMarginFaceNormalByDip;
        }else{
            fWidth = currentWidthFaceGifByDip;
            fHeight = currentHeightFaceGifByDip;
            fPadding = currentPaddingFaceGifByDip;
        }
        //设置按键的高度
        RelativeLayout.LayoutParams vlParams;
        vlParams = (RelativeLayout.LayoutParams) faceIcon.getLayoutParams();
        // Only the height is written to the layout params, converted from dip to px.
        vlParams.height = PixelUtil.dp2px(context, fHeight);
        if(flag==1||flag==2){
            vlParams.setMargins(0, PixelUtil.dp2px(context, fMargin), 0, 0);            
        }
        faceIcon.setLayoutParams(vlParams);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when the data shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        FaceObject emoji = data.get(position);
        if(convertView==null){
            viewHolder = new ViewHolder();
            if(type==1){
                convertView = inflater.inflate(R.layout.im_smiley_item_1, null);
                viewHolder.iv_face = (ImageView) convertView.findViewById(R.id.item_iv_face);
            }else if(type == 2){
                convertView = inflater.inflate(R.layout.im_smiley_item_2, null);
                viewHolder.tv_face =  (TextView)convertView.findViewById(R.id.item_tv_face);
                viewHolder.iv_face = (ImageView) convertView.findViewById(R.id.item_iv_face);
            }else if(type == 3){
                convertView = inflater.inflate(R.layout.im_smiley_item_3, null);
                viewHolder.iv_face = (ImageView) convertView.findViewById(R.id.item_iv_face);
            }else{
                convertView = inflater.inflate(R.layout.im_smiley_item_1, null);
            }
            viewHolder.iv_face_parent = (RelativeLayout) convertView.findViewById(R.id.item_iv_face_parent);
            convertView.setTag(viewHolder);
        }else{
            // A recycled view asked for position 0 is returned without rebinding, so it keeps
            // whatever face it showed before.
            if(position ==0){
                return convertView;
            }
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        if (type == 1) {
            // The delete key and normal faces both show their drawable; a resource id of 0 draws
            // transparent so the cell stays blank.
            if (emoji.getResourceId() == R.drawable.selector_face_delete) {
                viewHolder.iv_face.setImageResource(emoji.getResourceId());
            } else {
                if(emoji.getResourceId() == 0){
                    viewHolder.iv_face.setImageResource(R.color.transparent);
                }else{
                    viewHolder.iv_face.setImageResource(emoji.getResourceId());
                }
            }
        } else if(type == 2){
            if (emoji.getResourceId() == R.drawable.selector_face_delete) {
                viewHolder.iv_face.setImageResource(R.drawable.selector_face_delete);
                viewHolder.iv_face.setVisibility(View.VISIBLE);
                viewHolder.tv_face.setVisibility(View.GONE);
            } else {
                // Text faces hide the image and clear it to transparent, removing a delete image
                // left from a recycled cell.
                viewHolder.tv_face.setText(emoji.getEmoji());
                viewHolder.iv_face.setVisibility(View.GONE);
                viewHolder.tv_face.setVisibility(View.VISIBLE);
                viewHolder.iv_face.setImageResource(R.color.transparent);
            }
        } else if(type == 3){
            if(StrUtil.isNotEmpty(emoji.getFilePath())){
                String imgUrl = ImageUrlUtil.getMiddleLogo(emoji.getFilePath());
                viewHolder.iv_face.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // File type 2 builds the URL from the full path and the picture domain and is
                // shown whole with CENTER_INSIDE; other paths use the middle logo size, cropped to
                // fill.
                if(emoji.getFileType() == 2){
                    imgUrl = ImageUrlUtil.formatPic(emoji.getFilePath(),Constants.DOMAIN_PIC);
                    viewHolder.iv_face.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.app_default_search_logo).error(R.drawable.app_default_search_logo_false);
                Glide.with(context).load(imgUrl).apply(options).into(viewHolder.iv_face);
            }else{
                // An empty path sets a transparent image and crop scaling without loading
                // anything.
                viewHolder.iv_face.setImageResource(R.color.transparent);
                viewHolder.iv_face.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        if(type==1||type ==3){
            reSizeFaceIcon(viewHolder.iv_face_parent,viewHolder.iv_face, type);
        }else if(type == 2){
            // Style 2 resizes both the text and image views, since either may be the visible one.
            reSizeFaceIcon(viewHolder.iv_face_parent,viewHolder.tv_face, type);
            reSizeFaceIcon(viewHolder.iv_face_parent,viewHolder.iv_face, type);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_face;
        private TextView tv_face;
        private RelativeLayout iv_face_parent;
    }

}
