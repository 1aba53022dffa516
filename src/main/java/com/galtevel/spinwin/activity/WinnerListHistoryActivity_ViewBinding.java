/*
 * Connects WinnerListHistoryActivity's bound fields to views found in the source view. It routes
 * clicks on imgBackList to onclickBack, and unbind() reverses all of this.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class WinnerListHistoryActivity_ViewBinding<T extends WinnerListHistoryActivity> implements Unbinder {
  protected T target;

  private View imgBackListView;

  @UiThread
  public WinnerListHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
    // Throws if imgBackList is missing; the description string names both the field and the click
    // method for the error.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    // Kept so unbind can detach the click listener from this exact view.
    imgBackListView = view;
    // The debouncing listener filters rapid repeat clicks before calling onclickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view1 = null;
    target.txtGiftCardMessage = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;

    this.target = null;
  }
}
