/*
 * Binder for NoPassActivity. The constructor looks up three views under the given root and writes
 * them into the activity's fields. unbind clears those fields and its own target, so a second
 * unbind throws.
 */
package com.dorrolor.manager.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

/**
 * Binds the title, the reason field and the confirm button.
 */
public class NoPassActivity_ViewBinding implements Unbinder {
  private NoPassActivity target;

  @UiThread
  public NoPassActivity_ViewBinding(NoPassActivity target) {
    // The one-argument form binds against the whole window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPassActivity_ViewBinding(NoPassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // field name goes into that error message.
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTVTitle'", TextView.class);
    target.mInputReason = Utils.findRequiredViewAsType(source, R.id.a_no_pass_et_reason, "field 'mInputReason'", EditText.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.a_no_pass_bt_sure, "field 'btSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mInputReason = null;
    target.btSure = null;
  }
}
