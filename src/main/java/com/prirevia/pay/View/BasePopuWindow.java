/*
 * Base class for popup windows that inflate a layout chosen by a subclass and show it against an
 * anchor view. Each constructor inflates the layout and then calls the hooks in a fixed order:
 * initUi, the private window setup, initData, initEvent. Because these run inside the superclass
 * constructor, fields that a subclass assigns in its own constructor are not yet set when the
 * hooks run. open() then shows the window at the bottom of the anchor's window or as a dropdown
 * under the anchor, depending on the stored gravity.
 */
package com.prirevia.pay.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.prirevia.pay.View.util.MyUtils;

/**
 * popupwindow基类，子类继承后需要实现相关抽象方法
 */
public abstract class BasePopuWindow extends PopupWindow {
	protected Context mContext;
	protected View anchorView;// 依附的view
	protected LayoutInflater mLayoutInflater;
	protected View rootView;
	/**
	 * Default used by the two-argument constructor, so those popups open at the bottom.
	 */
	private int gravity = Gravity.BOTTOM;

	public BasePopuWindow(Context mContext, View anchorView) {
		super(mContext);
		this.mContext = mContext;
		this.anchorView = anchorView;
		mLayoutInflater = LayoutInflater.from(this.mContext);
		// getLayoutResId is called before any subclass constructor body runs, so it must return a
		// constant; with a null parent the attach flag has no effect.
		rootView = mLayoutInflater.inflate(getLayoutResId(), null, true);
		initUi();
		initDialog();
		initData();
		initEvent();
	}

	public BasePopuWindow(Context mContext, View anchorView, int gravity) {
		super(mContext);
		this.mContext = mContext;
		this.anchorView = anchorView;
		this.gravity = gravity;
		mLayoutInflater = LayoutInflater.from(this.mContext);
		rootView = mLayoutInflater.inflate(getLayoutResId(), null);
		initUi();
		initDialog();
		initData();
		initEvent();
	}

	/**
	 * 设置要显示的布局
	 * 
	 * @return
	 */
	protected abstract int getLayoutResId();

	/**
	 * 设置宽高动画等属性
	 */
	private void initDialog() {
		this.setContentView(rootView);
		// 设置弹出窗体的宽和高
		this.setWidth(getPopuWidth());
		this.setHeight(getPopuHeight());
		this.setFocusable(true);
		// The color value has no alpha byte, so this background is fully transparent.
		this.setBackgroundDrawable(new ColorDrawable(0xffffff));
		// 设置动画效果
		this.setAnimationStyle(getAnimate());
	}

	/**
	 * 设置宽度,具体子类扩展
	 * 
	 * @return
	 */
	protected abstract int getPopuWidth();

	/**
	 * 设置关闭还是打开时间动画效果
	 * 
	 * @return
	 */
	protected abstract int getAnimate();

	/**
	 * 对其他的view对象初始化
	 */
	protected abstract void initUi();

	protected abstract void initData();

	protected abstract void initEvent();

	/**
	 * 打开菜单方法
	 */
	public void open() {
		// Matches on the runtime class's simple name, so only a subclass named exactly TakePicture
		// hides the soft keyboard before showing.
		if (getClass().getSimpleName().equals("TakePicture")) {
			MyUtils.softKeyHide(mContext, anchorView);
		}
		// Any gravity other than BOTTOM, such as TOP, falls through to a dropdown under the anchor
		// with zero offsets.
		if (gravity == Gravity.BOTTOM) {
			this.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		} else {
			this.showAsDropDown(anchorView, 0, 0);
		}
	}

	protected abstract int getPopuHeight();

}
