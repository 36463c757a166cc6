/*
 * Shows the user's article payment statistics. On start and on retry it asks AticleController for
 * counts filtered by statis_date; showData then moves the entry with status 7 into the header,
 * gives the rest to the list adapter and shows the total remuneration. A date popup lets the user
 * pick a month, a year or everything, and each choice rewrites statis_date, updates the time label
 * and requests again. maxYear, taken from the server timestamp, caps the popup's years, and
 * LoadingLayout switches between loading, failed, empty and content states.
 */
package com.norridex.duke.ui.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norridex.duke.R;
import com.norridex.duke.adpter.AticleStatuListAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.AticleStatuBean;
import com.norridex.duke.model.AticleStatusEntity;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.norridex.android.common.ui.view.NoScrollListView;
import com.norridex.duke.view.popwindow.PopupWindowSelectDate;
import com.evnoto.util.ObjTool;
import com.evnoto.util.DateTool;
import com.evnoto.util.StringTool;

import java.util.Date;

import okhttp3.Call;

/**
 * 稿酬统计
 */
public class ArticlesStatistically extends BaseActivity {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.select_time)
    LinearLayout selectTime;
    @BindView(R.id.userAticleName)
    TextView userAticleName;
    @BindView(R.id.userAticleNumber)
    TextView userAticleNumber;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_fail_tv)
    TextView loadingFailTv;
    @BindView(R.id.img_fail)
    ImageView imgFail;
    @BindView(R.id.loading_fail_layout)
    RelativeLayout loadingFailLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.t)
    LinearLayout t;
    @BindView(R.id.money)
    TextView money;

    private PopupWindowSelectDate popupWindowSelectDate;
    private AticleStatuListAdapter aticleStatuListAdapter;
    /**
     * Largest year the date popup may offer; it stays 0 until a response with data arrives, and
     * the popup is capped only when it is above 0.
     */
    private int maxYear;
    /**
     * Filter sent with every request: empty for all data, a year alone, or a month string ending
     * in -01. The retry listener reads it, so a retry repeats the last filter.
     */
    String statis_date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aticle_statistically);
        ButterKnife.bind(this);
        // The loading state is shown before the first request, so the content stays hidden until
        // showData or onError decides what to display.
        loadingLayout.showLoading(true);
        initTitle();
        titleRightTv.setText("");
        titleTv.setText("我的稿酬");
        titleTv.setVisibility(View.VISIBLE);
        pageName = "我的稿酬";
        selectTime.setOnClickListener(this);
        loadingLayout.setRetryListener(new LoadingLayout.IRetryListener() {
            @Override
            public void onRetry() {
                getCount(statis_date);
            }
        });
        getCount(statis_date);
    }

    /**
     * A null response shows an error tip, while a result code other than 1 changes nothing and
     * leaves the loading layout as it was.
     */
    private void getCount(String statis_date) {
        AticleController.getInstance().getAtileCounts(new ObjectCallback<SingleResult<AticleStatusEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                loadingLayout.showFailed("请检查网络后重试");
            }

            @Override
            public void onResponse(SingleResult<AticleStatusEntity> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    show(R.string.tip_error_data);
                } else if (response.getResult() == 1) {
                    showData(response.getData());
                }
            }
        }, statis_date);
    }

    private void showData(AticleStatusEntity aticle) {
        if (ObjTool.isNotNull(aticle)) {
            // 由服务器时间戳得出可选的最大年份
            maxYear = StringTool.strIntoInt(DateTool.getYear(new Date(aticle.getTimestamp() * (long) 1000)));
        }
        if (com.evnoto.util.ObjTool.isNotNull(aticle) && com.evnoto.util.ObjTool.isNotNull(aticle.getList())) {
            loadingLayout.showLoading(false);
            //循环找出已采用字段
            AticleStatuBean useActicle = null;
            // Only the first bean with status 7 is taken. The break straight after the removal
            // ends the iteration before the iterator is used again.
            for (AticleStatuBean bean : aticle.getList()) {
                if (bean.getStatus().equals("7")) {
                    useActicle = bean;
                    aticle.getList().remove(bean);
                    break;
                }
            }
            //如果已采用不为空
            if (com.evnoto.util.ObjTool.isNotNull(useActicle)) {
                this.userAticleName.setText("" + useActicle.getName() + "");
                this.userAticleNumber.setText("" + useActicle.getValue() + "");
                this.userAticleNumber.setTextColor(Color.parseColor(useActicle.getColor()));
            }
            // The adapter is created and attached once, on the first response with data; later
            // responses only replace its data.
            if (!com.evnoto.util.ObjTool.isNotNull(aticleStatuListAdapter)) {
                aticleStatuListAdapter = new AticleStatuListAdapter(this);
                listView.setAdapter(aticleStatuListAdapter);
            }
            aticleStatuListAdapter.setDatas(aticle.getList());
            // A remuneration of zero or below shows the fixed text 0.00, and a positive one is
            // shown in its own string form.
            if (aticle.getRemuner() > 0) {
                money.setText(aticle.getRemuner() + "");
            } else {
                money.setText("0.00");
            }
        } else {
            loadingLayout.showEmpty("暂无数据");
        }
    }

    /*选择日期*/
    private void showPop() {
        // A new popup is built when none exists yet or when the current one is showing; otherwise
        // the existing one is reused. Both paths apply maxYear before showing the popup centered
        // on view t.
        if (!com.evnoto.util.ObjTool.isNotNull(popupWindowSelectDate) || popupWindowSelectDate.isShowing()) {
            popupWindowSelectDate = new PopupWindowSelectDate(ArticlesStatistically.this, new PopupWindowSelectDate.PopSelectdateListener() {
                @Override
                public void selectDate(int year, int month) {
                    // Single-digit months are zero-padded, so month 3 gives a string ending in
                    // -03-01 and month 11 one ending in -11-01.
                    if (month < 10) {
                        statis_date = year + "-" + "0" + month + "-" + "01";
                    } else {
                        statis_date = year + "-" + month + "-" + "01";
                    }
                    time.setText("(" + year + "年" + month + "月)");
                    getCount(statis_date);
                    popupWindowSelectDate.dismiss();
                }

                @Override
                public void selectYear(int year) {
                    time.setText("(" + year + "年)");
                    statis_date = year + "";
                    getCount(statis_date);
                    popupWindowSelectDate.dismiss();
                }

                @Override
                public void selectAll() {
                    time.setText("(全部数据)");
                    statis_date = "";
                    getCount(statis_date);
                    popupWindowSelectDate.dismiss();
                }
            });
            if (maxYear > 0){
                popupWindowSelectDate.setMaxYear(maxYear);
            }
            popupWindowSelectDate.showAtLocation(findViewById(R.id.t), Gravity.CENTER, 0, 0);
        }else {
            if (maxYear > 0){
                popupWindowSelectDate.setMaxYear(maxYear);
            }
            popupWindowSelectDate.showAtLocation(findViewById(R.id.t), Gravity.CENTER, 0, 0);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_time:
                showPop();
                break;
            default:
                break;
        }
    }
}
