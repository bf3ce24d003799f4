/*
 * Binds list rows through a view holder and coordinates the SwipeLayout in each row. generateView
 * gives every new row a MySwipeListener; fillValues reuses the holder, wires that listener and
 * click forwarding onto the row's swipe layout, then calls the subclass's convert. The listeners
 * share the adapter's fields (tracked layout, open/close flags, open item key) and freeze or
 * unfreeze an optional touch-blocking overlay set through setTouchBlockableView. While frozen,
 * touches outside the open row's bottom view are swallowed.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;

import com.daimajia.swipe.SwipeLayout;
import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.widget.view.TouchBlockableRelativeLayout;

import java.util.ArrayList;

/**
 * 对AbsBaseAdapter进一步封装的包含ViewHolder模式的抽象Adatper<br>
 * 子类只需要实现convert和getLayoutId，初始化得到实体数据类型即可显示一个列表<br>
 * 也集成了SwipeLayout滑动控件的处理，子类可在convert中快速<br>
 * 更新滑动控件显示内容<br>
 */
public abstract class AbsViewHolderAdapter<ItemDataType> extends AbsBaseAdapter<ItemDataType> implements Filterable {
	
	/** 当前触屏遮挡布局 */
	private TouchBlockableRelativeLayout swipeAssistLayout;
	/** 当前滑动控件 */
	private SwipeLayout curSwipeLayout;
	/** 滑动控件监听器状态信息:是否打开滑动控件中 */
	private boolean onOpen = false;
	/** 滑动控件监听器状态信息:是否关闭滑动控件中 */
	private boolean onClose = false;
	/** 记录打开滑动控件item的唯一标识 */
	private Object swipeLayoutOpenPositionKeyId = null;

	public int position;

	public AbsViewHolderAdapter(@NonNull Context context){
		super(context);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe_layout;
	}
	
	@Override
	public View generateView(int position, ViewGroup parent) {
		// A null convert view makes the holder inflate a new getLayoutId() row under parent.
		BaseViewHodler viewHolder = BaseViewHodler.get(null, parent, getLayoutId(), position);
		viewHolder.setListener(new MySwipeListener());
		return viewHolder.getConvertView();
	}

	/**
	 * 是否允许空数据
	 */
	protected boolean allowNullData() {
		return false;
	}
	
	@Override
	public void fillValues(int position, View convertView) {
		final ItemDataType itemData = getItem(position);
		// Null items are skipped, leaving a recycled row's old contents, unless a subclass returns
		// true from allowNullData.
		if (itemData == null && !allowNullData()) {
			return;
		}
		this.position = position;
		BaseViewHodler viewHolder = BaseViewHodler.get(convertView, null, getLayoutId(), position);
		onSetCurSwipeLayout(viewHolder, itemData);
		convert(viewHolder, itemData);
	}



	/** 设置当前的SwipeLayout */
	protected void onSetCurSwipeLayout(BaseViewHodler viewHolder, final ItemDataType itemData){
		final SwipeLayout swipeLayout = (SwipeLayout) viewHolder.getView(R.id.swipe_layout);
		if (swipeLayout == null) {
			return;
		}
		// Rebinding any row resets the shared flags to closed and lifts the touch block.
		resetSwipeLayoutState();
		/* 为swipeLayout根节点添加点击事件，让AdapterView【ListView、GridView等】的
		 * performItemClick生效,满足SwipeLayout和点击监听器可以并存。
		 */
		if(swipeLayout.getParent() != null && (!(swipeLayout.getParent() instanceof android.widget.AdapterView))) {
			swipeLayout.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	performAdapterViewItemClick(swipeLayout);
	            }
	        });
		}
		swipeLayout.setClickToClose(true);
		// Removing first keeps a recycled row from registering the same listener twice.
		swipeLayout.removeSwipeListener(viewHolder.getListener());
        swipeLayout.addSwipeListener(viewHolder.getListener());
        /* 记录uid, 用于判断删除或更新数据是否要更新item显示 */
        viewHolder.getListener().rawId = getItemKeyObject(viewHolder, itemData);
        /* 如果当前的SwipeLayout打开着，在更新该item时统一关闭 */
        if (swipeLayoutOpenPositionKeyId != null && viewHolder.getListener().rawId == swipeLayoutOpenPositionKeyId) {
        	swipeLayoutOpenPositionKeyId = null;
        	swipeLayout.close(true, false);
		}
	}

	private void performAdapterViewItemClick(final SwipeLayout swipeLayout) {
		if (swipeLayout == null) {
			return;
		}
		if (swipeLayout.getOpenStatus() != SwipeLayout.Status.Close) {
			return;
		}
		ViewParent parent = swipeLayout.getParent();
		while(parent != null) {
			if (parent instanceof AdapterView) {
				break;
			} else {
				parent = parent.getParent();
			}
		}
		if (parent == null) {
			return;
		}
		final AdapterView<?> view =  (AdapterView<?>)parent;
		// Adapter position minus first visible position gives the child index, e.g. position 12
		// with first visible 10 selects child 2.
		int position = view.getPositionForView(swipeLayout);
		if (position != AdapterView.INVALID_POSITION) {
			view.performItemClick(view.getChildAt(position - view.getFirstVisiblePosition()), position, view.getAdapter().getItemId(position));
		}
	}
	
	/** 获取传递数据的uid等唯一id【子类可重定义】 */
	protected Object getItemKeyObject(BaseViewHodler viewHolder, ItemDataType itemData){
		// Returning null turns off closing the open row when its item is rebound.
		return null;
	}
	
	@Override
	public Filter getFilter() {
		 Filter filter = new Filter() {
		        @Override
		        protected FilterResults performFiltering(CharSequence inputText) {
		        	FilterResults results = new FilterResults();
		        	@SuppressWarnings("unchecked")
					ArrayList<ItemDataType> currItems = new ArrayList<ItemDataType>();
	        		// Nothing is filtered: the text is ignored and the whole current list is
	        		// returned, with count 0 when it is null.
	        		results.values = getData();
	        		results.count = getData() == null ? 0 : getData().size();
		        	return results;
		        }
		        
		        @Override
		        protected void publishResults(CharSequence text, FilterResults filterResults) {
		        	@SuppressWarnings("unchecked")
					ArrayList<ItemDataType> myData = (ArrayList<ItemDataType>) filterResults.values;
		        	if (myData == null) {
		        		myData = new ArrayList<ItemDataType>();
		        	}
		        	setData(myData);
		        	// An empty result invalidates the view rather than just refreshing it; null
		        	// results become an empty list first.
		        	if(myData != null && myData.size() > 0){
		        		notifyDataSetChanged();
		        	} else {
		        		notifyDataSetInvalidated();
		        	}
		        }
		    };
		    return filter;
	}
	
	public static boolean isMotionEventInBounds(MotionEvent ev, View v) {
		int sx = (int)ev.getRawX();
		int sy = (int)ev.getRawY();
		int locations[] = new int[2];
		v.getLocationOnScreen(locations);
		// Bounds are inclusive screen coordinates, e.g. a 50x40 view at (100, 200) accepts raw x
		// 100..150 and y 200..240.
		if (sx >= locations[0] && sx <= locations[0]+v.getWidth() && sy >= locations[1] &&
				sy <= locations[1]+v.getHeight()) {
				return true;
			}
		return false;
	}
	
	/**
	 * 冻结触钥，弹出遮挡触屏布局
	 */
	protected void freezeTouch(){
		if (swipeAssistLayout == null) {
			return;
		}
		swipeAssistLayout.enableBlock(true);
	}
	
	/**
	 * 解冻触钥，去除遮挡触屏布局
	 */
	protected void defreezeTouch(){
		if (swipeAssistLayout == null) {
			return;
		}
		swipeAssistLayout.enableBlock(false);
	}
	
	/**
	 * 重置滑动控件状态,抽象类主要用于当前的滑动控件状态信息的重置
	 */
	public void resetSwipeLayoutState(){
		onClose = true;
		onOpen = false;
		defreezeTouch();
	}

	/**
	 * 设置该对象的触屏遮挡View
	 */
	public void setTouchBlockableView(TouchBlockableRelativeLayout view){
		this.swipeAssistLayout = view;
		// view must not be null. While blocking, events outside the tracked row's bottom view are
		// consumed and a press closes that row; other events return false.
		swipeAssistLayout.setBlockedTouchEventListener(new TouchBlockableRelativeLayout.BlockedTouchEventListener(){
			@Override
			public boolean blockedTouchEvent(MotionEvent ev) {
				if (curSwipeLayout != null && !isMotionEventInBounds(ev, curSwipeLayout.getCurrentBottomView())) {
					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						curSwipeLayout.close(true, true);
					}
					return true;
				} 
				return false;
			}
		});
	}
	
	/**
	 * 关闭当前滑动控件
	 */
	public void closeSwipeLayout(boolean isAnimation){
		if (curSwipeLayout == null) {
			return;
		}
		curSwipeLayout.close(isAnimation);
	}
	
	public int getPosition() {
		return position;
	}

	/**
	 * 滑动监听类
	 */
	class MySwipeListener implements SwipeLayout.SwipeListener {
		
		/**
		 * Key of this row's bound item, published as the open item key when the row opens.
		 */
		Object rawId;
		
		@Override
		public void onStartOpen(SwipeLayout layout) {
			onClose = false;
			onOpen = false;
		}

		@Override
		public void onOpen(SwipeLayout layout) {
			onOpen = true;
			onClose = false;
			swipeLayoutOpenPositionKeyId = rawId;
		}

		@Override
		public void onStartClose(SwipeLayout layout) {
			onOpen = false;
			onClose = false;
		}

		@Override
		public void onClose(SwipeLayout layout) {
			onClose = true;
			onOpen = false;
			// curSwipeLayout is assigned in onUpdate, so a drag must have been reported before
			// this runs.
			curSwipeLayout.getSurfaceView().setEnabled(true);
			defreezeTouch();
			swipeLayoutOpenPositionKeyId = null;
		}

		@Override
		public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
			curSwipeLayout = layout;
			// The dragged row becomes the tracked one and its surface view stays disabled until
			// onClose.
			curSwipeLayout.getSurfaceView().setEnabled(false);
		}

		@Override
		public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
			// Releasing a drag freezes touch unless the last callback was onClose.
			if (onClose) {
				defreezeTouch();
			} else {
				freezeTouch();
			}
		}
	}

	/**
	 * 获取item布局id【必须实现】
	 */
	public abstract int getLayoutId();

	/**
	 * 视图绑定【必须实现】
	 */
	public abstract void convert(BaseViewHodler vh, ItemDataType itemData);
}
