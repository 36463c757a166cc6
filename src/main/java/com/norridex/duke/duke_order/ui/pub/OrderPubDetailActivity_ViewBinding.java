/*
 * Binds the views of an OrderPubDetailActivity layout to that activity's fields, sends clicks on
 * four of them to the activity's onClick, and undoes all of it in unbind. The constructor looks up
 * each view under a source root and casts it to the field's type. It keeps the four clickable
 * views in its own fields so that unbind can detach their listeners. unbind clears the target
 * first, so a second call throws instead of running again.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_order.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderPubDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a null value makes any later unbind
   * call fail.
   */
  private OrderPubDetailActivity target;

  /**
   * This and the three View fields below are kept only so unbind can remove the click listeners it
   * set on these exact instances.
   */
  private View deleteView;

  private View editView;

  private View noticeView;

  private View replyView;

  @UiThread
  public OrderPubDetailActivity_ViewBinding(OrderPubDetailActivity target) {
    // The window's decor view is the root of the whole activity hierarchy, so every id below can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPubDetailActivity_ViewBinding(final OrderPubDetailActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is absent or the view is not of
    // the requested type, so a layout mismatch shows up at bind time rather than later.
    target.linerButton = Utils.findRequiredViewAsType(source, R.id.linerButton, "field 'linerButton'", LinearLayout.class);
    View view;
    // The view is looked up once as a plain View and then cast, so the same instance fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.delete, "field 'btnDelete'", RichText.class);
    deleteView = view;
    // The debouncing listener collapses rapid repeat clicks before forwarding the clicked view to
    // the activity's shared onClick, which tells the buttons apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.edit, "field 'btnEdit'", RichText.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'btnNotice' and method 'onClick'");
    target.btnNotice = Utils.castView(view, R.id.notice, "field 'btnNotice'", RichText.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reply_click, "field 'btnReply' and method 'onClick'");
    // Unlike the three RichText buttons, the reply target is the whole RelativeLayout container.
    target.btnReply = Utils.castView(view, R.id.layout_reply_click, "field 'btnReply'", RelativeLayout.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMust = Utils.findRequiredViewAsType(source, R.id.duek_order_must, "field 'tvMust'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.duek_order_date, "field 'tvDate'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.duek_order_accept, "field 'tvAccept'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.duek_order_publish, "field 'tvPublish'", TextView.class);
    target.tvPubPerson = Utils.findRequiredViewAsType(source, R.id.duek_order_pub_person, "field 'tvPubPerson'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.duek_order_title, "field 'tvTitle'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", NoScrollRecyclerView.class);
    target.content_viewpager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'content_viewpager'", CustomViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPubDetailActivity target = this.target;
    // Reading and checking target before anything else makes a repeated unbind fail here, before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linerButton = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.btnNotice = null;
    target.btnReply = null;
    target.tvMust = null;
    target.tvDate = null;
    target.tvAccept = null;
    target.tvPublish = null;
    target.tvPubPerson = null;
    target.tvTitle = null;
    target.wv = null;
    target.recycler_view = null;
    target.content_viewpager = null;
    target.magic_indicator = null;

    // Removing each listener drops the reference from the view to the anonymous listener, which
    // itself holds the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
