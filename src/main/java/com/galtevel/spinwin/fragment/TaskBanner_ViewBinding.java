/*
 * Binds the views of the task banner layout to fields on a TaskBanner and routes clicks on
 * nineteen of those views to its handler methods. The constructor looks up each view by resource
 * id inside the source view, checks its type, stores it on the target and, for clickable views,
 * keeps a private reference and attaches a debounced listener that calls one target method. unbind
 * reverses this: it nulls every target field, detaches each stored listener and then clears the
 * target, so a second call fails fast. The constructor must run once on the UI thread before any
 * handler can fire, and unbind must follow at most once.
 */
package com.galtevel.spinwin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

/**
 * The type parameter lets a subclass of TaskBanner be bound with the same code, and the target's
 * fields and handlers are reached through it.
 */
public class TaskBanner_ViewBinding<T extends TaskBanner> implements Unbinder {
  /**
   * Holds the bound object until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * The private view references exist only for clickable views, because unbind nulls the target's
   * fields first and still needs these to detach the listeners afterwards.
   */
  private View viewBtnDailyCheckIn;

  private View viewBtnHotOffer;

  private View viewBtnQuiz;

  private View viewBtnEmozis;

  private View viewBtnTodayOffer;

  private View viewBtnRateUs;

  private View viewBtnFbShare;

  private View viewBtnWhatsUpShare;

  private View viewBtnYouTube;

  private View viewBtnInputFriendCode;

  private View viewBtnInviteEarn;

  private View viewImgGiftWouchar;

  private View viewImgGames;

  private View viewImgSeting;

  private View viewImgJackpot;

  private View viewLayoutBigCashOffer;

  private View viewLayoutMoreApps;

  private View viewLayoutRedOffer;

  private View viewLayoutPricePool;

  /**
   * Must run on the UI thread; source is the root that every id below is searched in, and all
   * lookups are required, so a layout without one of these ids stops construction with an
   * exception.
   */
  @UiThread
  public TaskBanner_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so one local carries the found view from lookup to cast, to
    // the private reference and to the listener.
    View view;
    // The description names both the field and the handler method, so a missing id produces an
    // error that points at both.
    view = Utils.findRequiredView(source, R.id.btnDailyCheckIn, "field 'btnDailyCheckIn' and method 'onclickbtnDailyCheckIn'");
    // castView fails if the view found under this id is not a LinearLayout, so changing the view
    // type in the layout requires changing the field type on TaskBanner too.
    target.btnDailyCheckIn = Utils.castView(view, R.id.btnDailyCheckIn, "field 'btnDailyCheckIn'", LinearLayout.class);
    viewBtnDailyCheckIn = view;
    // In Butter Knife, a click on any debounced listener blocks all debounced listeners until the
    // main thread posts a re-enable, so two fast taps, even on two different buttons, call only
    // one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener keeps a strong reference to target, which is why unbind removes
        // it from the view rather than only nulling fields.
        target.onclickbtnDailyCheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHotOffer, "field 'btnHotOffer' and method 'onclickbtnHotOffer'");
    target.btnHotOffer = Utils.castView(view, R.id.btnHotOffer, "field 'btnHotOffer'", LinearLayout.class);
    viewBtnHotOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickbtnHotOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuiz, "field 'btnQuiz' and method 'onclickbtnQuiz'");
    target.btnQuiz = Utils.castView(view, R.id.btnQuiz, "field 'btnQuiz'", LinearLayout.class);
    viewBtnQuiz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickbtnQuiz();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmozis, "field 'btnEmozis' and method 'onclickbtnEmozis'");
    target.btnEmozis = Utils.castView(view, R.id.btnEmozis, "field 'btnEmozis'", LinearLayout.class);
    viewBtnEmozis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickbtnEmozis();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTodayOffer, "field 'btnTodayOffer' and method 'onclickbtnTodayOffer'");
    target.btnTodayOffer = Utils.castView(view, R.id.btnTodayOffer, "field 'btnTodayOffer'", LinearLayout.class);
    viewBtnTodayOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickbtnTodayOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateUs, "field 'btnRateUs' and method 'onclickbtnRateUs'");
    target.btnRateUs = Utils.castView(view, R.id.btnRateUs, "field 'btnRateUs'", LinearLayout.class);
    viewBtnRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickbtnRateUs();
      }
    });
    // The handler name does not follow the field name here, so renaming must update the method
    // string and the call together.
    view = Utils.findRequiredView(source, R.id.btnFbShare, "field 'btnFbShare' and method 'onclickFbShare'");
    target.btnFbShare = Utils.castView(view, R.id.btnFbShare, "field 'btnFbShare'", LinearLayout.class);
    viewBtnFbShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickFbShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWhatsUpShare, "field 'btnWhatsUpShare' and method 'onclickWhatsUpShare'");
    target.btnWhatsUpShare = Utils.castView(view, R.id.btnWhatsUpShare, "field 'btnWhatsUpShare'", LinearLayout.class);
    viewBtnWhatsUpShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickWhatsUpShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYouTube, "field 'btnYouTube' and method 'onclickYouTube'");
    target.btnYouTube = Utils.castView(view, R.id.btnYouTube, "field 'btnYouTube'", LinearLayout.class);
    viewBtnYouTube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickYouTube();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInputFriendCode, "field 'btnInputFriendCode' and method 'onclickInputFriendCode'");
    target.btnInputFriendCode = Utils.castView(view, R.id.btnInputFriendCode, "field 'btnInputFriendCode'", LinearLayout.class);
    viewBtnInputFriendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickInputFriendCode();
      }
    });
    // The invite button calls onclickEarn; the string and the call must stay in step with that
    // method on TaskBanner.
    view = Utils.findRequiredView(source, R.id.btnInviteEarn, "field 'btnInviteEarn' and method 'onclickEarn'");
    target.btnInviteEarn = Utils.castView(view, R.id.btnInviteEarn, "field 'btnInviteEarn'", LinearLayout.class);
    viewBtnInviteEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickEarn();
      }
    });
    // These containers get no listener, so findRequiredViewAsType does lookup and cast in one step
    // and no private reference is kept for them.
    target.layoutWhatsUpShare = Utils.findRequiredViewAsType(source, R.id.layoutWhatsUpShare, "field 'layoutWhatsUpShare'", RelativeLayout.class);
    target.layoutRateUs = Utils.findRequiredViewAsType(source, R.id.layoutRateUs, "field 'layoutRateUs'", RelativeLayout.class);
    target.layoutYouTube = Utils.findRequiredViewAsType(source, R.id.layoutYouTube, "field 'layoutYouTube'", RelativeLayout.class);
    target.layoutInputFriendCode = Utils.findRequiredViewAsType(source, R.id.layoutInputFriendCode, "field 'layoutInputFriendCode'", RelativeLayout.class);
    target.layoutFbShare = Utils.findRequiredViewAsType(source, R.id.layoutFbShare, "field 'layoutFbShare'", RelativeLayout.class);
    // Unlike the other containers, this one is bound as a LinearLayout; a RelativeLayout under
    // this id would make construction fail.
    target.layoutAllButton = Utils.findRequiredViewAsType(source, R.id.layoutAllButton, "field 'layoutAllButton'", LinearLayout.class);
    // From here on, image views and later whole containers become click targets with the same
    // lookup, cast, store, listen sequence as the buttons.
    view = Utils.findRequiredView(source, R.id.imgGiftWouchar, "field 'imgGiftWouchar' and method 'onclickGiftWouchar'");
    target.imgGiftWouchar = Utils.castView(view, R.id.imgGiftWouchar, "field 'imgGiftWouchar'", ImageView.class);
    viewImgGiftWouchar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickGiftWouchar();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGames, "field 'imgGames' and method 'onclickGames'");
    target.imgGames = Utils.castView(view, R.id.imgGames, "field 'imgGames'", ImageView.class);
    viewImgGames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickGames();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSeting, "field 'imgSeting' and method 'onclickSetting'");
    target.imgSeting = Utils.castView(view, R.id.imgSeting, "field 'imgSeting'", ImageView.class);
    viewImgSeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickSetting();
      }
    });
    // Plain text views are bound for the target to update; they have no click handling.
    target.txtMesgaeBalance = Utils.findRequiredViewAsType(source, R.id.txtMesgaeBalance, "field 'txtMesgaeBalance'", TextView.class);
    target.txtTodayOffer = Utils.findRequiredViewAsType(source, R.id.txtTodayOffer, "field 'txtTodayOffer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgJackpot, "field 'imgJackpot' and method 'onclickJackpot'");
    target.imgJackpot = Utils.castView(view, R.id.imgJackpot, "field 'imgJackpot'", ImageView.class);
    viewImgJackpot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickJackpot();
      }
    });
    // Bound without a listener, unlike the three containers after it.
    target.layoutTodayOffer = Utils.findRequiredViewAsType(source, R.id.layoutTodayOffer, "field 'layoutTodayOffer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutBigCashOffer, "field 'layoutBigCashOffer' and method 'onclickBigcashOffer'");
    target.layoutBigCashOffer = Utils.castView(view, R.id.layoutBigCashOffer, "field 'layoutBigCashOffer'", RelativeLayout.class);
    viewLayoutBigCashOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickBigcashOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMoreApps, "field 'layoutMoreApps' and method 'onclicklayoutMoreApps'");
    target.layoutMoreApps = Utils.castView(view, R.id.layoutMoreApps, "field 'layoutMoreApps'", RelativeLayout.class);
    viewLayoutMoreApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclicklayoutMoreApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRedOffer, "field 'layoutRedOffer' and method 'onclickRedOffer'");
    target.layoutRedOffer = Utils.castView(view, R.id.layoutRedOffer, "field 'layoutRedOffer'", RelativeLayout.class);
    viewLayoutRedOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickRedOffer();
      }
    });
    // The method name is used exactly as it appears on TaskBanner.
    view = Utils.findRequiredView(source, R.id.layoutPricePool, "field 'layoutPricePool' and method 'onclickPricePoolr'");
    target.layoutPricePool = Utils.castView(view, R.id.layoutPricePool, "field 'layoutPricePool'", RelativeLayout.class);
    viewLayoutPricePool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickPricePoolr();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, since it alone clears these fields and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field clearing below work on the same reference.
    T target = this.target;
    // A second unbind, or one after clearing, throws instead of touching views that may belong to
    // a destroyed layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets TaskBanner release the view tree; its code must not use these
    // fields after unbind.
    target.btnDailyCheckIn = null;
    target.btnHotOffer = null;
    target.btnQuiz = null;
    target.btnEmozis = null;
    target.btnTodayOffer = null;
    target.btnRateUs = null;
    target.btnFbShare = null;
    target.btnWhatsUpShare = null;
    target.btnYouTube = null;
    target.btnInputFriendCode = null;
    target.btnInviteEarn = null;
    target.layoutWhatsUpShare = null;
    target.layoutRateUs = null;
    target.layoutYouTube = null;
    target.layoutInputFriendCode = null;
    target.layoutFbShare = null;
    target.layoutAllButton = null;
    target.imgGiftWouchar = null;
    target.imgGames = null;
    target.imgSeting = null;
    target.txtMesgaeBalance = null;
    target.txtTodayOffer = null;
    target.imgJackpot = null;
    target.layoutTodayOffer = null;
    target.layoutBigCashOffer = null;
    target.layoutMoreApps = null;
    target.layoutRedOffer = null;
    target.layoutPricePool = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the target
    // cannot call a handler on it or keep it reachable.
    viewBtnDailyCheckIn.setOnClickListener(null);
    viewBtnDailyCheckIn = null;
    viewBtnHotOffer.setOnClickListener(null);
    viewBtnHotOffer = null;
    viewBtnQuiz.setOnClickListener(null);
    viewBtnQuiz = null;
    viewBtnEmozis.setOnClickListener(null);
    viewBtnEmozis = null;
    viewBtnTodayOffer.setOnClickListener(null);
    viewBtnTodayOffer = null;
    viewBtnRateUs.setOnClickListener(null);
    viewBtnRateUs = null;
    viewBtnFbShare.setOnClickListener(null);
    viewBtnFbShare = null;
    viewBtnWhatsUpShare.setOnClickListener(null);
    viewBtnWhatsUpShare = null;
    viewBtnYouTube.setOnClickListener(null);
    viewBtnYouTube = null;
    viewBtnInputFriendCode.setOnClickListener(null);
    viewBtnInputFriendCode = null;
    viewBtnInviteEarn.setOnClickListener(null);
    viewBtnInviteEarn = null;
    viewImgGiftWouchar.setOnClickListener(null);
    viewImgGiftWouchar = null;
    viewImgGames.setOnClickListener(null);
    viewImgGames = null;
    viewImgSeting.setOnClickListener(null);
    viewImgSeting = null;
    viewImgJackpot.setOnClickListener(null);
    viewImgJackpot = null;
    viewLayoutBigCashOffer.setOnClickListener(null);
    viewLayoutBigCashOffer = null;
    viewLayoutMoreApps.setOnClickListener(null);
    viewLayoutMoreApps = null;
    viewLayoutRedOffer.setOnClickListener(null);
    viewLayoutRedOffer = null;
    viewLayoutPricePool.setOnClickListener(null);
    viewLayoutPricePool = null;

    // Cleared last, only after every field and listener is released, so the guard above trips on
    // any later call.
    this.target = null;
  }
}
