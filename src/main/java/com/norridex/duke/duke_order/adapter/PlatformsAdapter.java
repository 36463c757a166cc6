/*
 * Lists PlatformBean rows whose label depends on a mode string set by setType, and reports taps
 * through OnPlatformClickListener. The mode is compared against ReportPlatformsActivity's
 * replyMode, officeMode and typeMode, which choose between the bean's name and its office name.
 * Data changes follow the same pattern as the reply list: setPlatforms swaps references and
 * redraws, replacePlatforms copies without redrawing, and addPlatforms appends and redraws. Call
 * setType before the first bind, since bindPlatform dereferences type.
 */
package com.norridex.duke.duke_order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.model.PlatformBean;
import com.norridex.duke.duke_order.ui.ReportPlatformsActivity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：平台
 */
public class PlatformsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PlatformBean> platforms = new ArrayList<>();
    /**
     * type stays null until setType is called, and bindPlatform calls equals on it, so rows must
     * not be bound before setType.
     */
    private String type;
    private Context context;
    private LayoutInflater inflater;

    public PlatformsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPlatforms(List<PlatformBean> platforms) {
        // After this the adapter holds the caller's list, so replacePlatforms and addPlatforms
        // edit the caller's data directly.
        this.platforms = platforms;
        this.notifyDataSetChanged();
    }

    /**
     * No redraw happens here, so the caller must call notifyDataSetChanged. The identity check
     * avoids clearing a list that is being copied into itself.
     */
    public void replacePlatforms(List<PlatformBean> platforms) {
        if (platforms != this.platforms) {
            this.platforms.clear();
            this.platforms.addAll(platforms);
        }
    }

    public void addPlatforms(List<PlatformBean> platforms) {
        if (ObjTool.isNotNull(this.platforms)) {
            this.platforms.addAll(platforms);
            this.notifyDataSetChanged();
        }
    }

    public List<PlatformBean> getPlatforms() {
        return platforms;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.duke_order_platform_item_list, viewGroup, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PlatformBean platformBean = platforms.get(i);
        OrderHolder orderHolder = (OrderHolder) viewHolder;
        orderHolder.bindPlatform(platformBean);
    }

    @Override
    public int getItemCount() {
        if (ObjTool.isNotNull(platforms)) {
            return platforms.size();
        } else {
            return 0;
        }
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.parent)
        LinearLayout parent;
        @BindView(R2.id.name)
        TextView name;
        @BindView(R2.id.duke_order_line)
        View line;

        public OrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindPlatform(final PlatformBean platform) {
            if (!ObjTool.isNotNull(platform)) {
                return;
            }

            // replyMode and typeMode both show getName, and officeMode shows getOffName; any other
            // type leaves the recycled row's previous text.
            if (type.equals(ReportPlatformsActivity.replyMode)) {
                name.setText(platform.getName());
            } else if (type.equals(ReportPlatformsActivity.officeMode)) {
                name.setText(platform.getOffName());
            }else if (type.equals(ReportPlatformsActivity.typeMode)) {
                name.setText(platform.getName());
            }
            // The listener is read at bind time, so one set later only affects rows bound
            // afterwards.
            if (ObjTool.isNotNull(listener)) {
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPlatformSelected(platform);
                    }
                });
            }
        }
    }

    private OnPlatformClickListener listener;

    public void setListener(OnPlatformClickListener listener) {
        this.listener = listener;
    }

    public interface OnPlatformClickListener {
        void onPlatformSelected(PlatformBean platform);
    }
}
