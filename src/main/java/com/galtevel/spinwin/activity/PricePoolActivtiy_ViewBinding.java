/*
 * Connects a PricePoolActivtiy to its layout. The constructor looks up each required view in
 * source, casts it into the activity's field and attaches click handlers that call the matching
 * activity method; unbind reverses all of it. The five clickable views are also kept in this
 * object's own fields, because unbind still needs them to remove the listeners after the
 * activity's fields have been nulled. The target field doubles as the bound or unbound flag, so
 * unbind can run only once.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class PricePoolActivtiy_ViewBinding<T extends PricePoolActivtiy> implements Unbinder {
  protected T target;

  private View imgBackListView;

  private View txtGetSTartedView;

  private View imgComingUpView;

  private View imgWinnersView;

  private View txtTermsAndConditionView;

  @UiThread
  public PricePoolActivtiy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // rapid double tap calls onclickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    // Views without a click method are only looked up and cast, so no reference to them is kept
    // here.
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtChallengeTime = Utils.findRequiredViewAsType(source, R.id.txtChallengeTime, "field 'txtChallengeTime'", TextView.class);
    target.txtChallangeNmae = Utils.findRequiredViewAsType(source, R.id.txtChallangeNmae, "field 'txtChallangeNmae'", TextView.class);
    target.imgChallanmge = Utils.findRequiredViewAsType(source, R.id.imgChallanmge, "field 'imgChallanmge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtGetSTarted, "field 'txtGetSTarted' and method 'onclickGetSTarted'");
    target.txtGetSTarted = Utils.castView(view, R.id.txtGetSTarted, "field 'txtGetSTarted'", TextView.class);
    txtGetSTartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickGetSTarted();
      }
    });
    target.txtPricePool = Utils.findRequiredViewAsType(source, R.id.txtPricePool, "field 'txtPricePool'", TextView.class);
    target.txtNextChallenge = Utils.findRequiredViewAsType(source, R.id.txtNextChallenge, "field 'txtNextChallenge'", TextView.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layoutView, "field 'layoutView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgComingUp, "field 'imgComingUp' and method 'onclickComingUp'");
    target.imgComingUp = Utils.castView(view, R.id.imgComingUp, "field 'imgComingUp'", ImageView.class);
    imgComingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickComingUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWinners, "field 'imgWinners' and method 'onclickWinners'");
    target.imgWinners = Utils.castView(view, R.id.imgWinners, "field 'imgWinners'", ImageView.class);
    imgWinnersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickWinners();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTermsAndCondition, "field 'txtTermsAndCondition' and method 'onclickTermsAndCondition'");
    target.txtTermsAndCondition = Utils.castView(view, R.id.txtTermsAndCondition, "field 'txtTermsAndCondition'", TextView.class);
    txtTermsAndConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickTermsAndCondition();
      }
    });
  }

  /**
   * Meant to be called once, normally when the activity is torn down; a second call throws
   * IllegalStateException because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled first so it no longer holds any view after unbinding.
    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtPrice = null;
    target.txtChallengeTime = null;
    target.txtChallangeNmae = null;
    target.imgChallanmge = null;
    target.txtGetSTarted = null;
    target.txtPricePool = null;
    target.txtNextChallenge = null;
    target.layoutView = null;
    target.imgComingUp = null;
    target.imgWinners = null;
    target.txtTermsAndCondition = null;

    // Listeners are removed from the stored views so a late click can't call into the target, and
    // then the stored references are dropped as well.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
    txtGetSTartedView.setOnClickListener(null);
    txtGetSTartedView = null;
    imgComingUpView.setOnClickListener(null);
    imgComingUpView = null;
    imgWinnersView.setOnClickListener(null);
    imgWinnersView = null;
    txtTermsAndConditionView.setOnClickListener(null);
    txtTermsAndConditionView = null;

    // Marks the binding as cleared, which is what the check at the top of unbind tests.
    this.target = null;
  }
}
