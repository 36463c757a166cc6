/*
 * Lists authors in a RecyclerView, one row per entry, marks the default author's icon as selected
 * and reports row taps to an OnAuthorClickListener. Authors are held in an internal list:
 * addAuthors appends to it and clearAuthors empties it, each followed by a full redraw, while
 * getAuthors and getAuthor read the same list. Each holder binds by position and stores the
 * position and entry as view tags, so the tap handler reports the values from the latest bind.
 */
package com.norridex.duke.rmtpublish.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.duke.rmtpublish.R;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.dorrolor.manager.bean.AuthorEntity;

import java.util.ArrayList;
import java.util.List;

public class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty and never replaced, so getAuthors hands out the live list. Changes made
     * through it need a notify call before they show.
     */
    private List<AuthorEntity> authors = new ArrayList<AuthorEntity>();

    private Context context;

    private OnAuthorClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is passed on but never read.
        return createHolder(parent, viewType);
    }

    /**
     * 选择文章作者监听器
     */
    public interface OnAuthorClickListener {

        void onAuthorClick(int position, AuthorEntity author);

    }


    public AuthorAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return authors.size();
    }

    public AuthorEntity getAuthor(int position) {
        return authors.get(position);
    }

    public AuthorHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rmt_publish_item_authors, null, false);
        return new AuthorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AuthorHolder) holder).bind(position);
    }


    /**
     * A null argument is ignored. Other entries are appended as they are, with no check for
     * duplicates.
     */
    public void addAuthors(List<AuthorEntity> authors) {
        LogUtils.e("addDatas=" + authors);
        if (authors != null) {
            this.authors.addAll(authors);
            notifyDataSetChanged();
        }
    }


    public void clearAuthors() {
        this.authors.clear();
        notifyDataSetChanged();
    }

    public List<AuthorEntity> getAuthors() {
        return authors;
    }

    public void setOnAuthorClickListener(OnAuthorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a particular author.
        return position;
    }

    class AuthorHolder extends RecyclerView.ViewHolder {

        private View topDivider;

        private TextView nameText;
        /**
         * Img
         */
        private ImageView selectIcon;
        /**
         * 图层
         */
        private RelativeLayout layout;

        public AuthorHolder(View itemView) {
            super(itemView);
            topDivider = itemView.findViewById(R.id.layout_top_maginview);
            nameText = (TextView) itemView.findViewById(R.id.rmt_publish_item_name);
            selectIcon = (ImageView) itemView.findViewById(R.id.rmt_publish_item_img);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        }

        private void bind(int position) {
            AuthorEntity authorsEntity = authors.get(position);

            // The top divider shows only on row 0. The else branch is needed because holders are
            // reused from other positions.
            if (position == 0) topDivider.setVisibility(View.VISIBLE);
            else topDivider.setVisibility(View.GONE);

            if (ObjTool.isNotNull(authorsEntity)) {
                nameText.setText(authorsEntity.getName());

                // Selected state is set in both directions because a reused holder may still carry
                // the previous row's state.
                if (authorsEntity.isIsdefault()) {
                    selectIcon.setSelected(true);
                } else {
                    selectIcon.setSelected(false);
                }
            }

            // Position and entry go into tags and the click listener is replaced on each bind, so
            // a tap reports this row's latest values. The listener field is read at tap time, so
            // setting it after binding still takes effect.
            layout.setTag(R.id.pos, position);
            layout.setTag(R.id.author, authorsEntity);


            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ObjTool.isNotNull(listener)) {
                        int pos = (int) v.getTag(R.id.pos);
                        AuthorEntity author = (AuthorEntity) v.getTag(R.id.author);
                        listener.onAuthorClick(pos, author);
                    }

                }
            });


        }
    }

}
