/*
 * Binds FaqActivity's back image and title text from a root view and routes a debounced click on
 * the back image to onclickBack. unbind nulls both fields, detaches that listener through the
 * saved view and drops the activity. A second unbind call throws IllegalStateException because the
 * activity reference is already null.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class FaqActivity_ViewBinding<T extends FaqActivity>
  implements Unbinder
{
  /**
   * Kept separately so unbind can still remove the listener after target.imgBackList has been set
   * to null.
   */
  private View imgBackListClick;
  protected T target;
  
  @UiThread
  public FaqActivity_ViewBinding(final T target, View source)
  {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    this.imgBackListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.imgBackList = null;
    target.txtAppbarList = null;
    this.imgBackListClick.setOnClickListener(null);
    this.imgBackListClick = null;
    this.target = null;
  }
}
