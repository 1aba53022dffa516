/*
 * Wires the views of a NotificatioOfferListActivity to its fields and click methods, and undoes
 * that wiring later. The constructor finds six views in the source view and stores them on the
 * target. It attaches debounced click listeners to three of them, which call onclick,
 * onclickNotification and onclickOffer. Those three views are also kept here so unbind can detach
 * their listeners. unbind must follow the constructor once; a second call throws.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class NotificatioOfferListActivity_ViewBinding<T extends NotificatioOfferListActivity> implements Unbinder {
  protected T target;

  private View viewImgBackList;

  private View viewImgNotification;

  private View viewImgOffer;

  @UiThread
  public NotificatioOfferListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description when the id is absent from
    // the layout, so every bound id must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclick'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    // The raw view is kept here rather than read back from the target, because unbind clears
    // target.imgBackList before it detaches the listener through this reference.
    viewImgBackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNotification, "field 'imgNotification' and method 'onclickNotification'");
    target.imgNotification = Utils.castView(view, R.id.imgNotification, "field 'imgNotification'", TextView.class);
    viewImgNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOffer, "field 'imgOffer' and method 'onclickOffer'");
    target.imgOffer = Utils.castView(view, R.id.imgOffer, "field 'imgOffer'", TextView.class);
    viewImgOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickOffer();
      }
    });
    target.layoutInbox = Utils.findRequiredViewAsType(source, R.id.layoutInbox, "field 'layoutInbox'", RelativeLayout.class);
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txtOfferCount = Utils.findRequiredViewAsType(source, R.id.txtOfferCount, "field 'txtOfferCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackList = null;
    target.imgNotification = null;
    target.imgOffer = null;
    target.layoutInbox = null;
    target.txtAppbarList = null;
    target.txtOfferCount = null;

    viewImgBackList.setOnClickListener(null);
    viewImgBackList = null;
    viewImgNotification.setOnClickListener(null);
    viewImgNotification = null;
    viewImgOffer.setOnClickListener(null);
    viewImgOffer = null;

    this.target = null;
  }
}
