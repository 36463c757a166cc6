/*
 * Renders one selectable user row. The constructor inflates the item layout and wires the views,
 * and bindData with a position casts the item and passes it to bindUserAt, which stores the user
 * and draws the name and tick. Tapping the inner container flips the stored user's isSelect flag
 * in place and swaps the icon, so the selection lives on the bean and survives rebinding.
 */
package com.norridex.duke.duke_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.topic.OrganizationUserBean;
import com.evnoto.util.ObjTool;

/**
 * 专题
 */
public class AppointUserHolder extends BaseViewHolder{
    TextView nameView;

    ImageView selectIcon;

    OrganizationUserBean user;

    LinearLayout container;


    public AppointUserHolder(Context context, ViewGroup parent,View.OnClickListener mOnclickListener){
        super(LayoutInflater.from(context).inflate(R.layout.duke_common_select_appoint_item,parent,false));
        this.mContext = context;
        // The whole row forwards clicks to the caller's listener, while the inner container gets
        // its own toggle listener in initView.
        this.itemView.setOnClickListener(mOnclickListener);
        this.mOnclickListener = mOnclickListener;
        initView();
    }

    @Override
    public void initView() {

         nameView= (TextView) itemView.findViewById(R.id.tv_name);
         selectIcon= (ImageView) itemView.findViewById(R.id.iv_select);
         container = (LinearLayout) itemView.findViewById(R.id.ll_parent);
         container.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Reads the user stored by bindUserAt and changes the flag on that shared bean
                 // itself, so the adapter's list sees the new state without any callback.
                 user.isSelect = !user.isSelect;
                 if (user.isSelect){
                     selectIcon.setImageResource(R.drawable.duke_common_select_full);
                 } else {
                     selectIcon.setImageResource(R.drawable.duke_common_select_non);
                 }
             }
         });
    }

    public void bindUserAt(OrganizationUserBean organizationUserBean, int position) {
        // When the item fails the ObjTool.isNotNull check, the method returns and the row keeps
        // the name, icon and user from its previous binding.
        if (!ObjTool.isNotNull(organizationUserBean)) {
            return;
        }
        if (!(organizationUserBean instanceof OrganizationUserBean)){
            return;
        }
        user = organizationUserBean;
        nameView.setText(organizationUserBean.getUser_name());
        if (user.isSelect){
            selectIcon.setImageResource(R.drawable.duke_common_select_full);
        } else {
            selectIcon.setImageResource(R.drawable.duke_common_select_non);
        }

    }

    public void bindUser(OrganizationUserBean organizationUserBean){

    }

    @Override
    public void bindData(Object o) {
        bindUser((OrganizationUserBean) o);
    }

    @Override
    public void bindData(Object o, int position) {
        bindUserAt((OrganizationUserBean) o,position);
    }
}
