/*
 * Shows a message's title and content in one of two modes picked by the int extra type. Mode 0
 * reads the plain title and content strings the push receiver puts in its intent. Mode 1 reads a
 * serialized MessageBean stored under bean. The time view is hidden as soon as the page is
 * created.
 */
package com.norridex.duke.rmtmain.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.ui.MenuActivity;

/**
 * 推送详情
 */

public class PushDetailActivity extends BaseActivity {

  private MessageBean message;
  private int type;
  private TextView contentView;
  private TextView titleView;
  private TextView timeView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rmt_act_msg_sys_detail);
    initTitle();
    registerBack();
    baseTitleView.setTitle("消息详情");
    pageName = "推送详情页";
    titleView = (TextView) findViewById(R.id.tv_title);
    contentView = (TextView) findViewById(R.id.tv_content);
    timeView = (TextView) findViewById(R.id.tv_time);
    timeView.setVisibility(View.GONE);
    Intent intent = getIntent();
    // A missing type defaults to 0, so an intent without it is handled as a push, and onDestroy
    // then opens MenuActivity.
    type = intent.getIntExtra("type",0);
    if(type == 0){
      if (intent != null) {
        Bundle bundle = getIntent().getExtras();
        String content = bundle.getString("content");
        String title = bundle.getString("title");
        titleView.setText("标题 : " + title);
        contentView.setText("内容：" + content);
      }
    }else if(type == 1){
      // When no bean was passed, the views keep their layout text.
      message = (MessageBean) getIntent().getSerializableExtra("bean");
      if (message != null){
        titleView.setText("标题 : " + message.getPtitle());
        contentView.setText("内容：" + message.getInfo());
        timeView.setText("接收时间:" + message.getCreatedate());
      }
    }

  }

  @Override public int getTitleLayoutId() {
    return R.id.headerbar;
  }

  @Override protected void onDestroy() {
    // A page opened from a pushed notification starts the main menu on leaving, so the user does
    // not land outside the app; a configuration change that recreates the page is no leaving.
    if(type == 0 && !isChangingConfigurations()){
      Intent intent = new Intent(this,MenuActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      this.startActivity(intent);
    }
    super.onDestroy();
  }
}
