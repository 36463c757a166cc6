/*
 * Shows a titled screen whose RecyclerView lists message rows, separated by 1dp grey divider
 * lines. start launches it from any Context. onCreate sets the layout and pageName, then initViews
 * fills the title and attaches the adapter, the divider decoration and a vertical layout manager.
 * initViews reads the @BindView fields, so they must already be bound by the time it runs.
 */
package com.dorrolor.manager.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.duke.duke_common.base.ui.decoration.DividerDecoration;
import com.dorrolor.manager.R;
import com.dorrolor.manager.base.BaseImmersiveActivity;

/**
 * 消息中心
 */

public class MessageActivity extends BaseImmersiveActivity {
    @BindView(R.id.common_title)
    TextView mTVTitle;
    @BindView(R.id.a_message_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_message_refresh)
    SwipeRefreshLayout mRefreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // pageName is a field inherited from BaseImmersiveActivity.
        pageName = "MessageActivity";
        initViews();
    }

    private void initViews() {

        mTVTitle.setText(R.string.message);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        Drawable divider = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.c_e6e6e6));
        // getDimension returns pixels as a float, and the int cast truncates it, so at 2.5x
        // density 1dp gives 2px.
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp1);
        DividerDecoration decoration = new DividerDecoration.DividerBuilder().setDivider(divider)
                .setDividerSize(dividerHeight)
                .build();

        // The adapter reports a fixed count of ten rows and binds no message data into them.
        MessageRVAdapter adapter = new MessageRVAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
    }
}
