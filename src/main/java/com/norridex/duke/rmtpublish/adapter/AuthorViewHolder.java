/*
 * A row holder for choosing authors that shows a name and a selection icon and lets a tap flip the
 * author's default flag. The constructor inflates the item, puts the given click listener on the
 * whole row and then calls initView. initView finds the views and adds a second listener on the
 * inner parent layout. bindAuthor records the entity so that handler can change it directly, and
 * the icon switches between the full and empty drawables to match the flag.
 */
package com.norridex.duke.rmtpublish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.BaseViewHolder;
import com.dorrolor.manager.bean.AuthorEntity;
import com.evnoto.util.ObjTool;

public class AuthorViewHolder extends BaseViewHolder {

    TextView nameText;            // 姓名

    ImageView selectIcon;        //选中与否图标

    LinearLayout parentLayout;

    /**
     * Last bound entity. The parent layout's tap handler writes isdefault straight into this
     * object, so anyone holding the same entity sees the change.
     */
    AuthorEntity author;

    @Override
    public void bindData(Object data) {
        bindAuthor((AuthorEntity) data);
    }

    public AuthorViewHolder(Context mContext, ViewGroup parent, View.OnClickListener mOnclickListener) {
        super(LayoutInflater.from(mContext).inflate(R.layout.duke_common_select_appoint_item, parent, false));
        this.mContext = mContext;
        this.itemView.setOnClickListener(mOnclickListener);
        this.mOnclickListener = mOnclickListener;
        initView();
    }

    @Override
    public void initView() {
        nameText = (TextView) this.itemView.findViewById(R.id.tv_name);
        selectIcon = (ImageView) this.itemView.findViewById(R.id.iv_select);
        parentLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_parent);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                author.setIsdefault(!author.isIsdefault());
                if (author.isIsdefault()) {
                    selectIcon.setImageResource(R.drawable.duke_common_select_full);
                } else {
                    selectIcon.setImageResource(R.drawable.duke_common_select_non);
                }
            }
        });


    }

    public void bindAuthor(AuthorEntity data) {
        if (!ObjTool.isNotNull(data)) return;

        if (!(data instanceof AuthorEntity)) return;

        author = data;

        nameText.setText(data.getName());

        if (author.isIsdefault()) {
            selectIcon.setImageResource(R.drawable.duke_common_select_full);
        } else {
            selectIcon.setImageResource(R.drawable.duke_common_select_non);
        }

    }
}
