/*
 * Assigns the fragment's list view and message text view from the inflated layout and clears them
 * on unbind. findRequiredViewAsType throws if either id is missing or holds a view of another
 * type.
 */
package com.galtevel.spinwin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class OfferListFragment_ViewBinding<T extends OfferListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OfferListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.txtGiftCardMessage = null;

    this.target = null;
  }
}
