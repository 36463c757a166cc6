/*
 * Lets the user pick up to a configured number of authors: typing in a comma-separated field
 * searches users over the network, tapping a result appends that user, and the Done button returns
 * the picks to the caller. The selectedAuthors list is the shared state. It is seeded from the
 * intent, grown by onItemClick, pruned by the text watcher when a name vanishes from the field,
 * and written back into the field by refreshAuthorText. loadConfig runs in onCreate so the limit
 * can come from the global or cached config; the network callback itself never sets the limit.
 */
package com.norridex.duke_article.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.template.MultiResult2;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.edit.ClearEditText;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.AuthorSelectAdapter;
import com.norridex.duke_article.util.TextSpanUtil;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AuthorSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ClearEditText authorEditText;
    private ListView listView;
    private AuthorSelectAdapter adapter;
    /**
     * Article passed in under the "article" extra; null when the caller sends none.
     */
    AticleBean article;
    /**
     * Chosen authors in the order they appear in the field; additions through onItemClick stop
     * once it reaches maxAuthorNum.
     */
    private List<UserInfo> selectedAuthors = new ArrayList<UserInfo>();
    private CacheManager cache;
    /**
     * Selection limit; stays 5 unless loadConfig finds a config with a non-zero value.
     */
    private Integer maxAuthorNum = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_act_author_select);
        // The adapter must exist before initViews attaches it to the list.
        adapter = new AuthorSelectAdapter(this);
        loadConfig();
        initViews();
        initTitle();
        registerBack();
        baseTitleView.setTitle("选择记者");
        baseTitleView.setRightText("完成");
        pageName = "记者选择页";
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.top;
    }

    /**
     * Done handler: returns the current selection under the "authors" extra with the edit screen's
     * RESULT_SELECT_AUTHORS code and closes; the cast works because the list is always an
     * ArrayList.
     */
    @Override
    public void rightClick() {
        Intent intent = new Intent();
        intent.putExtra("authors", (Serializable) selectedAuthors);
        setResult(BaseArticleEditAciviry.RESULT_SELECT_AUTHORS, intent);
        this.finish();
    }

    /**
     * Looks for the shared config in memory, then in the cache under "common_config", and fetches
     * it only if both are empty; fetch errors are ignored, leaving the default limit.
     */
    private void loadConfig() {
        cache = CacheManager.getInstance(this);
        if (CommonApplication.commonConfig == null) {
            CommonApplication.commonConfig = (CommonConfig) cache.getAsObject("common_config");
            if (CommonApplication.commonConfig == null) {
                DukeApiClient.getInstance().getCommonConfig(this, new JsonCallback<SingleResult<CommonConfig>>() {
                    @Override
                    public void onResponse(SingleResult<CommonConfig> response, int id) {
                        handleConfigResult(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    // On result code 1 with data: stores the config globally, overrides the log
                    // server address and port when present, starts LocationUpService with the
                    // configured position refresh time, and caches the data for later launches.
                    public void handleConfigResult(SingleResult<CommonConfig> result, int id) {
                        if (result.getResult() == 1) {
                            if (result.getData() != null) {
                                CommonApplication.commonConfig = result.getData();
                                if (CommonApplication.commonConfig != null) {
                                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getLog_server())) {
                                        MATool.SERVER_IP = CommonApplication.commonConfig.getLog_server();
                                    }
                                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getLog_port())) {
                                        MATool.SERVER_PORT = CommonApplication.commonConfig.getLog_port();
                                    }
                                    Intent service = new Intent(mContext, LocationUpService.class);
                                    service.putExtra("time", CommonApplication.commonConfig.getRefresh_time_for_position());
                                    startService(service);
                                }
                                CacheManager.getInstance(mContext).put("common_config", result.getData());
                            }
                        }
                    }
                });
            }
        }

        // A null or zero limit falls back to 5, e.g. 0 gives 5 while 3 gives 3; null is tested
        // first so the unboxing comparison with 0 cannot throw.
        if (CommonApplication.commonConfig != null) {
            maxAuthorNum = CommonApplication.commonConfig.getArtielc_author_num();
            if (maxAuthorNum == null || maxAuthorNum == 0) {
                maxAuthorNum = 5;
            }
        }
    }

    private void initViews() {
        authorEditText = findViewById(R.id.et_author);
        listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        article = (AticleBean) getIntent().getSerializableExtra("article");
        List<UserInfo> tempAutors = (List<UserInfo>) getIntent().getSerializableExtra("authors");
        if (tempAutors != null && tempAutors.size() > 0) {
            selectedAuthors.addAll(tempAutors);
        }
        // Earlier picks are copied in and written to the field before the watcher is added, so
        // this first setText starts no search and prunes nothing.
        refreshAuthorText();
        //输入框输入监听
        authorEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = authorEditText.getText().toString();
                LogUtils.e("start==" + start + "&before==" + before + "&count==" + count + "&s==" + s + "&content==" + content);
                //增加输入时才触发搜索用户
                if (count >= 1 && s.charAt(start) != ',') {
                    if (content.contains(",")) {
                        int finalIndex = content.lastIndexOf(",");
                        String searchAuthors = "";
                        if (finalIndex > 0) searchAuthors = content.substring(finalIndex + 1);
                        if (ObjTool.isNotNull(searchAuthors)) {
                            searchAuthors(searchAuthors);
                        }
                    } else if (ObjTool.isNotNull(content)) {
                        searchAuthors(content);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //删除字符时，如果已选的用户不再出现在逗号分隔的字符串中则删除之
                String text = authorEditText.getText().toString().trim();
                // Walks the selection backwards so removing index i leaves lower indices in place;
                // an author stays only if some segment equals its real name exactly, so deleting
                // one letter of "Wang" drops Wang. An empty field splits to [""] and drops every
                // named author, while a field of only commas splits to an empty array and clears
                // the list.
                String[] authors = text.split(",");
                if (authors != null && authors.length > 0) {
                    for (int i = selectedAuthors.size() - 1; i >= 0; i--) {
                        boolean isExist = false;
                        for (String author : authors) {
                            if (author.equals(selectedAuthors.get(i).getReal_name())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            selectedAuthors.remove(i);
                        }
                    }
                } else {
                    selectedAuthors.clear();
                }
            }
        });
    }

    /**
     * Sends the partial name to the user search; result code 1 replaces the adapter's users with
     * the returned list or leaves it empty, another code shows the server message, and a network
     * error shows a generic tip.
     */
    private void searchAuthors(String content) {
        ArticleApi.getInstance().searchUsers(content, new JsonCallback<MultiResult2<UserInfo>>() {

            @Override
            public void onResponse(MultiResult2<UserInfo> response, int id) {
                handleSearchResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(R.string.tip_network_exception);
            }

            public void handleSearchResult(MultiResult2<UserInfo> result, int id) {
                dismissProgressDialog();
                if (result == null) return;
                if (result.getResult() == 1) {
                    adapter.clearUsers();
                    if (result != null && ObjTool.isNotNull(result.getData()) && result.getData().getList() != null) {
                        adapter.clearUsers();
                        adapter.addUsers(result.getData().getList());
                    }
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * The limit is checked before duplicates, so a full selection rejects even an already-chosen
     * user with the limit message; an accepted pick is appended and the field rewritten.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInfo authorItem = adapter.getUser(position);
        //已达到可选作者数量上限
        if (selectedAuthors != null && selectedAuthors.size() >= maxAuthorNum) {
            showToast("最多可选" + maxAuthorNum + "个记者");
            return;
        }
        //作者不允许重复
        if (ObjTool.isNotNull(selectedAuthors)) {
            for (int i = 0; i < selectedAuthors.size(); i++) {
                if (authorItem.getUser_id().equals(selectedAuthors.get(i).getUser_id())) {
                    showToast("您已经选择了该记者");
                    return;
                }
            }
        }
        if (selectedAuthors == null) selectedAuthors = new ArrayList<>();
        selectedAuthors.add(authorItem);
        refreshAuthorText();
    }

    //将选中的用户加入输入框
    private void refreshAuthorText() {
        // Each name is followed by a comma, e.g. "Li,Wang,", so the next typed text lands after
        // the last comma and becomes a new search term; the text is then turned into chips.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selectedAuthors.size(); i++) {
            stringBuffer.append(selectedAuthors.get(i).getReal_name());
            stringBuffer.append(",");
        }
        authorEditText.setText(stringBuffer.toString());
        TextSpanUtil.convertCommasToChips(mContext, authorEditText);
    }

}
