/*
 * Assigns each of MassSendRecordActivity's ten bound view fields by its id and clears them again
 * in unbind. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, so
 * the layout must contain all ten ids. The activity's response callback checks mTVDataTitle for
 * null, and that check depends on unbind having cleared the fields.
 */
package com.dorrolor.manager.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class MassSendRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private MassSendRecordActivity target;

  /**
   * Searches the whole decor view, so it must run after the activity's setContentView.
   */
  @UiThread
  public MassSendRecordActivity_ViewBinding(MassSendRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MassSendRecordActivity_ViewBinding(MassSendRecordActivity target, View source) {
    this.target = target;

    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTVTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'backBtn'", ImageButton.class);
    target.mTVDataTitle = Utils.findRequiredViewAsType(source, R.id.data_title, "field 'mTVDataTitle'", TextView.class);
    target.mTVAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mTVAccount'", TextView.class);
    target.mTVAccountType = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'mTVAccountType'", TextView.class);
    target.mTVSendStatus = Utils.findRequiredViewAsType(source, R.id.send_status, "field 'mTVSendStatus'", TextView.class);
    target.mTVReturnInfo = Utils.findRequiredViewAsType(source, R.id.return_info, "field 'mTVReturnInfo'", TextView.class);
    target.mTVReturnCode = Utils.findRequiredViewAsType(source, R.id.return_code, "field 'mTVReturnCode'", TextView.class);
    target.mTVNewsId = Utils.findRequiredViewAsType(source, R.id.news_id, "field 'mTVNewsId'", TextView.class);
    target.mTVAccountId = Utils.findRequiredViewAsType(source, R.id.account_id, "field 'mTVAccountId'", TextView.class);
  }

  /**
   * Works only once: target is cleared first, so a second call finds null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MassSendRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.backBtn = null;
    target.mTVDataTitle = null;
    target.mTVAccount = null;
    target.mTVAccountType = null;
    target.mTVSendStatus = null;
    target.mTVReturnInfo = null;
    target.mTVReturnCode = null;
    target.mTVNewsId = null;
    target.mTVAccountId = null;
  }
}
