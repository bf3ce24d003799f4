/*
 * RecyclerView swipe item manager that closes every shown layout except the given one, but closes
 * each layout at most once per 500 ms, keeping the last close time per layout in closeHashMap.
 */
package com.dorvolio.enssilibrary.widget.adapter;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.HashMap;

/**
 * 只开放一个swipe的show，同一个滑动控件两次被关闭之间至少间隔0.5s
 */
public class MySwipeItemRecyclerMangerImpl extends SwipeItemRecyclerMangerImpl {
	
	/**
	 * 同一个swipe两次关闭的最小时间间隔
	 */
	private final static long CLOSE_INTERVAL = 500;
	
	private HashMap<SwipeLayout, Long> closeHashMap = new HashMap<SwipeLayout, Long>();
	
	public MySwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapter) {
		super(adapter);
	}

	@Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : mShownLayouts) {
            if (s != layout){
            	if (closeHashMap.get(s) == null) {
					closeHashMap.put(s, System.currentTimeMillis());
					s.close();
				} else {
					// E.g. a layout closed at t=1000 ms is skipped at t=1400 (gap 400) and closed
					// again at t=1600 (gap 600).
					if (Math.abs(closeHashMap.get(s) - System.currentTimeMillis()) > CLOSE_INTERVAL) {
						closeHashMap.put(s, System.currentTimeMillis());
						s.close();
					}
				}
                
            }
        }
    }
}
