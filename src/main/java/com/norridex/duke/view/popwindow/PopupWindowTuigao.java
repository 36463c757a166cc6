/*
 * Shows a bottom-anchored popup where the user types text into an EditText and hands it to a
 * TuiGaoListener when the send view is tapped. The constructor inflates the layout, wires cancel
 * and send to one shared click listener, sets size, focus, animation and a translucent background,
 * adds dismissal on outside taps and on the back key, and finally toggles the soft keyboard. A
 * send disables the send view, and it stays disabled until the caller calls setSendEnable(true);
 * input that fails the non-null check goes to AppTool.tsMsg instead.
 */
package com.norridex.duke.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.R;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

public class PopupWindowTuigao extends PopupWindow {

	private Activity context;
	private View mMenuView;
	private EditText commentEt;
	private TextView cancel;
	private TextView send;
	private TuiGaoListener tuiGaoListener;

	public PopupWindowTuigao(Activity context ,TuiGaoListener tuiGaoListener) {
		super(context);
		this.context=context;
		this.tuiGaoListener = tuiGaoListener;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_aticle_tuigao, null);

		commentEt=(EditText) mMenuView.findViewById(R.id.v_b_edittext);
		cancel=(TextView) mMenuView.findViewById(R.id.cancel);
		send=(TextView) mMenuView.findViewById(R.id.send);
		send.setOnClickListener(listener);
		cancel.setOnClickListener(listener);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Both values are relative to mMenuView, so a release above the panel's top edge
				// dismisses. With the panel top at 900px, an ACTION_UP at y=400 dismisses and one
				// at y=1000 does not. Returning true consumes every touch on the root view.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

		commentEt.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
				}
				// No action check is made, so dismiss runs for both the down and the up event of
				// the back key; returning false leaves the key to default handling.
				return false;
			}
		});

        // 弹出软键盘
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard rather than forcing it on, and it runs during construction,
        // before the popup is shown.
        inputMgr.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN , InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Field initializers run after super() and before the rest of the constructor body, so this
	 * listener is already set when the constructor assigns it to send and cancel.
	 */
	OnClickListener listener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.cancel:
					dismiss();
					break;
				case R.id.send:
					sendCommit();
					break;
				default:
					break;
			}
		}
	};

	//设置发送按钮是否可以点击
	public void setSendEnable(boolean isEnable)
	{
		send.setEnabled(isEnable);
	}

	private void sendCommit()
	{
		String content =commentEt.getText().toString();
		if(ObjTool.isNotNull(content))
		{
			// Repeat taps cannot send twice; to allow a retry, the caller must call
			// setSendEnable(true).
			setSendEnable(false);
			// With a null listener, the send view is still disabled but nothing is delivered.
			if(tuiGaoListener !=null)tuiGaoListener.sendContent(content);
		}else
		{
			AppTool.tsMsg(context, "请先输入退稿理由..");
		}
	}


	public interface TuiGaoListener
	{
		void sendContent(String content);
	}
}
