/*
 * Binds WordPuzzleActivity's view fields to the views of an inflated layout and routes clicks on
 * four of them to the activity's handlers. The constructor looks up each view by id in source,
 * casts it to the field's type, and gives the clickable ones a debouncing listener that calls the
 * matching target method. It keeps those four views so unbind can detach their listeners later.
 * unbind clears every field on the target, removes the listeners and drops the target, so it works
 * only once per binding.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class WordPuzzleActivity_ViewBinding<T extends WordPuzzleActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as well as in the target's typed fields, so unbind can still
   * reach them after it has nulled the target's fields.
   */
  private View imgPuzzleView;

  private View imgBackListView;

  private View btnsubmitView;

  private View btnSkipView;

  @UiThread
  public WordPuzzleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing from
    // source, so the layout and the activity's fields must stay in step.
    target.layoutPuzzle = Utils.findRequiredViewAsType(source, R.id.layoutPuzzle, "field 'layoutPuzzle'", LinearLayout.class);
    target.layoutALlCharacterFirst = Utils.findRequiredViewAsType(source, R.id.layoutALlCharacterFirst, "field 'layoutALlCharacterFirst'", LinearLayout.class);
    target.layoutALlCharacterLast = Utils.findRequiredViewAsType(source, R.id.layoutALlCharacterLast, "field 'layoutALlCharacterLast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgPuzzle, "field 'imgPuzzle' and method 'onclickPuzzle'");
    target.imgPuzzle = Utils.castView(view, R.id.imgPuzzle, "field 'imgPuzzle'", ImageView.class);
    imgPuzzleView = view;
    // The debouncing listener ignores a second tap that arrives while the first is still being
    // handled, so onclickPuzzle is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPuzzle();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclick'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit' and method 'onclickSubmit'");
    target.btnsubmit = Utils.castView(view, R.id.btnsubmit, "field 'btnsubmit'", Button.class);
    btnsubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'onclickSkip'");
    // btnSkip is cast to TextView, not Button, so the activity's field must be declared with a
    // type a TextView can be assigned to.
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", TextView.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSkip();
      }
    });
    target.txtMax = Utils.findRequiredViewAsType(source, R.id.txtMax, "field 'txtMax'", TextView.class);
    target.txtCurruntProgrss = Utils.findRequiredViewAsType(source, R.id.txtCurruntProgrss, "field 'txtCurruntProgrss'", TextView.class);
    target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simpleProgressBar, "field 'simpleProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutPuzzle = null;
    target.layoutALlCharacterFirst = null;
    target.layoutALlCharacterLast = null;
    target.imgPuzzle = null;
    target.imgBackList = null;
    target.txtAppbarList = null;
    target.btnsubmit = null;
    target.btnSkip = null;
    target.txtMax = null;
    target.txtCurruntProgrss = null;
    target.simpleProgressBar = null;

    // Listeners are removed through the stored views rather than the target, because the target's
    // fields were cleared just above.
    imgPuzzleView.setOnClickListener(null);
    imgPuzzleView = null;
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
    btnsubmitView.setOnClickListener(null);
    btnsubmitView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;

    // This is cleared last so the check at the top catches any repeated call.
    this.target = null;
  }
}
