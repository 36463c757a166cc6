/*
 * Shows a full-screen translucent popup with a title, a content text, two buttons and a close
 * image, and reports each tap to a PopupWindowListener along with the last recorded touch
 * position. Both constructors store context and listener before init(), because init() inflates
 * through the context and its click handlers use the listener. Only the first constructor fills
 * the texts; otherwise initData must be called. A touch interceptor records raw screen coordinates
 * on ACTION_DOWN, and every click handler dismisses first and then forwards those coordinates.
 */
package com.norridex.duke.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.R;

public class PopupWindowTwoButton extends PopupWindow {

	private Activity context;
	private View  mPaneView;
	private ImageView fork = null;
	private TextView title = null;
	private TextView content = null;
	private Button  botton_ok = null;
	private Button  botton_cancle = null;
	/**
	 * Raw screen coordinates of the most recent ACTION_DOWN; both stay 0 until the first touch.
	 */
	private float x,y;
	private PopupWindowListener listener = null;

	public PopupWindowTwoButton(Activity context,Spanned titleT,Spanned contentT,String rightButStr,String leftButStr,PopupWindowListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	    init();
		title.setText(titleT);
		content.setText(contentT);
		// rightButStr labels botton_ok and leftButStr labels botton_cancle.
		botton_ok.setText(rightButStr);
		botton_cancle.setText(leftButStr);

	}
    public PopupWindowTwoButton(Activity context,PopupWindowListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
	    init();
    }

    /*
       动态刷新显示内容
     */
	public void initData (Spanned titleT,Spanned contentT,String rightButStr,String leftButStr)
	{
		title.setText(titleT);
		content.setText(contentT);
		botton_ok.setText(rightButStr);
		botton_cancle.setText(leftButStr);
	}

	private void init()
	{
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			mPaneView = inflater.inflate(R.layout.popup_two_button, null);
			fork        = (ImageView)mPaneView.findViewById(R.id.fork);
			title       = (TextView) mPaneView.findViewById(R.id.title);
			content     = (TextView) mPaneView.findViewById(R.id.content);
			botton_ok   = (Button  ) mPaneView.findViewById(R.id.botton_ok);
			botton_cancle=(Button  ) mPaneView.findViewById(R.id.botton_cancle);


			fork.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// listener is dereferenced without a check, so both constructors need a
					// non-null listener.
					listener.forkListener(x, y);
				}
			});

        botton_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Taps on botton_cancle are reported through rightButListener.
                listener.rightButListener(x, y);
            }
        });

        botton_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Taps on botton_ok are reported through leftButListener, with null as the third
                // argument.
                listener.leftButListener(x, y,null);
            }
        });

		this.setContentView(mPaneView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // The popup is not focusable, so key events such as back go to the activity rather than to
        // the popup.
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.e(event.getRawX()+":"+event.getRawY(),"PopupWindowTvFm");
					x = event.getRawX();
					y = event.getRawY();
					break; 
				}
				// Returning false lets the touch continue to the views, so the buttons still
				// receive their clicks after the coordinates are stored.
				return false;
			}
		});
	}
}
