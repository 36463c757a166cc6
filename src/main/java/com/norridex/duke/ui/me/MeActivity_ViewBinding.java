/*
 * Binds the views of MeActivity's layout to its fields through ButterKnife. The constructor looks
 * up each required view id under the source view, casts it to the declared widget type and assigns
 * it to the matching field of the target. unbind later sets every one of those fields back to
 * null. The binding holds the activity in target between these two calls, and unbind may run only
 * once, because a second call throws. Every lookup is required, so a layout that lacks any of
 * these ids, or holds a view of another type under one, fails while the binding is being built.
 */
package com.norridex.duke.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.R;

/**
 * Implements Unbinder so the owner can keep the returned object and call unbind when its views are
 * torn down.
 */
public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound from construction until unbind and is null afterwards, which is
   * how unbind detects a repeated call.
   */
  private MeActivity target;

  /**
   * Must run on the UI thread, after the layout containing all these ids has been set, because
   * each lookup searches the hierarchy of the source view.
   */
  @UiThread
  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // absent or the view has another type, it throws and uses the quoted field name in the
    // message, so a single missing view stops the whole binding.
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.positionName = Utils.findRequiredViewAsType(source, R.id.position_name, "field 'positionName'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
    target.imageDraft = Utils.findRequiredViewAsType(source, R.id.image_draft, "field 'imageDraft'", ImageView.class);
    target.textDraft = Utils.findRequiredViewAsType(source, R.id.text_draft, "field 'textDraft'", TextView.class);
    target.chaogaoCount = Utils.findRequiredViewAsType(source, R.id.chaogaoCount, "field 'chaogaoCount'", TextView.class);
    target.chaogaoJ = Utils.findRequiredViewAsType(source, R.id.chaogaoJ, "field 'chaogaoJ'", TextView.class);
    target.chaogaoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.chaogaoRelativeLayout, "field 'chaogaoRelativeLayout'", RelativeLayout.class);
    target.rImage = Utils.findRequiredViewAsType(source, R.id.r_image, "field 'rImage'", ImageView.class);
    target.drafts = Utils.findRequiredViewAsType(source, R.id.drafts, "field 'drafts'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.gonggaoCount = Utils.findRequiredViewAsType(source, R.id.gonggaoCount, "field 'gonggaoCount'", TextView.class);
    target.gonggaoJ = Utils.findRequiredViewAsType(source, R.id.gonggaoJ, "field 'gonggaoJ'", TextView.class);
    target.gonggaoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gonggaoRelativeLayout, "field 'gonggaoRelativeLayout'", RelativeLayout.class);
    target.gonggao = Utils.findRequiredViewAsType(source, R.id.gonggao, "field 'gonggao'", RelativeLayout.class);
    target.imageMsg = Utils.findRequiredViewAsType(source, R.id.image_msg, "field 'imageMsg'", ImageView.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    // The receive-message switch is bound as a ToggleButton, so the view under this id in the
    // layout must be a ToggleButton or a subclass of it.
    target.cboxReciveMsg = Utils.findRequiredViewAsType(source, R.id.cbox_recive_msg, "field 'cboxReciveMsg'", ToggleButton.class);
    target.msgRecive = Utils.findRequiredViewAsType(source, R.id.msg_recive, "field 'msgRecive'", LinearLayout.class);
    target.imageTopicList = Utils.findRequiredViewAsType(source, R.id.image_topic_list, "field 'imageTopicList'", ImageView.class);
    target.xuantiJ = Utils.findRequiredViewAsType(source, R.id.xuantiJ, "field 'xuantiJ'", TextView.class);
    target.xuantiCount = Utils.findRequiredViewAsType(source, R.id.xuantiCount, "field 'xuantiCount'", TextView.class);
    target.xuantiRelativeLayout = Utils.findRequiredViewAsType(source, R.id.xuantiRelativeLayout, "field 'xuantiRelativeLayout'", RelativeLayout.class);
    target.xImage = Utils.findRequiredViewAsType(source, R.id.x_image, "field 'xImage'", ImageView.class);
    target.layoutTopicList = Utils.findRequiredViewAsType(source, R.id.layout_topic_list, "field 'layoutTopicList'", RelativeLayout.class);
    target.imageTopicHistory = Utils.findRequiredViewAsType(source, R.id.image_topic_history, "field 'imageTopicHistory'", ImageView.class);
    target.layoutGaochou = Utils.findRequiredViewAsType(source, R.id.layout_gaochou, "field 'layoutGaochou'", RelativeLayout.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.changePassword, "field 'changePassword'", RelativeLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", RelativeLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.imagehot = Utils.findRequiredViewAsType(source, R.id.imagehot, "field 'imagehot'", ImageView.class);
    // The collapsing toolbar, app bar and coordinator come from the design support library, so
    // switching the layout to other container types means changing these classes here too.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", CoordinatorLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so its fields can still be cleared after the field itself is
    // nulled on the next line.
    MeActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same set of fields the constructor assigned, so the activity keeps no references
    // to views of a layout that is being discarded. A field added to the constructor needs a
    // matching line here.
    target.headPhoto = null;
    target.userName = null;
    target.positionName = null;
    target.channelName = null;
    target.imageDraft = null;
    target.textDraft = null;
    target.chaogaoCount = null;
    target.chaogaoJ = null;
    target.chaogaoRelativeLayout = null;
    target.rImage = null;
    target.drafts = null;
    target.image = null;
    target.text = null;
    target.gonggaoCount = null;
    target.gonggaoJ = null;
    target.gonggaoRelativeLayout = null;
    target.gonggao = null;
    target.imageMsg = null;
    target.textMsg = null;
    target.cboxReciveMsg = null;
    target.msgRecive = null;
    target.imageTopicList = null;
    target.xuantiJ = null;
    target.xuantiCount = null;
    target.xuantiRelativeLayout = null;
    target.xImage = null;
    target.layoutTopicList = null;
    target.imageTopicHistory = null;
    target.layoutGaochou = null;
    target.image3 = null;
    target.changePassword = null;
    target.image1 = null;
    target.help = null;
    target.image2 = null;
    target.about = null;
    target.tvLogout = null;
    target.hot = null;
    target.textView2 = null;
    target.imagehot = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.main = null;
    target.head = null;
  }
}
