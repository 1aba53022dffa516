/*
 * Connects the activity's views and click handlers from an inflated layout, and undoes that
 * connection on unbind. The constructor finds each id in source, casts it to the field's type and
 * stores it in the target. For the three clickable views it also keeps the view so that unbind can
 * later remove the listener. unbind may run only once: it clears the fields and listeners, then
 * nulls target so that a second call throws.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class TodayOfferActivi_ViewBinding<T extends TodayOfferActivi> implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View viewImgBackList;

  private View viewBtnAppInstall;

  private View viewImgWhatso;

  @UiThread
  public TodayOfferActivi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description string names the
    // field in that error.
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    viewImgBackList = view;
    // Routes taps to onclickBack through ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickBack();
      }
    });
    target.txtInformtation = Utils.findRequiredViewAsType(source, R.id.txtInformtation, "field 'txtInformtation'", TextView.class);
    target.txtAdvertisetext = Utils.findRequiredViewAsType(source, R.id.txtAdvertisetext, "field 'txtAdvertisetext'", TextView.class);
    target.fl_adplaceholder = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'fl_adplaceholder'", FrameLayout.class);
    target.watch_video = Utils.findRequiredViewAsType(source, R.id.watch_video, "field 'watch_video'", TextView.class);
    target.layoutViewAdd = Utils.findRequiredViewAsType(source, R.id.layoutViewAdd, "field 'layoutViewAdd'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAppInstall, "field 'btnAppInstall' and method 'onclickInstall'");
    target.btnAppInstall = Utils.castView(view, R.id.btnAppInstall, "field 'btnAppInstall'", Button.class);
    viewBtnAppInstall = view;
    // A tap on the install button runs onclickInstall, which acts only when the custom-ad flag is
    // 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickInstall();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWhatso, "field 'imgWhatso' and method 'onclickWhatSo'");
    target.imgWhatso = Utils.castView(view, R.id.imgWhatso, "field 'imgWhatso'", ImageView.class);
    viewImgWhatso = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickWhatSo();
      }
    });
  }

  /**
   * Clears the fields first, then the listeners. Clearing the listeners stops later taps from
   * calling into an activity whose views are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAppbarList = null;
    target.imgBackList = null;
    target.txtInformtation = null;
    target.txtAdvertisetext = null;
    target.fl_adplaceholder = null;
    target.watch_video = null;
    target.layoutViewAdd = null;
    target.layoutMain = null;
    target.btnAppInstall = null;
    target.imgWhatso = null;

    viewImgBackList.setOnClickListener(null);
    viewImgBackList = null;
    viewBtnAppInstall.setOnClickListener(null);
    viewBtnAppInstall = null;
    viewImgWhatso.setOnClickListener(null);
    viewImgWhatso = null;

    this.target = null;
  }
}
