/*
 * Wires the quiz screen's views into an EmozisQuizActivity. The constructor looks up each view by
 * id under the given root and stores it in the activity's field. It attaches click listeners that
 * forward to the activity's handlers for the back image and the sixteen face buttons. unbind
 * reverses this: it nulls every view field, detaches every listener through views remembered in
 * this object's own fields, and drops the activity reference. The constructor must run before the
 * activity reads any bound field, and unbind may run only once per instance because a second call
 * throws.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

/**
 * T lets any subclass of EmozisQuizActivity be bound by the same code, since only fields and
 * handlers declared on EmozisQuizActivity are touched.
 */
public class EmozisQuizActivity_ViewBinding<T extends EmozisQuizActivity>
  implements Unbinder
{
  /**
   * Views that got a click listener are kept here rather than read back from the target, so unbind
   * can still detach the listeners after it has nulled the activity's fields.
   */
  private View imgBackListClick;
  /**
   * Face-button counterparts of imgBackListClick, one per button from 1 to 16; each is set in the
   * constructor and cleared the same way in unbind.
   */
  private View btndisappointed_but_relieved_face_1Click;
  private View btnface_blowing_kiss2Click;
  private View btnface_savouring_delicious_food_3Click;
  private View btnface_with_stuck_out_tongue_winking_eye_4Click;
  private View btnface_with_tears_of_joy_5Click;
  private View btnflushed_face_6Click;
  private View btngrimacing_face_7Click;
  private View btngrinning_face_with_smiling_eyes_8Click;
  private View btnhugging_face_9Click;
  private View btnmoney_mouth_face_10Click;
  private View btnneutral_face_11Click;
  private View btnpensive_face_12Click;
  private View btnsmiling_face_with_heart_eyes_13Click;
  private View btnsmiling_face_14Click;
  private View btnsmirking_face_15Click;
  private View btnupside_down_face_16Click;
  /**
   * Activity being bound: set in the constructor and reset to null by unbind, which uses that null
   * to detect a second call.
   */
  protected T target;
  
  /**
   * Runs on the UI thread, since views may only be touched there. Each required lookup throws
   * IllegalStateException, with its description string in the message, if the id is absent under
   * source or the view is not of the requested class. A layout missing any of these ids therefore
   * fails here instead of later with a NullPointerException.
   */
  @UiThread
  public EmozisQuizActivity_ViewBinding(final T target, View source)
  {
    // The listeners below capture the final parameter target, not this field, so they would keep
    // calling the activity after unbind clears this field; that is why unbind also removes them.
    this.target = target;
    target.textQuestion = Utils.findRequiredViewAsType(source, R.id.textQuestion, "field 'textQuestion'", TextView.class);
    target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // view is also needed for the listener and for imgBackListClick. The description names both
    // the field and the handler, so an error message covers either use.
    View view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    this.imgBackListClick = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset it posts to the main
    // thread after the previous click has run. A rapid double tap on any button bound this way
    // therefore calls its handler only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickBack();
      }
    });
    // These views, like the title texts above, get no listener, so they need no matching Click
    // field and unbind only nulls them.
    target.layoutSlide = Utils.findRequiredViewAsType(source, R.id.layoutSlide, "field 'layoutSlide'", LinearLayout.class);
    target.layoutQuestion = Utils.findRequiredViewAsType(source, R.id.layoutQuestion, "field 'layoutQuestion'", LinearLayout.class);
    target.txtRightAns = Utils.findRequiredViewAsType(source, R.id.txtRightAns, "field 'txtRightAns'", TextView.class);
    // Each face button calls a handler named onclick followed by the field name.
    view = Utils.findRequiredView(source, R.id.btndisappointed_but_relieved_face_1, "field 'btndisappointed_but_relieved_face_1' and method 'onclickbtndisappointed_but_relieved_face_1'");
    target.btndisappointed_but_relieved_face_1 = Utils.castView(view, R.id.btndisappointed_but_relieved_face_1, "field 'btndisappointed_but_relieved_face_1'", ImageView.class);
    // Copied into its own field now, because the local view is overwritten by the next lookup and
    // unbind needs this view to remove the listener.
    this.btndisappointed_but_relieved_face_1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtndisappointed_but_relieved_face_1();
      }
    });
    // Every face button follows the same four steps: required lookup, cast to ImageView, remember
    // the view, attach a debounced listener. Adding a button means repeating all four here and
    // adding both of its clearing lines to unbind.
    view = Utils.findRequiredView(source, R.id.btnface_blowing_kiss2, "field 'btnface_blowing_kiss2' and method 'onclickbtnface_blowing_kiss2'");
    target.btnface_blowing_kiss2 = Utils.castView(view, R.id.btnface_blowing_kiss2, "field 'btnface_blowing_kiss2'", ImageView.class);
    this.btnface_blowing_kiss2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnface_blowing_kiss2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnface_savouring_delicious_food_3, "field 'btnface_savouring_delicious_food_3' and method 'onclickbtnface_savouring_delicious_food_3'");
    target.btnface_savouring_delicious_food_3 = Utils.castView(view, R.id.btnface_savouring_delicious_food_3, "field 'btnface_savouring_delicious_food_3'", ImageView.class);
    this.btnface_savouring_delicious_food_3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnface_savouring_delicious_food_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnface_with_stuck_out_tongue_winking_eye_4, "field 'btnface_with_stuck_out_tongue_winking_eye_4' and method 'onclickbtnface_with_stuck_out_tongue_winking_eye_4'");
    target.btnface_with_stuck_out_tongue_winking_eye_4 = Utils.castView(view, R.id.btnface_with_stuck_out_tongue_winking_eye_4, "field 'btnface_with_stuck_out_tongue_winking_eye_4'", ImageView.class);
    this.btnface_with_stuck_out_tongue_winking_eye_4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnface_with_stuck_out_tongue_winking_eye_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnface_with_tears_of_joy_5, "field 'btnface_with_tears_of_joy_5' and method 'onclickbtnface_with_tears_of_joy_5'");
    target.btnface_with_tears_of_joy_5 = Utils.castView(view, R.id.btnface_with_tears_of_joy_5, "field 'btnface_with_tears_of_joy_5'", ImageView.class);
    this.btnface_with_tears_of_joy_5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnface_with_tears_of_joy_5();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnflushed_face_6, "field 'btnflushed_face_6' and method 'onclickbtnflushed_face_6'");
    target.btnflushed_face_6 = Utils.castView(view, R.id.btnflushed_face_6, "field 'btnflushed_face_6'", ImageView.class);
    this.btnflushed_face_6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnflushed_face_6();
      }
    });
    view = Utils.findRequiredView(source, R.id.btngrimacing_face_7, "field 'btngrimacing_face_7' and method 'onclickbtngrimacing_face_7'");
    target.btngrimacing_face_7 = Utils.castView(view, R.id.btngrimacing_face_7, "field 'btngrimacing_face_7'", ImageView.class);
    this.btngrimacing_face_7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtngrimacing_face_7();
      }
    });
    view = Utils.findRequiredView(source, R.id.btngrinning_face_with_smiling_eyes_8, "field 'btngrinning_face_with_smiling_eyes_8' and method 'onclickbtngrinning_face_with_smiling_eyes_8'");
    target.btngrinning_face_with_smiling_eyes_8 = Utils.castView(view, R.id.btngrinning_face_with_smiling_eyes_8, "field 'btngrinning_face_with_smiling_eyes_8'", ImageView.class);
    this.btngrinning_face_with_smiling_eyes_8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtngrinning_face_with_smiling_eyes_8();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnhugging_face_9, "field 'btnhugging_face_9' and method 'onclickbtnhugging_face_9'");
    target.btnhugging_face_9 = Utils.castView(view, R.id.btnhugging_face_9, "field 'btnhugging_face_9'", ImageView.class);
    this.btnhugging_face_9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnhugging_face_9();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnmoney_mouth_face_10, "field 'btnmoney_mouth_face_10' and method 'onclickbtnmoney_mouth_face_10'");
    target.btnmoney_mouth_face_10 = Utils.castView(view, R.id.btnmoney_mouth_face_10, "field 'btnmoney_mouth_face_10'", ImageView.class);
    this.btnmoney_mouth_face_10Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnmoney_mouth_face_10();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnneutral_face_11, "field 'btnneutral_face_11' and method 'onclickbtnneutral_face_11'");
    target.btnneutral_face_11 = Utils.castView(view, R.id.btnneutral_face_11, "field 'btnneutral_face_11'", ImageView.class);
    this.btnneutral_face_11Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnneutral_face_11();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnpensive_face_12, "field 'btnpensive_face_12' and method 'onclickbtnpensive_face_12'");
    target.btnpensive_face_12 = Utils.castView(view, R.id.btnpensive_face_12, "field 'btnpensive_face_12'", ImageView.class);
    this.btnpensive_face_12Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnpensive_face_12();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnsmiling_face_with_heart_eyes_13, "field 'btnsmiling_face_with_heart_eyes_13' and method 'onclickbtnsmiling_face_with_heart_eyes_13'");
    target.btnsmiling_face_with_heart_eyes_13 = Utils.castView(view, R.id.btnsmiling_face_with_heart_eyes_13, "field 'btnsmiling_face_with_heart_eyes_13'", ImageView.class);
    this.btnsmiling_face_with_heart_eyes_13Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnsmiling_face_with_heart_eyes_13();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnsmiling_face_14, "field 'btnsmiling_face_14' and method 'onclickbtnsmiling_face_14'");
    target.btnsmiling_face_14 = Utils.castView(view, R.id.btnsmiling_face_14, "field 'btnsmiling_face_14'", ImageView.class);
    this.btnsmiling_face_14Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnsmiling_face_14();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnsmirking_face_15, "field 'btnsmirking_face_15' and method 'onclickbtnsmirking_face_15'");
    target.btnsmirking_face_15 = Utils.castView(view, R.id.btnsmirking_face_15, "field 'btnsmirking_face_15'", ImageView.class);
    this.btnsmirking_face_15Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnsmirking_face_15();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnupside_down_face_16, "field 'btnupside_down_face_16' and method 'onclickbtnupside_down_face_16'");
    target.btnupside_down_face_16 = Utils.castView(view, R.id.btnupside_down_face_16, "field 'btnupside_down_face_16'", ImageView.class);
    this.btnupside_down_face_16Click = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onclickbtnupside_down_face_16();
      }
    });
    // btnSelectEMoogis is an ImageView bound without any click handler, unlike the sixteen face
    // buttons above it.
    target.btnSelectEMoogis = Utils.findRequiredViewAsType(source, R.id.btnSelectEMoogis, "field 'btnSelectEMoogis'", ImageView.class);
    target.txtMax = Utils.findRequiredViewAsType(source, R.id.txtMax, "field 'txtMax'", TextView.class);
    target.txtCurruntProgrss = Utils.findRequiredViewAsType(source, R.id.txtCurruntProgrss, "field 'txtCurruntProgrss'", TextView.class);
    // A view of another class under this id makes the cast in the lookup fail with
    // IllegalStateException rather than bind.
    target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simpleProgressBar, "field 'simpleProgressBar'", ProgressBar.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Read into a local so the null check and all clearing below work on one reference.
    T target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the activity's references lets the views be collected even if the activity object
    // outlives its layout.
    target.textQuestion = null;
    target.chooseBtn = null;
    target.layoutMain = null;
    target.txtAppbarList = null;
    target.imgBackList = null;
    target.layoutSlide = null;
    target.layoutQuestion = null;
    target.txtRightAns = null;
    target.btndisappointed_but_relieved_face_1 = null;
    target.btnface_blowing_kiss2 = null;
    target.btnface_savouring_delicious_food_3 = null;
    target.btnface_with_stuck_out_tongue_winking_eye_4 = null;
    target.btnface_with_tears_of_joy_5 = null;
    target.btnflushed_face_6 = null;
    target.btngrimacing_face_7 = null;
    target.btngrinning_face_with_smiling_eyes_8 = null;
    target.btnhugging_face_9 = null;
    target.btnmoney_mouth_face_10 = null;
    target.btnneutral_face_11 = null;
    target.btnpensive_face_12 = null;
    target.btnsmiling_face_with_heart_eyes_13 = null;
    target.btnsmiling_face_14 = null;
    target.btnsmirking_face_15 = null;
    target.btnupside_down_face_16 = null;
    target.btnSelectEMoogis = null;
    target.txtMax = null;
    target.txtCurruntProgrss = null;
    target.simpleProgressBar = null;
    // Setting the listener to null detaches the anonymous class that holds target, so a click on a
    // view still on screen no longer reaches the activity.
    this.imgBackListClick.setOnClickListener(null);
    this.imgBackListClick = null;
    this.btndisappointed_but_relieved_face_1Click.setOnClickListener(null);
    this.btndisappointed_but_relieved_face_1Click = null;
    this.btnface_blowing_kiss2Click.setOnClickListener(null);
    this.btnface_blowing_kiss2Click = null;
    this.btnface_savouring_delicious_food_3Click.setOnClickListener(null);
    this.btnface_savouring_delicious_food_3Click = null;
    this.btnface_with_stuck_out_tongue_winking_eye_4Click.setOnClickListener(null);
    this.btnface_with_stuck_out_tongue_winking_eye_4Click = null;
    this.btnface_with_tears_of_joy_5Click.setOnClickListener(null);
    this.btnface_with_tears_of_joy_5Click = null;
    this.btnflushed_face_6Click.setOnClickListener(null);
    this.btnflushed_face_6Click = null;
    this.btngrimacing_face_7Click.setOnClickListener(null);
    this.btngrimacing_face_7Click = null;
    this.btngrinning_face_with_smiling_eyes_8Click.setOnClickListener(null);
    this.btngrinning_face_with_smiling_eyes_8Click = null;
    this.btnhugging_face_9Click.setOnClickListener(null);
    this.btnhugging_face_9Click = null;
    this.btnmoney_mouth_face_10Click.setOnClickListener(null);
    this.btnmoney_mouth_face_10Click = null;
    this.btnneutral_face_11Click.setOnClickListener(null);
    this.btnneutral_face_11Click = null;
    this.btnpensive_face_12Click.setOnClickListener(null);
    this.btnpensive_face_12Click = null;
    this.btnsmiling_face_with_heart_eyes_13Click.setOnClickListener(null);
    this.btnsmiling_face_with_heart_eyes_13Click = null;
    this.btnsmiling_face_14Click.setOnClickListener(null);
    this.btnsmiling_face_14Click = null;
    this.btnsmirking_face_15Click.setOnClickListener(null);
    this.btnsmirking_face_15Click = null;
    this.btnupside_down_face_16Click.setOnClickListener(null);
    this.btnupside_down_face_16Click = null;
    // Cleared last; this null is what makes any later unbind call throw.
    this.target = null;
  }
}
