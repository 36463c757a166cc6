/*
 * Shows a centered countdown popup over an activity. show() displays the window and starts a
 * CountDownTimer that rewrites the tip text on each tick. When the timer ends, cancle() dismisses
 * the popup and finishes the host activity.
 */
package com.norridex.duke.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.R;

public class CountDownDialog {
	
	private Activity _activity;
	private View _anchor;
	private PopupWindow _popupWindow;
	private View _layout;
	private LayoutInflater _inflater;
	private TextView tv_tips;
	private CountTimer countTimer;

	public CountDownDialog(Activity activity, View anchor,long millisInFuture,long countDownInterval) {
		_activity = activity;
		_anchor = anchor;
		_inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_layout = _inflater.inflate(R.layout.dialog_count, null, true);
		tv_tips=(TextView)_layout.findViewById(R.id.tv_countdialog_tips);
		countTimer=new CountTimer(millisInFuture,countDownInterval);
	}
	
	public void show() {
		if (null == _popupWindow) {
			
			// Created once and reused by later calls; it is 250 by 200 pixels and focusable.
			_popupWindow = new PopupWindow(_layout, 250, 200, true);
		}
		_popupWindow.showAtLocation(_anchor, Gravity.CENTER, 0, 0);
		_popupWindow.update();
		
		
		countTimer.start();
	}
	
	/**
	 * Does nothing unless the popup is showing, so a call after dismissal neither cancels the
	 * timer nor finishes the activity again.
	 */
	public void cancle(){
		if(_popupWindow!=null&&_popupWindow.isShowing()){
			countTimer.cancel();
			_popupWindow.dismiss();
			if(_activity!=null)_activity.finish();
		}
	}
	

	  class CountTimer extends CountDownTimer{
		  
		  public CountTimer(long millisInFuture,long countDownInterval){
			  super(millisInFuture, countDownInterval);
		  }

			@Override
			public void onFinish() {
				cancle();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Shows whole seconds left, truncated: 4,900 ms remaining displays 开始4s.
				tv_tips.setText("开始"+millisUntilFinished/1000l+"s");
			}

	  	}
}
