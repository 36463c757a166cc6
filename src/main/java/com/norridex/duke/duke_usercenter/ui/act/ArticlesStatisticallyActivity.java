/*
 * Shows the user's remuneration statistics for a chosen period and lets the user change that
 * period. onCreate binds views, shows the loading state and requests with an empty selectedDate,
 * which means all data. loadStatistics calls ArticleApi.getUserCount; a successful reply goes to
 * bindData. bindData records the server's year, moves the entry with status "7" into the header
 * row, gives the rest to the list adapter and shows the amount. showTimePicker reuses one
 * DateSelectDialog; each choice rewrites selectedDate and reloads. The retry button reloads the
 * same selectedDate.
 */
package com.norridex.duke.duke_usercenter.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.ui.view.NoScrollListView;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ui.dialog.DateSelectDialog;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke.duke_common.model.article.AticleStatusEntity;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.adapter.ArticleStatisticsAdapter;
import com.evnoto.util.ObjTool;
import com.evnoto.util.DateTool;
import com.evnoto.util.StringTool;

import java.util.Date;

import okhttp3.Call;

/**
 * 我的稿酬统计页面
 */
@Route(path = "/duke_usercenter/ArticlesStatisticallyActivity")
public class ArticlesStatisticallyActivity extends BaseActivity {
    TextView timeView;
    LinearLayout selectTimeLayout;
    TextView userArticleNameView;
    TextView userArticleNumberView;
    NoScrollListView listView;
    TextView loadingFailTextView;
    ImageView failImageView;
    RelativeLayout loadingFailLayout;
    LoadingLayout loadingLayout;
    LinearLayout contentLayout;
    TextView moneyView;

    private DateSelectDialog timePickerDialog;

    private ArticleStatisticsAdapter adapter;
    /**
     * Stays 0 until a reply has been bound; showTimePicker seeds the dialog only when it is above
     * 0.
     */
    private int currentYear; //服务器当前时间所在的年

    /**
     * Empty means all data, a plain year means that year, and "year-MM-01" means that month. The
     * picker and the retry listener share this field, so a retry repeats the last chosen period.
     */
    String selectedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_usercenter_act_aticle_statistically);
        timeView = (TextView) findViewById(R.id.time);
        selectTimeLayout = (LinearLayout) findViewById(R.id.select_time);
        userArticleNameView = (TextView) findViewById(R.id.userAticleName);
        userArticleNumberView = (TextView) findViewById(R.id.userAticleNumber);
        listView = (NoScrollListView) findViewById(R.id.listView);
        loadingFailTextView = (TextView) findViewById(R.id.loading_fail_tv);
        failImageView = (ImageView) findViewById(R.id.img_fail);
        loadingFailLayout = (RelativeLayout) findViewById(R.id.loading_fail_layout);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        moneyView = (TextView) findViewById(R.id.money);
        // Auto-size runs between 20dp and 42dp in 1dp steps. The unit is pixels because
        // getDimensionPixelSize has already converted the dp values.
        int dimen20 = getResources().getDimensionPixelSize(R.dimen.dp20);
        int dimen42 = getResources().getDimensionPixelSize(R.dimen.dp42);
        int dimen1 = getResources().getDimensionPixelSize(R.dimen.dp1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(moneyView, dimen20, dimen42, dimen1, TypedValue.COMPLEX_UNIT_PX);
        listView.setFocusable(false);//解决刚进入ListView的位置不在最顶部
        // The loading state stays up until bindData finds a list, or until an error or the empty
        // view replaces it.
        loadingLayout.setLoading(true);
        initTitle();
        registerBack();
        baseTitleView.setRightText("");
        baseTitleView.setTitle("我的稿酬");
        pageName="我的稿酬";
        selectTimeLayout.setOnClickListener(this);
        // Reads the field when the retry runs, so it uses the period chosen most recently, not the
        // one at creation.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                loadStatistics(selectedDate);
            }
        });
        loadStatistics(selectedDate);
    }

    @Override
    public int getTitleLayoutId() {

        return R.id.duke_usercenter_title_top;
    }

    private void loadStatistics(String date) {
        // Built anew for each request, so every load gets its own callback.
        JsonCallback jsonCallback = new JsonCallback<SingleResult<AticleStatusEntity>>() {
            @Override
            public void onResponse(SingleResult<AticleStatusEntity> response, int id) {
                handleResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                loadingLayout.showError("请检查网络后重试");
            }

            public void handleResult(SingleResult<AticleStatusEntity> result, int id) {
                // Runs first, so the progress dialog closes whatever the result holds.
                dismissProgressDialog();
                // A null result or a result code other than 1 shows the error with a retry, as a
                // failed request does.
                if (result == null) {
                    showToast(R.string.tip_error_data);
                    loadingLayout.showError(getString(R.string.tip_error_data));
                    return;
                }
                if (result.getResult() == 1) {
                    AticleStatusEntity aticleStatuBeans = result.getData();
                    bindData(aticleStatuBeans);
                } else {
                    loadingLayout.showError(result.getMessage());
                }

            }
        };
        // date is passed as given: "" for all data, "Y" for a year, or "Y-MM-01" for a month.
        ArticleApi.getInstance().getUserCount(jsonCallback, date);
    }

    private void bindData(AticleStatusEntity data) {
        //服务器时间戳单位为秒
        final long millisPerSecond = 1000L;
        if (ObjTool.isNotNull(data)) {
            // The timestamp is multiplied by 1000 to give the milliseconds Date expects, and the
            // year text is parsed to an int. The year is set even when the list is null and the
            // empty view follows.
            currentYear = StringTool.strIntoInt(DateTool.getYear(new Date(data.getTimestamp() * millisPerSecond)));
        }
        // Both the entity and its list must be non-null; otherwise "暂无数据" is shown and the adapter
        // keeps its old rows.
        if (ObjTool.isNotNull(data) && ObjTool.isNotNull(data.getList())) {
            loadingLayout.setLoading(false);
            AticleStatuBean userAditeBean = null;
            // Takes the first entry whose status is "7" out of the list and into the header. The
            // break right after remove is needed: going on with the for-each after changing the
            // list would throw ConcurrentModificationException.
            for (AticleStatuBean aticleStatuBean : data.getList()) {
                if (aticleStatuBean.getStatus().equals("7")) {
                    data.getList().remove(aticleStatuBean);
                    userAditeBean = aticleStatuBean;
                    break;
                }
            }
            // When no entry has status "7", the header keeps whatever text it showed before.
            if (ObjTool.isNotNull(userAditeBean)) {
                userArticleNameView.setText("" + userAditeBean.getName());
                userArticleNumberView.setText("" + userAditeBean.getValue());
                // The color string must be in a form Color.parseColor accepts, e.g. "#FF6600";
                // otherwise it throws IllegalArgumentException.
                userArticleNumberView.setTextColor(Color.parseColor(userAditeBean.getColor()));
            }
            // The adapter is created on the first successful load only; later loads swap its rows
            // through replaceItems.
            if (!ObjTool.isNotNull(adapter)) {
                adapter = new ArticleStatisticsAdapter(this);
                listView.setAdapter(adapter);
            }
            adapter.replaceItems(data.getList());

            //显示我的稿酬金额
            if(data.getRemuner()>0){
                moneyView.setText(data.getRemuner() + "");
            }else {
               moneyView.setText("0.00");
            }

        } else {
            loadingLayout.showEmpty("暂无数据");
        }
    }

    private void showTimePicker() {
        // The dialog and its listener are built once and reused on every later call.
        if (timePickerDialog == null)
            timePickerDialog = new DateSelectDialog(mContext, new DateSelectDialog.DateSelectListener() {
                @Override
                public void onMonthSelected(int year, int month) {
                    timePickerDialog.dismiss();
                    // Months below 10 get a leading zero and the day is always 01: year Y with
                    // month 3 gives "Y-03-01", and with month 11 gives "Y-11-01".
                    if (month < 10)
                        selectedDate = year + "-0" + month + "-01";
                    else selectedDate = year + "-" + month + "-01";
                    timeView.setText("(" + year + "年" + month + "月)");

                    loadStatistics(selectedDate);

                }

                @Override
                public void onYearSelected(int year) {
                    timePickerDialog.dismiss();
                    timeView.setText("(" + year + "年)");
                    // A year choice sends just the year, with no month or day part.
                    selectedDate = year + "";
                    loadStatistics(selectedDate);

                }

                @Override
                public void onAllSelected() {
                    timePickerDialog.dismiss();
                    timeView.setText("(全部数据)");
                    // Empty again asks for all data, as on first load.
                    selectedDate = "";
                    loadStatistics(selectedDate);
                }
            });
        // Runs on every show, so the dialog follows the year from the latest reply.
        if (currentYear > 0) {
            timePickerDialog.setYear(currentYear);
        }
        timePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the period row is registered with this listener.
        if (v.getId() == R.id.select_time) {
                showTimePicker();
        }
    }
}
