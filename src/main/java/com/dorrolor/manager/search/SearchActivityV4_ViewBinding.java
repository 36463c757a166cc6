/*
 * Binder for SearchActivityV4. The constructor finds four views under the given root and stores
 * them in the activity's fields. unbind nulls those fields and its own target, so it works only
 * once.
 */
package com.dorrolor.manager.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

/**
 * Binds the search field, the title, the clear button and the type grid.
 */
public class SearchActivityV4_ViewBinding implements Unbinder {
  private SearchActivityV4 target;

  @UiThread
  public SearchActivityV4_ViewBinding(SearchActivityV4 target) {
    // Binds against the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivityV4_ViewBinding(SearchActivityV4 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class. The quoted field
    // name appears in that error.
    target.mETSearchKey = Utils.findRequiredViewAsType(source, R.id.a_search_et_key, "field 'mETSearchKey'", EditText.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTVTitle'", TextView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivityV4 target = this.target;
    // A second unbind fails here with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETSearchKey = null;
    target.mTVTitle = null;
    target.iv_clear = null;
    target.recyclerview = null;
  }
}
