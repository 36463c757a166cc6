/*
 * Lets the user pick members of one organization as assignees and returns the choice as an
 * activity result. `onCreate` reads the organization id, optional title and comma-separated
 * preselected user ids from the intent, wires the list and search box, then fetches the users. The
 * response marks preselected users as selected and fills `selectBeans`, the list the adapter
 * shows. Searching rebuilds `selectBeans` in place from the full list. Confirming scans the full
 * list rather than the filtered one, builds names and ids, and returns them with `RESULT_OK`.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.duke.duke_common.adapter.AppointUserHolder;
import com.norridex.duke.duke_common.adapter.BaseViewHolder;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.OrganizationUserBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_topic.R;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectAppointManActivity extends BaseActivity {
    ImageView iv_back;
    @Override
    public int getTitleLayoutId() {
        return 0;
    }
    TextView title_center, tv_confrim;
    ImageView iv_clear;
    EditText et_search;
    RecyclerView recycler_view;
    MyAdapter adapter;
    /**
     * The full user list from the server. `selectBeans` holds references to these same bean
     * objects, and confirm reads each `isSelect` flag from this list, so users hidden by the
     * current search still count.
     */
    List<OrganizationUserBean> organizationUserBeans;
    /**
     * The same list object is handed to the adapter, so `search` edits it in place and then
     * notifies the adapter instead of replacing it.
     */
    List<OrganizationUserBean> selectBeans = new ArrayList<>();
    /**
     * Null when no preselected ids were passed; otherwise it holds the ids split on commas.
     */
    String[] assigned_reporter_uids;
    String assigned_reporter;
    String assigned_reporterTxt;
    String assigned_reporter_uidStr;
    String organizationId;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_common_select_appoint);
        organizationId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        assigned_reporter_uidStr = getIntent().getStringExtra("assigned_reporter_uids");
        if (ObjTool.isNotNull(assigned_reporter_uidStr)) {
            assigned_reporter_uids = assigned_reporter_uidStr.split(",");
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        title_center = (TextView) findViewById(R.id.title_center);
        tv_confrim = (TextView) findViewById(R.id.tv_confrim);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        et_search = (EditText) findViewById(R.id.et_search);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(this);
        recycler_view.setAdapter(adapter);
        // Falls back to "指派给" when no title extra was given.
        if (ObjTool.isNotNull(title)) {
            title_center.setText(title);
        } else {
            title_center.setText("指派给");
        }

        getUserListByOrganizationId();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user list never loaded, the screen closes without setting a result.
                if (organizationUserBeans == null) {
                    finish();
                    return;
                }
                assigned_reporter = "";
                assigned_reporterTxt = "";
                assigned_reporter_uidStr = "";
                // Example: with users A, B, C and D (ids 1–4) selected, `assigned_reporter` is
                // "A,B,C,D", the ids are "1,2,3,4" and the display text is "A,B,C等4人".
                int count = 0;
                for (int i = 0; i < organizationUserBeans.size(); i++) {
                    if (organizationUserBeans.get(i).isSelect) {
                        count++;
                        // Only the first selected user is added without a leading comma.
                        if (count == 1) {
                            assigned_reporter += organizationUserBeans.get(i).getUser_name();
                            assigned_reporterTxt = assigned_reporter;
                            assigned_reporter_uidStr += organizationUserBeans.get(i).getUser_id();
                        } else {
                            // The display text keeps only the first three names; the full name and
                            // id strings keep every selected user.
                            if (count <= 3) {
                                assigned_reporterTxt += "," + organizationUserBeans.get(i).getUser_name();
                            }
                            assigned_reporter += "," + organizationUserBeans.get(i).getUser_name();
                            assigned_reporter_uidStr += "," + organizationUserBeans.get(i).getUser_id();
                        }
                    }
                }
                // The count suffix is added only when more than three users are selected.
                if (count > 3) {
                    assigned_reporterTxt += "等" + count + "人";
                }
                Intent intent = new Intent();
                intent.putExtra("assigned_reporter_uids", assigned_reporter_uidStr);
                intent.putExtra("assigned_reporter", assigned_reporter);
                intent.putExtra("assigned_reporterTxt", assigned_reporterTxt);
                SelectAppointManActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {

                                             @Override
                                             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                 // Every edit re-runs the search, including the empty
                                                 // text set by the clear button, which restores the
                                                 // full list.
                                                 search(s.toString());
                                             }

                                             @Override
                                             public void afterTextChanged(Editable s) {

                                             }
                                         }
        );
    }

    public void search(String s) {
        // Searching does nothing until the user list has loaded.
        if (!ObjTool.isNotNull(organizationUserBeans)) {
            return;
        }
        selectBeans.clear();
        // An empty query shows all users again.
        if (!ObjTool.isNotNull(s)) {
            selectBeans.addAll(organizationUserBeans);
            adapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < organizationUserBeans.size(); i++) {
            // Keeps users whose name contains the query as an exact, case-sensitive substring.
            if (organizationUserBeans.get(i).getUser_name().contains(s)) {
                selectBeans.add(organizationUserBeans.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each position is bound through `BaseViewHolder.bindData`, and every row is created as an
     * `AppointUserHolder`.
     */
    class MyAdapter extends BaseAdapter2<OrganizationUserBean> {
        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OrganizationUserBean bean = getItem(position);
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).bindData(bean, position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppointUserHolder(SelectAppointManActivity.this.mContext, parent, onClickListener);
        }
    }

    public void getUserListByOrganizationId() {
        // Both callbacks dismiss this dialog.
        showProgressDialog();
        ArticleApi.getInstance().getOrganizationUsers(organizationId, new JsonCallback<SingleResult<List<OrganizationUserBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(R.string.tip_network_exception);
            }

            @Override
            public void onResponse(SingleResult<List<OrganizationUserBean>> objectSingleResult, int id) {
                dismissProgressDialog();
                // Only a result code of 1 loads the list. Otherwise `organizationUserBeans` stays
                // null and confirm just closes the screen.
                if (objectSingleResult.getResult() == 1) {
                    organizationUserBeans = objectSingleResult.getData();
                    // Marks a user as selected when their id equals any preselected id, stopping
                    // at the first match.
                    if (assigned_reporter_uids != null) {
                        for (int i = 0; i < organizationUserBeans.size(); i++) {
                            OrganizationUserBean bean = organizationUserBeans.get(i);
                            for (int j = 0; j < assigned_reporter_uids.length; j++) {
                                if (bean.getUser_id().equals(assigned_reporter_uids[j])) {
                                    bean.isSelect = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Fills the displayed list with every user before handing it to the adapter.
                    selectBeans.addAll(organizationUserBeans);
                    adapter.setDatasMy(selectBeans);
                }
            }
        });
    }
}
