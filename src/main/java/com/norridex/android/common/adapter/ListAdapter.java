/*
 * Generic item storage for a RecyclerView adapter, backed by a public list that is created on
 * demand. Most mutators call ensureItems first, so a null list becomes an empty ArrayList. Only
 * insert, removeAndNotify and set tell RecyclerView about the change; the others leave
 * notification to the caller. Item count comes from the list size, and item ids equal positions.
 */
package com.norridex.android.common.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  public List<T> items;

  public OnEmptyListener emptyListener;

  /**
   * ensure items.
   */
  private void ensureItems() {
    items = items == null ? new ArrayList<T>() : items;
  }

  public void add(T t) {
    ensureItems();
    items.add(t);
  }

  public void insert(int position, T t) {
    ensureItems();
    items.add(position, t);
    notifyItemInserted(position);
    notifyItemRangeChanged(position, getItemCount());
  }

  public void remove(T t) {
    ensureItems();
    items.remove(t);
  }

  public void replaceAll(List<T> news) {
    ensureItems();
    items.clear();
    items.addAll(news);
  }

  public void removeAt(int position) {
    ensureItems();
    items.remove(position);
  }

  public void removeAndNotify(int position) {
    ensureItems();
    items.remove(position);
    notifyItemRemoved(position);
    notifyItemRangeChanged(position, getItemCount());

    // Fires only when this removal empties the list and a listener is set; the other remove
    // methods never call it.
    if (size() <= 0 && emptyListener != null) {
      emptyListener.onEmpty();
    }
  }

  public void set(int position, T t) {
    // Unlike most mutators this does not create the list, so calling it while items is null throws
    // NullPointerException.
    items.set(position, t);
    notifyItemChanged(position);
  }

  public void addAll(List<T> items) {
    ensureItems();
    this.items.addAll(items);
  }

  public void insertAll(int position, List<T> items) {
    ensureItems();
    this.items.addAll(position, items);
  }

  public void removeAll(List<T> items) {
    ensureItems();
    this.items.removeAll(items);
  }

  public void clear() {
    ensureItems();
    items.clear();
  }

  public List<T> getItems() {
    ensureItems();
    return items;
  }

  public int getItemCount() {
    return size();
  }

  public T getItem(int i) {
    return items.get(i);
  }

  public T getLastItem() {
    // On an empty list the index is -1, so this throws.
    return items.get(items.size() - 1);
  }

  public int size() {
    // Null-safe, so getItemCount is 0 before anything has been added.
    return items == null ? 0 : items.size();
  }

  public long getItemId(int position) {
    return position;
  }

  public void setEmptyListener(OnEmptyListener emptyListener) {
    this.emptyListener = emptyListener;
  }

  public interface OnEmptyListener {
    void onEmpty();
  }

}
