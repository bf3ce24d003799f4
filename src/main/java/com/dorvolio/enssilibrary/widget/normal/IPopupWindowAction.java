/*
 * Contract for popup-like components: show, dismiss and query whether visible.
 */
package com.dorvolio.enssilibrary.widget.normal;

public interface IPopupWindowAction {

	/**
	 * 显示
	 */
	 void show();

	/**
	 * 消失
	 */
	 void dismiss();

	/**
	 * 是否可见
	 */
	 boolean isShowing();

}
