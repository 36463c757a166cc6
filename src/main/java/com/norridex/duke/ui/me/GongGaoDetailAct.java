/*
 * Shows the detail of one announcement whose id arrives in the "id" Intent extra. The detail
 * request drives the LoadingLayout between loading, failed-with-retry, empty and content states,
 * and fills four text views. When the loaded announcement is unread, it is marked read on the
 * server. Both the title-bar back arrow and the back key then return RESULT_OK carrying the id, so
 * the launching screen can update that entry.
 */
package com.norridex.duke.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.http.UserController;
import com.norridex.duke.model.GonggaoDetailBean;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.evnoto.util.LogUtils;

import okhttp3.Call;

public class GongGaoDetailAct extends BaseActivity {
    private LoadingLayout loadingLayout;
    private GonggaoDetailBean bean;
    private String id;
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvCreator;
    private TextView mTvDetail;
    /**
     * Becomes true only when a loaded detail was unread; both exit paths check it to decide
     * whether to set a result.
     */
    private boolean isRead = false;//当前公告是否未读
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gonggao_detail_layout);
        // The launcher must put this under key "id"; the same value is sent back in the result
        // Intent.
        id = getIntent().getStringExtra("id");
        LogUtils.e("id======="+id);
        initTitle();
        titleTv.setText("");
        titleRightTv.setText("");
        // The back arrow repeats the onBackPressed logic, so either way of leaving reports the
        // read change.
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRead) {//公告由未读变成已读
                    Intent it = new Intent();
                    it.putExtra("id", id);
                    setResult(Activity.RESULT_OK, it);
                }
                finish();
            }
        });
        initView();
        // Loading is shown before the request so it stays visible until a callback switches the
        // layout state.
        loadingLayout.showLoading(true);
        loadData();
        pageName="公告详情页";
    }

    private void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // Retry shows loading again and repeats the same request with the same id.
        loadingLayout.setRetryListener(new LoadingLayout.IRetryListener() {
            @Override
            public void onRetry() {
                loadingLayout.showLoading(true);
                loadData();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvCreator = (TextView) findViewById(R.id.tv_user);
        mTvDetail = (TextView) findViewById(R.id.tv_detail);
    }

    private void loadData() {
        UserController.getInstance().requestGongGaoDetail(id, new ObjectCallback<SingleResult<GonggaoDetailBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                loadingLayout.showFailed("请检查网络后重试");
            }

            @Override
            public void onResponse(SingleResult<GonggaoDetailBean> response, int id) {
                // A null response, a result code other than 1, or missing data all show the
                // no_data image; only result 1 with data hides loading and fills the views.
                if (response == null) {
                    loadingLayout.showEmptyImg(R.drawable.no_data);
                } else {
                    if (response.getResult() == 1 && response.getData() != null) {
                        loadingLayout.showLoading(false);
                        bean = response.getData();
                        //当前公告为未读状态，找到未读状态id并调用接口使其变成已读
                        if (!"1".equals(bean.getPriv_status())) {
                            isRead = true;
                            readGongGao(bean.getPriv_id());
                        }
                        // UI刷新
                        mTvTitle.setText(bean.getTitle());
                        mTvTime.setText(bean.getCreate_time_text());
                        // The creator name is inserted into the gonggao_fabu_ren format string.
                        mTvCreator.setText(getResources().getString(R.string.gonggao_fabu_ren, bean.getCreate_name()));
                        mTvDetail.setText(bean.getContent());
                    } else {
                        loadingLayout.showEmptyImg(R.drawable.no_data);
                    }
                }
            }
        });
    }

    //将当前公告变成已读
    private void readGongGao(String id) {
        // Both callbacks are empty, so isRead stays true and the caller is told the announcement
        // was read whatever the outcome.
        UserController.getInstance().readGongGao(id, new ObjectCallback() {
            @Override
            public void onResponse(Object response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isRead) {//公告由未读变成已读
            Intent it = new Intent();
            it.putExtra("id", id);
            setResult(Activity.RESULT_OK, it);
        }
        finish();
    }

}
