/*
 * Binds the views of an OfferListItemActivity to its annotated fields and routes clicks on the
 * back image to onclickBack. The constructor finds four required views in the source view and
 * attaches one debounced click listener. unbind clears those fields, removes the listener and
 * drops the target, so any further call throws.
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

public class OfferListItemActivity_ViewBinding<T extends OfferListItemActivity> implements Unbinder {
  protected T target;

  private View viewImgBackList;

  @UiThread
  public OfferListItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    // Kept separately because unbind nulls the target field first and still needs this view to
    // remove its listener.
    viewImgBackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap calls onclickBack once.
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view1 = null;
    target.txtGiftCardMessage = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    viewImgBackList.setOnClickListener(null);
    viewImgBackList = null;

    this.target = null;
  }
}
