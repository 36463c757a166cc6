/*
 * Backs a RecyclerView of chosen photos followed by one extra add tile. getItemCount is
 * images.size()+1 and the last position always gets TYPE_ADD, so with three images positions 0–2
 * are pictures and 3 is the add tile. onCreateViewHolder inflates the layout for that type.
 * onBindItem binds pictures itself and hands the add tile to the base adapter's binding. Taps on a
 * picture's remove button go to the listener's onItemChildClick with that position.
 */
package com.dorrolor.manager.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseViewHolder;

import java.util.List;

import org.devio.takephoto.model.TImage;

public class OrderPicAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
  public static final int TYPE_PIC = 1;
  public static final int TYPE_ADD = 2;

  private List<TImage> images;

  public OrderPicAdapter(List<TImage> images, OnItemClickListener clickListener) {
    super(clickListener);
    this.images = images;
  }

  static class PicViewHolder extends BaseViewHolder {
    ImageView picture;
    ImageButton removeButton;

    PicViewHolder(View itemView) {
      super(itemView);

      picture = (ImageView) itemView.findViewById(R.id.i_a_new_order_pic);
      removeButton = (ImageButton) itemView.findViewById(R.id.i_a_new_order_remove);
    }
  }

  static class AddViewHolder extends BaseViewHolder {

    AddViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == TYPE_ADD) {
      View addView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_a_order_new_add, parent, false);
      return new AddViewHolder(addView);
    } else {
      View picView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_a_order_new_pic, parent, false);
      return new PicViewHolder(picView);
    }
  }

  @Override public void onBindItem(RecyclerView.ViewHolder holder, final int position) {
    // Positions below images.size() are pictures; the one remaining position is the add tile,
    // which matches getItemViewType.
    if (position < images.size()) {
      String path = images.get(position).getCompressPath();
      PicViewHolder viewHolder = (PicViewHolder) holder;
      ImageLoader2.loadImage(path, viewHolder.picture, R.drawable.duke_common_default_img);

      // Uploaded images hide the remove button, so only images not yet uploaded can be removed
      // from here.
      if (images.get(position).isUploaded()) {
        viewHolder.removeButton.setVisibility(View.GONE);
      } else {
        viewHolder.removeButton.setVisibility(View.VISIBLE);
      }
      // The listener is set on every bind because holders are recycled; the position it captures
      // is the one this bind received.
      viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemChildClick(v, position);
          }
        }
      });

    } else {
      // add
      super.onBindItem(holder, position);
    }
  }

  @Override public int getItemViewType(int position) {
    // With an empty list getItemCount is 1, so position 0 is the add tile alone.
    if (position == getItemCount()-1) {
      return TYPE_ADD;
    } else {
      return TYPE_PIC;
    }
  }

  @Override public int getItemCount() {
    return images.size()+1;
  }
}
