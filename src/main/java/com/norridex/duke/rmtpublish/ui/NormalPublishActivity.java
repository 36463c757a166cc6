/*
 * Builds a form for a news item with a title, a rich-text editor fragment, a category list and a
 * toggleable author list. It fires up to three independent requests: categories, which are turned
 * into full name paths; authors; and, when the intent has an "id" extra, the existing item to
 * edit. The author and item responses may arrive in either order, so both call markAuthors, and
 * the ticks follow the item's comma-joined author names once both are in. rightClick checks the
 * title and category, gathers the ticked authors and the editor content into news, and sends it as
 * JSON to editNews or addNews.
 */
package com.norridex.duke.rmtpublish.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.bean.AuthorEntity;
import com.dorrolor.manager.bean.ChannelEntity;
import com.dorrolor.manager.bean.NewsEntity;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;
import com.google.gson.Gson;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.rmtpublish.R;
import com.norridex.duke.rmtpublish.adapter.AuthorAdapter;
import com.norridex.duke.rmtpublish.adapter.SelectCategoryAdapter;

import org.wordpress.android.editor.up.dukerichfragment.RichFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 发布稿件：标题、正文（编辑器）、栏目和作者，右上角发布。带 "id" 时先载入该稿件，保存为修改。
 */
@Route(path = "/rmt_publish/NormalPublish")
public class NormalPublishActivity extends BaseActivity {

    private EditText titleEdit;
    private TextView categoryText;
    private RichFragment editor;
    private AuthorAdapter authorAdapter;
    /**
     * Starts empty for a new item and is replaced wholesale when the edited item loads, so values
     * set on the earlier object before that, such as a picked category, are dropped.
     */
    private NewsEntity news = new NewsEntity();
    /**
     * channels and categoryPaths are parallel lists: position i of categoryPaths holds the name
     * path (a List of String) of channel i, and the click handler reads both by the same position.
     */
    private List<ChannelEntity> channels = new ArrayList<>();
    private List<Object> categoryPaths = new ArrayList<>();
    /**
     * Non-null only when the activity is opened with an "id" extra; it then selects editNews over
     * addNews.
     */
    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rmt_publish_act_normal_publish);
        initTitle();
        registerBack();
        baseTitleView.setTitle("发布稿件");
        baseTitleView.setRightText("发布");
        titleEdit = findViewById(R.id.rmt_publish_et_title);
        categoryText = findViewById(R.id.rmt_publish_tv_category);
        editor = RichFragment.a((String) null, (String) null);
        // commitNow adds the editor fragment synchronously, before onCreate goes on.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, editor).commitNow();

        final SelectCategoryAdapter categoryAdapter = new SelectCategoryAdapter(categoryPaths);
        RecyclerAdapterWithHF categories = new RecyclerAdapterWithHF(categoryAdapter);
        categories.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                news.setCategoryId(channels.get(position).getId());
                news.setCategoryName(channels.get(position).getName());
                // Example: a path of "News" then "Local" is shown as "News/Local".
                categoryText.setText(TextUtils.join("/", (List) categoryPaths.get(position)));
            }
        });
        list(R.id.rmt_publish_rv_category).setAdapter(categories);
        authorAdapter = new AuthorAdapter(this);
        authorAdapter.setOnAuthorClickListener(new AuthorAdapter.OnAuthorClickListener() {
            @Override
            public void onAuthorClick(int position, AuthorEntity author) {
                // A click flips the author's isdefault flag, which serves as the tick that
                // rightClick later collects.
                author.setIsdefault(!author.isIsdefault());
                authorAdapter.notifyItemChanged(position);
            }
        });
        list(R.id.rmt_publish_rv_author).setAdapter(authorAdapter);

        ManagerApi.getInstance().getSelectCategories(new JsonCallback<ListDataResult<ChannelEntity>>() {
            @Override
            public void onResponse(ListDataResult<ChannelEntity> result, int id) {
                if (ObjTool.isNotNull(result) && ObjTool.isNotNull(result.getData())) {
                    channels.addAll(result.getData());
                    // The id map is filled from every channel before any path is built, so a
                    // parent listed after its child is still found. With duplicate ids, the last
                    // channel wins.
                    HashMap<String, ChannelEntity> byId = new HashMap<>();
                    for (ChannelEntity channel : channels) byId.put(channel.getId(), channel);
                    for (ChannelEntity channel : channels) categoryPaths.add(path(channel, byId));
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取栏目失败");
            }
        });
        ManagerApi.getInstance().getReporters(new JsonCallback<ListDataResult<AuthorEntity>>() {
            @Override
            public void onResponse(ListDataResult<AuthorEntity> result, int id) {
                if (ObjTool.isNotNull(result)) authorAdapter.addAuthors(result.getData());
                // Called here as well as after the item loads, so the ticks are right whichever
                // response comes last.
                markAuthors();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取作者失败");
            }
        });
        newsId = getIntent().getStringExtra("id");
        if (ObjTool.isNotNull(newsId)) {
            ManagerApi.getInstance().getNewsData(newsId, new JsonCallback<SingleResult<NewsEntity>>() {
                @Override
                public void onResponse(SingleResult<NewsEntity> result, int id) {
                    if (ObjTool.isNotNull(result) && ObjTool.isNotNull(result.getData())) {
                        // Replaces the whole entity, including its id, so the later save sends the
                        // loaded item's fields.
                        news = result.getData();
                        titleEdit.setText(news.getTitle());
                        categoryText.setText(news.getCategoryName());
                        editor.b(news.getContent());
                        markAuthors();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("加载失败，请稍后再试");
                }
            });
        }
    }

    /**
     * Finds the list and gives it a LinearLayoutManager, which is vertical by default. The list is
     * returned so the caller can set the adapter.
     */
    private RecyclerView list(int id) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        return list;
    }

    /** The channel's name after the names of the channels above it. */
    private List<String> path(ChannelEntity channel, HashMap<String, ChannelEntity> byId) {
        List<String> names = new ArrayList<>();
        // Walks up through each parent id, inserting names at the front so the root comes first,
        // and stops at the first parent id not in byId. Example: "Local" with pid 7, and channel 7
        // "News" whose pid is absent, give News, Local. A cycle in the pid links would never end.
        for (ChannelEntity c = channel; c != null; c = byId.get(c.getPid())) names.add(0, c.getName());
        return names;
    }

    /** An item being edited keeps its authors ticked. */
    private void markAuthors() {
        // Without stored names, the current ticks are left alone.
        if (!ObjTool.isNotNull(news.getCreateName())) return;
        List<String> names = Arrays.asList(news.getCreateName().split(","));
        // Names are split on "," with no trimming and matched exactly, and every author's flag is
        // overwritten. So "A,B" ticks A and B and unticks all others, while "A, B" cannot match B.
        for (AuthorEntity author : authorAdapter.getAuthors()) author.setIsdefault(names.contains(author.getName()));
        authorAdapter.notifyDataSetChanged();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    /** 发布 */
    @Override
    public void rightClick() {
        String title = titleEdit.getText().toString().trim();
        // The title is checked before the category. Each failed check shows its message and sends
        // nothing.
        if (!ObjTool.isNotNull(title)) {
            AppTool.tlMsg(mContext, "请输入标题");
            return;
        }
        if (!ObjTool.isNotNull(news.getCategoryId())) {
            AppTool.tsMsg(mContext, "请选择栏目");
            return;
        }
        List<String> authors = new ArrayList<>();
        for (AuthorEntity author : authorAdapter.getAuthors()) {
            if (author.isIsdefault()) authors.add(author.getName());
        }
        news.setTitle(title);
        // Joined with "," in list order, the same separator markAuthors splits on, so a reopened
        // item gets the same ticks; no ticks give an empty string.
        news.setCreateName(TextUtils.join(",", authors));
        // If reading the editor throws, the item is still sent, with empty content.
        try {
            news.setContent(editor.b().toString());
        } catch (Exception e) {
            news.setContent("");
        }
        JsonCallback<SingleResult<String>> callback = new JsonCallback<SingleResult<String>>() {
            @Override
            public void onResponse(SingleResult<String> result, int id) {
                // Any non-null response shows its message; only code 0 sets RESULT_OK for the
                // caller and closes the page.
                if (!ObjTool.isNotNull(result)) return;
                AppTool.tlMsg(mContext, result.getMessage());
                if (result.getCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppTool.tlMsg(mContext, "提交失败，请稍后再试");
            }
        };
        // Gson writes every field of news, including an id kept from the loaded item.
        String json = new Gson().toJson(news);
        if (ObjTool.isNotNull(newsId)) {
            ManagerApi.getInstance().editNews(json, callback);
        } else {
            ManagerApi.getInstance().addNews(json, callback);
        }
    }
}
