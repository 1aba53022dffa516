/*
 * Binds the views and the back click of FireFingureActivity. The constructor looks up each view in
 * source by id and writes it into the target's fields, and wires the back image to
 * target.onclickBack. unbind reverses this by nulling the fields and removing the listener. unbind
 * may run only once per binding.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class FireFingureActivity_ViewBinding<T extends FireFingureActivity> implements Unbinder {
  /**
   * Held so that unbind can clear the same activity's fields. It is set to null afterwards to mark
   * the binding as cleared.
   */
  protected T target;

  /**
   * The back view is kept separately because unbind must remove its click listener after
   * target.imgBackList has been nulled.
   */
  private View imgBackListView;

  @UiThread
  public FireFingureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or has another view type, binding fails at
    // once, naming the field in the message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
    target.txtMaxProgress = Utils.findRequiredViewAsType(source, R.id.txtMaxProgress, "field 'txtMaxProgress'", TextView.class);
    target.txtMinProgress = Utils.findRequiredViewAsType(source, R.id.txtMinProgress, "field 'txtMinProgress'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.layoutCoin = Utils.findRequiredViewAsType(source, R.id.layoutCoin, "field 'layoutCoin'", ImageView.class);
    target.layoutCustom = Utils.findRequiredViewAsType(source, R.id.layoutCustom, "field 'layoutCustom'", LinearLayout.class);
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    // The back view is looked up once and used both as the field value and as the click source.
    // The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // A debouncing listener ignores further clicks that arrive right after one is handled, so a
    // double tap calls onclickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtTapHere = Utils.findRequiredViewAsType(source, R.id.txtTapHere, "field 'txtTapHere'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.txt7 = null;
    target.txtMaxProgress = null;
    target.txtMinProgress = null;
    target.seekbar = null;
    target.layoutCoin = null;
    target.layoutCustom = null;
    target.txtAppbarList = null;
    target.imgBackList = null;
    target.txtTapHere = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the
    // activity is not kept alive through the view.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;

    // Cleared last, after all fields are nulled, so a later unbind call is detected by the check
    // above.
    this.target = null;
  }
}
