/*
 * Builds one removable tag view per ReceiverBean for a FlowLayout, showing the bean's
 * getExistName. Taps on the delete icon are reported with the tag's position to an
 * OnTagDeleteListener.
 */
package com.norridex.duke.duke_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.model.ReceiverBean;
import com.evnoto.util.ObjTool;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class ReceiverTagAdapter extends com.zhy.view.flowlayout.TagAdapter<ReceiverBean> {

    private Context context;
    private OnTagDeleteListener deleteListener;

    public ReceiverTagAdapter(List<ReceiverBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ReceiverBean receiverBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_header ,parent, false);
        // TagView only looks up the two child views of the inflated layout; the view returned is
        // the inflated one, not the TagView.
        TagView tagView = new TagView(context,view);
        tagView.nameView.setText(receiverBean.getExistName());
        tagView.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the icon is tapped, so it can be set after the tags
                // are built. The position is the one this view was created for, and nothing is
                // removed here.
                if(ObjTool.isNotNull(deleteListener)) {
                    deleteListener.onDelete(view,position);
                }
            }
        });
        return view;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener onTagDeleteListener) {
        this.deleteListener = onTagDeleteListener;
    }

    public interface OnTagDeleteListener {
        void onDelete(View view,int position);
    }


    class TagView extends View {
        TextView nameView;
        ImageView deleteView;

        TagView(Context context, View convertView) {
            super(context);
            nameView = (TextView)convertView.findViewById(R.id.tv_name);
            deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
        }

        private void setTitle(String title) {
        }
    }
}
