/*
 * Connects the views of ArticlesStatistically to its annotated fields. The constructor looks each
 * view up by id in a source view, casts it to the field's type and assigns it, and unbind later
 * clears those same fields. The one-argument constructor uses the activity window's decor view as
 * the source, so the layout must already be set when it runs.
 */
package com.norridex.duke.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.R;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.norridex.android.common.ui.view.NoScrollListView;

public class ArticlesStatistically_ViewBinding implements Unbinder {
  private ArticlesStatistically target;

  @UiThread
  public ArticlesStatistically_ViewBinding(ArticlesStatistically target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlesStatistically_ViewBinding(ArticlesStatistically target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.selectTime = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'selectTime'", LinearLayout.class);
    target.userAticleName = Utils.findRequiredViewAsType(source, R.id.userAticleName, "field 'userAticleName'", TextView.class);
    target.userAticleNumber = Utils.findRequiredViewAsType(source, R.id.userAticleNumber, "field 'userAticleNumber'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingFailTv = Utils.findRequiredViewAsType(source, R.id.loading_fail_tv, "field 'loadingFailTv'", TextView.class);
    target.imgFail = Utils.findRequiredViewAsType(source, R.id.img_fail, "field 'imgFail'", ImageView.class);
    target.loadingFailLayout = Utils.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.t = Utils.findRequiredViewAsType(source, R.id.t, "field 't'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlesStatistically target = this.target;
    // Unbinding is allowed once. The target is set to null first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset to null here, which drops the activity's
    // references to its views.
    target.time = null;
    target.selectTime = null;
    target.userAticleName = null;
    target.userAticleNumber = null;
    target.listView = null;
    target.loadingPb = null;
    target.loadingFailTv = null;
    target.imgFail = null;
    target.loadingFailLayout = null;
    target.loadingLayout = null;
    target.t = null;
    target.money = null;
  }
}
