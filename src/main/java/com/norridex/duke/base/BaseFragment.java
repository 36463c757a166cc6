/*
 * Base fragment that gives subclasses a shared progress dialog, toast helpers, activity
 * navigation, title-bar view lookup and page analytics. onResume records a start time, and onPause
 * reports it to MATool with pageName and the user id, so each pause pairs with the resume before
 * it.
 */
package com.norridex.duke.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norridex.duke.R;
import com.norridex.duke.ui.sp.SpServerTimeUtil;
import com.norridex.duke.util.UserUtil;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.StringTool;

public class BaseFragment extends Fragment implements View.OnTouchListener {

	public String pageName;
	private String startTime;

	/**
	 * Created lazily by showProgreessDialog and cleared on dismiss, so the next show builds a new
	 * dialog from the caller's context.
	 */
	private ProgressDialog pDialog;

	public TextView titleLeftImg;
	public TextView titleRightTv;
	public TextView titleRightTv0;
	public TextView titleTv;

	public void showProgreessDialog(Context context) {
		if (pDialog == null)
			pDialog = new ProgressDialog(context);
		pDialog.setMessage("数据加载中..");
		pDialog.show();
	}

	public void showProgreessDialog(Context context, String msg) {
		if (pDialog == null) {
			pDialog = new ProgressDialog(context);
			pDialog.setMessage(msg);
		}
		// Set on every call so that a reused dialog shows the new text, not the message it was
		// first built with.
		pDialog.setMessage(msg);
		pDialog.show();
	}

	public void dismissProgressDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startTime = StringTool.toUnixTime(String.valueOf(SpServerTimeUtil.getSystemTime()));
		MATool.onResumeCdtv(getContext());
	}

	@Override
	public void onPause() {
		super.onPause();
		// pageName is passed unchanged, so a subclass that never assigns it reports null.
		MATool.onPauseCdtv(getContext(), pageName, startTime, UserUtil.getUserId());
	}

	/**
	 * 跳转Activity
	 */
	public void turnToActivity(Class<?> classz, boolean finish) {
		Intent intent = new Intent(getActivity(), classz);
		startActivity(intent);
		if (finish) {
			getActivity().finish();
		}
	}

	public void turnToActivity(Class<?> classz, Bundle bundle, boolean finish) {
		Intent intent = new Intent(getActivity(), classz);
		// The bundle is nested under the extra key "bundle", so the target reads it with
		// getBundleExtra("bundle") rather than getExtras().
		intent.putExtra("bundle", bundle);
		startActivity(intent);
		if (finish) {
			getActivity().finish();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		MATool.onStopCdtv(getContext());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so normal view handling still runs.
		return false;
	}

	public void show(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	public void show(int res) {
		Toast.makeText(getActivity(),
				getActivity().getResources().getString(res), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Expects the title-bar ids inside the given view, and any id that is absent leaves its field
	 * null.
	 */
	public void initTitle(View view) {
		titleLeftImg = (TextView) view.findViewById(R.id.title_left_img);
		titleRightTv = (TextView) view.findViewById(R.id.tv_title_right);
		titleRightTv0 = (TextView) view.findViewById(R.id.tv_title_right0);
		titleTv = (TextView) view.findViewById(R.id.title_tv);
	}

}
