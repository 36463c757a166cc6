/*
 * A confirmation dialog that shows a title, an OK button, and optionally a cancel button and a
 * message. Each constructor stores its strings, sets the same layout and then calls init with a
 * mode: 0 for one button, 1 for two buttons, 2 for two buttons plus a message. Button clicks go
 * through onClick to the caller's listener; onClick itself never dismisses the dialog.
 */
package com.jalrirex.camera.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.camera.R;

public class SureSubmitNewDialog extends Dialog implements View.OnClickListener {

	Context context;
	private TextView cancle_button, ok_button,title,messageTv;
	private String button1Str, button2Str, titleStr,messageStr;
	private ButtonOnClickListener listener;
	
	public SureSubmitNewDialog(Context context, int theme,
			ButtonOnClickListener listener,String titleStr,String button1Str) {
		super(context, theme);
		this.context = context;
		this.button1Str = button1Str;
		this.titleStr = titleStr;
		this.listener = listener;
		setContentView(R.layout.dialog_sure_submit_new);
		// Mode 0 never sets button2Str, so init hides the cancel button rather than showing an
		// empty label.
		init(0);
	}

	public SureSubmitNewDialog(Context context, int theme,
			ButtonOnClickListener listener,String titleStr,String button1Str, String button2Str) {
		super(context, theme);
		this.context = context;
		this.button1Str = button1Str;
		this.button2Str = button2Str;
		this.titleStr = titleStr;
		this.listener = listener;
		setContentView(R.layout.dialog_sure_submit_new);
		init(1);
	}
	
	public SureSubmitNewDialog(Context context, int theme,
			ButtonOnClickListener listener,String titleStr,String messageStr,String button1Str, String button2Str) {
		super(context, theme);
		this.context = context;
		this.button1Str = button1Str;
		this.button2Str = button2Str;
		this.titleStr = titleStr;
		this.listener = listener;
		this.messageStr = messageStr;
		setContentView(R.layout.dialog_sure_submit_new);
		init(2);
	}

	/**
	 * Must run after setContentView so the findViewById lookups find the layout's views. The
	 * message view starts hidden and only mode 2 shows it; a null title or message is shown as
	 * empty text.
	 */
	public void init(int type) {
		title = (TextView) findViewById(R.id.title);
		ok_button = (TextView) findViewById(R.id.button_ok);
		cancle_button = (TextView) findViewById(R.id.button_cancle);
		ok_button.setOnClickListener(this);
		cancle_button.setOnClickListener(this);
		
		messageTv = (TextView) findViewById(R.id.message);
		messageTv.setVisibility(View.GONE);
		title.setText(titleStr ==null?"":titleStr);
		ok_button.setText(button1Str);
		cancle_button.setText(button2Str);
		if (type == 0) {
			cancle_button.setVisibility(View.GONE);
		}else if (type == 2) {
			messageTv.setVisibility(View.VISIBLE);
			messageTv.setText(messageStr==null ? "" : messageStr);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The cancel button calls onClickButton2 and the OK button calls onClickButton1, matching
		// button2Str and button1Str.
		if (id == R.id.button_cancle) { // 否
			listener.onClickButton2();
		} else if (id == R.id.button_ok) { // 是
			listener.onClickButton1();
		}
	}
	
	/**
	 * Replaces the title text, not messageTv; null becomes an empty title.
	 */
	public void setMessage(String message){
		title.setText(message==null ? "" : message);
	}

	public interface ButtonOnClickListener {
		public void onClickButton2();

		public void onClickButton1();
	}
}
