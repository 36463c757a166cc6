/*
 * Shows one message's title and content, with the type extra choosing the source. Type 0 reads
 * plain title and content strings from the extras, as posted by MyReceiver1. Type 1 reads a
 * serialized MessageBean stored under "bean", which also carries a receive time. The time view is
 * hidden at creation and never shown again.
 */
package com.norridex.duke.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.model.MessageBean;
import com.norridex.duke.ui.MainActivity;

/**
 * 推送消息详情
 * 
 * 
 */
public class PushDetailActivity extends BaseActivity {

	private TextView mTvTitle, mTvContent;
	private TextView mTvTime;
	/**
	 * Also read in onDestroy to decide whether MainActivity is started.
	 */
	private int type;
	private MessageBean msgBean;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must provide tv_title, tv_content and tv_time.
		setContentView(R.layout.msg_sys_detail);

		// initTitle from BaseActivity must run before titleTv is used.
		initTitle();
		titleTv.setText("消息详情");
		pageName="推送详情页";

		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvContent = (TextView) findViewById(R.id.tv_content);
		mTvTime = (TextView) findViewById(R.id.tv_time);

		// Stays hidden even when type 1 sets its text.
		mTvTime.setVisibility(View.GONE);
		// intent传值
		Intent intent = getIntent();
		// A missing type extra defaults to 0, so it is treated as a push message.
		type = intent.getIntExtra("type", 0);

		if (type == 0) {
			if (intent != null) {
				Bundle bundle = getIntent().getExtras();

				String title = bundle.getString("title");
				String content = bundle.getString("content");
				// 设置标题、内容赋值
				mTvTitle.setText("标题 : " + title);
				mTvContent.setText("内容：" + content);
			}
		} else if (type == 1) {
			// Without a "bean" extra the views keep their layout text. Any type other than 0 or 1
			// fills nothing.
			msgBean = (MessageBean) getIntent().getSerializableExtra("bean");
			if (msgBean != null) {
				mTvTitle.setText("标题 : " + msgBean.getPtitle());
				mTvContent.setText("内容：" + msgBean.getInfo());
				mTvTime.setText("接收时间:" + msgBean.getCreatedate());
			}
		}

	}
	
	// 推送打开的详情页关闭后回到主界面
	@Override
	protected void onDestroy() {
		// Only push-opened screens (type 0) start MainActivity on close, so the user returns to
		// the app instead of the launcher; not when a configuration change recreates the screen.
		// RESET_TASK_IF_NEEDED reuses an existing task.
		if (type== 0 && !isChangingConfigurations()) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(intent);
		}
		super.onDestroy();
	}
	


}
