/*
 * Binds FaceObject items into a grid of emoji cells in one of three modes chosen by an int type: 1
 * shows a local drawable, 2 shows the emoji as text, 3 loads a remote image with Glide. The type
 * is fixed at construction and picks both the item layout and the branch taken in convert. Each
 * bound cell forwards click, long click and touch release to one optional listener. Every bind
 * installs fresh handlers, so a recycled cell always reports the item it currently shows.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.config.Constants;
import com.dorvolio.enssilibrary.model.FaceObject;
import com.dorvolio.enssilibrary.util.ImageUrlUtil;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.StrUtil;

import java.util.List;

public class NewFaceAdapter extends BaseQuickAdapter<FaceObject, BaseViewHolder> {

	/**
	 * Binding mode: 1, 2 or 3; any other value uses the type-1 layout, and convert then sets no
	 * image or text.
	 */
	private int type = 1;
	private Context context;
	private OnItemClickLongClickListener listener;

	/** 标准宽度（按照dip单位） */
	private static final int WIDTH_STANDARD_FACE_NORMAL_BY_DIP = 45;
	/** 标准高度（按照dip单位） */
	private static final int HEIGHT_STANDARD_FACE_NORMAL_BY_DIP = 55;
	/** 标准内边距（按照dip单位） */
	private static final int PADDING_STANDARD_FACE_NORMAL_BY_DIP = 4;
	/** 标准外边距（按照dip单位） */
	private static final int MARGIN_STANDARD_FACE_NORMAL_BY_DIP = 10;

	/** 标准宽度（按照dip单位） */
	private static final int WIDTH_STANDARD_FACE_GIF_BY_DIP = 58;
	/** 标准高度（按照dip单位） */
	private static final int HEIGHT_STANDARD_FACE_GIF_BY_DIP = 80;
	/** 标准内边距（按照dip单位） */
	private static final int PADDING_STANDARD_FACE_GIF_BY_DIP = 4;
	/** 标准高度（按照dip单位） */
	private static final int HEIGHT_FACE_PANEL_HEIGHT_BY_DIP = 241;

	/**
	 * 标准bottom栏高度（按照dip）
	 */
	private static final int HEIGHT_STANDARD_WHOLE_VIEW_BY_DIP = 298;

	/**
	 * Subtracted from the panel height before it is split into rows in reCalculateIconSizeNew.
	 */
	private static final int HEIGHT_FACE_PANEL_HEIGHT_BY_LINE = 20;

	/**
	 * Working sizes, starting from the standard constants; reCalculateIconSize rewrites the
	 * normal-face padding and height.
	 */
	private int currentWidthFaceNormalByDip = WIDTH_STANDARD_FACE_NORMAL_BY_DIP;
	/** 标准高度（按照dip单位） */
	private int currentHeightFaceNormalByDip = HEIGHT_STANDARD_FACE_NORMAL_BY_DIP;
	/** 标准内边距（按照dip单位） */
	private int currentPaddingFaceNormalByDip = PADDING_STANDARD_FACE_NORMAL_BY_DIP;
	/** 标准外边距（按照dip单位） */
	private int currentMarginFaceNormalByDip = MARGIN_STANDARD_FACE_NORMAL_BY_DIP;

	/** 标准宽度（按照dip单位） */
	private int currentWidthFaceGifByDip = WIDTH_STANDARD_FACE_GIF_BY_DIP;
	/** 标准高度（按照dip单位） */
	private int currentHeightFaceGifByDip = HEIGHT_STANDARD_FACE_GIF_BY_DIP;
	/** 标准内边距（按照dip单位） */
	private int currentPaddingFaceGifByDip = PADDING_STANDARD_FACE_GIF_BY_DIP;

	public NewFaceAdapter(Context mContext, List<FaceObject> lists,
						  int type, int layoutResId) {
		super(layoutResId,lists);
		this.context = mContext;
		this.type = type;
	}

	/**
	 * Defaults to type 1, the drawable mode.
	 */
	public NewFaceAdapter(Context mContext, List<FaceObject> lists) {
		this(mContext, lists, 1);
	}

	public NewFaceAdapter(Context mContext, List<FaceObject> lists, int type) {
		// The layout id comes from a static helper because an argument to this(...) cannot call an
		// instance method.
		this(mContext, lists, type, switcherLayoutId(type));
		this.context = mContext;
		this.type = type;
	}

	public void setListener(OnItemClickLongClickListener p) {
		this.listener = p;
	}

	/**
	 * Maps 1, 2 and 3 to their own item layouts; every other value falls back to the type-1
	 * layout.
	 */
	private static int switcherLayoutId(int type) {
		if (type == 1) {
			return R.layout.im_smiley_item_1;
		} else if (type == 2) {
			return R.layout.im_smiley_item_2;
		} else if (type == 3) {
			return R.layout.im_smiley_item_3;
		} else {
			return R.layout.im_smiley_item_1;
		}
	}

	@Override
	protected void convert(BaseViewHolder helper, final FaceObject emoji) {
		final ImageView iv_face = helper.getView(R.id.item_iv_face);
		final TextView tv_face = helper.getView(R.id.item_tv_face);
		final RelativeLayout iv_face_parent = helper.getView(R.id.item_iv_face_parent);
		switch (type) {
			case 1:
				// The delete key and any other non-zero resource are shown the same way; a
				// resource id of 0 marks an empty slot and gets a transparent fill.
				if (emoji.getResourceId() == R.drawable.selector_face_delete) {
					iv_face.setImageResource(emoji.getResourceId());
				} else if (emoji.getResourceId() == 0) {
					iv_face.setImageResource(R.color.transparent);
				} else {
					iv_face.setImageResource(emoji.getResourceId());
				}
				break;
			case 2:
				// The delete key is the only item shown as an image here; every other item shows
				// its emoji text and clears the image, so a recycled view cannot keep an old
				// picture.
				if (emoji.getResourceId() == R.drawable.selector_face_delete) {
					iv_face.setImageResource(R.drawable.selector_face_delete);
					iv_face.setVisibility(View.VISIBLE);
					tv_face.setVisibility(View.GONE);
				} else {
					tv_face.setText(emoji.getEmoji());
					iv_face.setVisibility(View.GONE);
					tv_face.setVisibility(View.VISIBLE);
					iv_face.setImageResource(R.color.transparent);
				}
				break;
			case 3:
				// Items without a file path get a transparent fill, which also blanks a recycled
				// cell.
				if (StrUtil.isNotEmpty(emoji.getFilePath())) {
					String url = ImageUrlUtil.getMiddleLogo(emoji.getFilePath());
					iv_face.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// File type 2 is loaded through a URL built with the picture domain and shown
					// uncropped with CENTER_INSIDE; other files use the middle-size logo URL and
					// are cropped to fill the cell.
					if (emoji.getFileType() == 2) {
						url = ImageUrlUtil.formatPic(emoji.getFilePath(), Constants.DOMAIN_PIC);
						iv_face.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					}
					RequestOptions options = new RequestOptions();
					options.placeholder(R.drawable.app_default_search_logo)
							.error(R.drawable.app_default_search_logo_false);
					Glide.with(context)
							.load(url)
							.apply(options)
							.into(iv_face);
				} else {
					iv_face.setImageResource(R.color.transparent);
					iv_face.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				break;
			default:
				break;
		}
		if (type == 1 || type == 3) {
			reSizeFaceIcon(iv_face_parent, iv_face, type);
		} else if (type == 2) {
			reSizeFaceIcon(iv_face_parent, tv_face, type);
		}

		// With no listener the long click returns false, so it is not consumed.
		iv_face_parent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (listener != null) {
					return listener.onItemLongClick(emoji, iv_face_parent, helper.getAdapterPosition());
				}
				return false;
			}
		});
		iv_face_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(emoji);
				}
			}
		});
		// Reports the finger being lifted or the gesture being cancelled; returning false lets the
		// click and long-click handlers still receive the events.
		iv_face_parent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (listener != null) {
						listener.onTouchUp();
					}
				}
				return false;
			}
		});
	}

	// 按照高度进行调整
	private void reCalculateIconSizeNew(int currentHeightWholeViewPx) {
		// A height of 0 means not yet measured and is replaced by the standard 298dp.
		if (currentHeightWholeViewPx == 0) {
			currentHeightWholeViewPx = PixelUtil.dp2px(context, HEIGHT_STANDARD_WHOLE_VIEW_BY_DIP);
		}
		int currentHeightWholeViewByDip = PixelUtil.px2dp(context, currentHeightWholeViewPx);
		// The panel loses as many dp as the whole view is below standard. Example: a 298dp view
		// gives diff 0, so realHeightDip = 241 - 0 - 20 = 221; with 3 rows that is 221 / 3 - 1 -
		// 10 = 62dp per face, and type 3 uses 2 rows, giving 110 - 1 - 10 = 99dp.
		int diffByDip = HEIGHT_STANDARD_WHOLE_VIEW_BY_DIP - currentHeightWholeViewByDip;
		int realHeightDip = HEIGHT_FACE_PANEL_HEIGHT_BY_DIP - diffByDip - HEIGHT_FACE_PANEL_HEIGHT_BY_LINE;
		//需要产出多少行
		int lineCount = 3;
		if (type == 3) {
			lineCount = 2;
		}
		currentPaddingFaceNormalByDip = 2;
		currentHeightFaceNormalByDip = realHeightDip / lineCount - 1 - currentMarginFaceNormalByDip;
	}

	/**
	 * Takes the measured height of the whole bottom view in pixels; passing 0 makes the standard
	 * height be used.
	 */
	public void reCalculateIconSize(int currentHeightWholeViewPx) {
		reCalculateIconSizeNew(currentHeightWholeViewPx);
	}

	private void reSizeFaceIcon(RelativeLayout relativeLayout,
								View emoticonView, int type) {
	}

	/**
	 * Receives the events of each cell; the value returned by onItemLongClick decides whether the
	 * long click is consumed.
	 */
	public interface OnItemClickLongClickListener {
		public boolean onItemLongClick(FaceObject emoji, View view,
									   int position);

		public void onItemClick(FaceObject emoji);

		public void onTouchUp();
	}
}
