/*
 * Lets the user pick an announcement category and then a publish date before opening the details
 * screen for that pair. onCreate starts loadTypes, whose callback refills the shared types list
 * held by the adapter and reveals the list. Tapping an entry stores its cate_id in selectedCateId,
 * hides the list and opens the date picker. Choosing a date starts AnnouncementDetailsActivity
 * with cate_id and date extras and finishes this screen, while closing the picker brings the list
 * back.
 */
package com.norridex.duke.duke_usercenter.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.norridex.android.common.util.DateUtils;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResult1;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.announcement.adapter.AnnouncementAdapter;
import com.norridex.duke.duke_usercenter.api.AnnouncementApi;
import com.norridex.duke.duke_usercenter.model.AnnouncementType;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ChooseActivity extends BaseActivity {

    private LinearLayout typeLayout;
    private RecyclerView typeList;
    private TextView quitView;
    private LoadingLayout loadingLayout;

    private Context context;

    private TimePickerView timePicker;
    private AnnouncementAdapter typeAdapter;
    /**
     * The same list instance is handed to the adapter in setupList. It is only cleared and
     * refilled, never replaced, so notifyDataSetChanged shows the new entries.
     */
    private List<AnnouncementType> types = new ArrayList<>();
    /**
     * Holds the last tapped category until the picker reports a date; it starts as an empty
     * string.
     */
    private String selectedCateId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_usercenter_act_choose);

        this.context = ChooseActivity.this;

        initTitle();
        registerBack();

        baseTitleView.setTitle("请选择发布类型");
        baseTitleView.setRightVisibility(View.GONE);

        typeLayout = (LinearLayout) findViewById(R.id.layout_choose_type);
        typeList = (RecyclerView) findViewById(R.id.rcy_type);

        quitView = (TextView) findViewById(R.id.tv_quit);
        quitView.setOnClickListener(this);

        // The type list stays hidden until categories arrive and showTypes finds them present.
        typeLayout.setVisibility(View.GONE);

        loadingLayout = ((LoadingLayout) findViewById(R.id.loading_layout_include));
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                loadingLayout.setLoading(true);
                loadTypes();
            }
        });

        loadTypes();
        loadingLayout.setLoading(true);

        setupList();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.layout_top_include;
    }

    private void setupList() {

        typeAdapter = new AnnouncementAdapter(context, types);
        typeAdapter.setOnItemClickListener(new AnnouncementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AnnouncementType type) {
                if (ObjTool.isNotNull(type)) {
                    onTypeSelected(type.getCate_id());
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        typeList.setLayoutManager(manager);
        typeList.setAdapter(typeAdapter);
    }

    private void showTypes() {

        if (ObjTool.isNotNull(types)) {
            typeLayout.setVisibility(View.VISIBLE);
            refreshAdapter();
        } else {
            typeLayout.setVisibility(View.GONE);
        }
    }

    private void refreshAdapter() {
        typeAdapter.notifyDataSetChanged();
    }

    private void loadTypes() {
        // The two strings are passed to the category request as given, and the results go to
        // typesCallback.
        AnnouncementApi.getInstance().getCategories("1", "20", typesCallback);
    }

    JsonCallback<ListResult1<AnnouncementType>> typesCallback =
            new JsonCallback<ListResult1<AnnouncementType>>() {
                @Override
                public void onResponse(ListResult1<AnnouncementType> listResult1, int i) {
                    handleTypesResult(listResult1, i);
                }

                @Override
                public void onError(Call call, Exception e, int i) {

                    AppTool.tsMsg(context, "公告类型获取失败");
                    loadingLayout.showError("公告类型获取失败，请稍后重试！");
                }

                public void handleTypesResult(ListResult1<AnnouncementType> listResult1, int i) {

                    if (ObjTool.isNotNull(listResult1)) {
                        // Code 1 with data replaces the list contents. Other codes or missing data
                        // show the retryable error, and a null result shows the empty state.
                        if (listResult1.getResult() == 1 && ObjTool.isNotNull(listResult1.getData())) {

                            loadingLayout.setLoading(false);

                            types.clear();
                            types.addAll(listResult1.getData());

                            showTypes();
                        } else {

                            loadingLayout.showError("公告类型获取失败，请稍后重试！");
                        }
                    } else {

                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                }
            };

    @Override
    public void onClick(View v) {
        // Only the quit text is wired to this listener; tapping it closes the chooser without
        // making a choice.
        if (v.getId() == R.id.tv_quit) {
            finish();
        }
    }

    private void onTypeSelected(String id) {
        // The id is kept in a field because the picker's select listener, created once, reads it
        // later when a date is chosen.
        selectedCateId = id;

        typeLayout.setVisibility(View.GONE);
        showDatePicker();
    }

    public void showDatePicker() {

        // The picker is built once and reused on later calls. Its range spans thirty years either
        // side of the current year, so with current year Y it runs from Y-30 to Y+30, and it
        // starts at the present moment.
        if (null == timePicker) {
            timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar c = Calendar.getInstance();
            timePicker.setRange(c.get(Calendar.YEAR) - 30, c.get(Calendar.YEAR) + 30);

            Date d = new Date(System.currentTimeMillis());

            timePicker.setTime(d);
            timePicker.a(false);
            timePicker.b(true);
            timePicker.setTitle("选择发布时间");
            timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {

                    timePicker.g();

                    // The formatted date and the chosen category go out as the date and cate_id
                    // extras, which makes the details screen take its category-and-date load path.
                    String time = DateUtils.formatDate(date);

                    Intent intent = new Intent(ChooseActivity.this, AnnouncementDetailsActivity.class);
                    intent.putExtra("cate_id", selectedCateId);
                    intent.putExtra("date", time);

                    ChooseActivity.this.startActivity(intent);
                    // Finishing here keeps the chooser off the back stack once a details screen is
                    // open.
                    ChooseActivity.this.finish();
                }
            });
        }

        // 选择器关闭后重新显示类型列表
        timePicker.a(new com.bigkoo.pickerview.b.a_2() {
            @Override
            public void a(Object o) {

                typeLayout.setVisibility(View.VISIBLE);
            }
        });

        timePicker.e();
    }
}
