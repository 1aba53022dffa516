/*
 * Connects the ten bound fields of WinnerListUserActivity to views in the source view and routes
 * imgBackList clicks to onclickBack through a debouncing listener. unbind() clears every field and
 * the listener, and may run only once.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class WinnerListUserActivity_ViewBinding<T extends WinnerListUserActivity> implements Unbinder {
  protected T target;

  private View imgBackListView;

  @UiThread
  public WinnerListUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all ten ids.
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    imgBackListView = view;
    // Repeated fast clicks are filtered before onclickBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    // These six views hold the single-user cell that showMessgeWinnerUser fills and
    // showMessgeWinnerUserUserNot hides.
    target.txtChallengeName1 = Utils.findRequiredViewAsType(source, R.id.txtChallengeName1, "field 'txtChallengeName1'", TextView.class);
    target.txtTime1 = Utils.findRequiredViewAsType(source, R.id.txtTime1, "field 'txtTime1'", TextView.class);
    target.txtCredit1 = Utils.findRequiredViewAsType(source, R.id.txtCredit1, "field 'txtCredit1'", TextView.class);
    target.txtRankNo1 = Utils.findRequiredViewAsType(source, R.id.txtRankNo1, "field 'txtRankNo1'", TextView.class);
    target.layoutSingleCell = Utils.findRequiredViewAsType(source, R.id.layoutSingleCell, "field 'layoutSingleCell'", LinearLayout.class);
    target.layoutUserCell = Utils.findRequiredViewAsType(source, R.id.layoutUserCell, "field 'layoutUserCell'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views from the activity.
    target.recycler_view1 = null;
    target.txtGiftCardMessage = null;
    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtChallengeName1 = null;
    target.txtTime1 = null;
    target.txtCredit1 = null;
    target.txtRankNo1 = null;
    target.layoutSingleCell = null;
    target.layoutUserCell = null;

    // Detaching the listener breaks the view's reference back to the activity.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;

    // A null target marks these bindings as cleared.
    this.target = null;
  }
}
