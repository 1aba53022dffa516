/*
 * Connects a ColorQuizActivity to its inflated layout. The constructor looks up each view by
 * resource ID inside the source view and stores it in the activity's matching field. The back
 * arrow and the sixteen colour buttons also get a click listener that calls one activity method
 * each. Every lookup is required, so a missing ID or a view of the wrong class stops binding with
 * an exception whose message quotes the field and method from the description string. unbind later
 * clears the activity's fields, detaches every listener through the views kept here, and may run
 * only once.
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

public class ColorQuizActivity_ViewBinding<T extends ColorQuizActivity> implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind resets it to null at its end,
     * and that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Back-arrow view, held apart from the activity's imgBackList field so unbind can still reach
     * it to remove its listener after the activity fields are cleared.
     */
    private View viewImgBackList;

    /**
     * This field and the fifteen after it keep one colour button each for the same reason as the
     * back arrow. Each is set in the constructor just before its listener is attached.
     */
    private View viewBtnAqua;

    private View viewBtnPink;

    private View viewBtnNaviBlue;

    private View viewBtnRed;

    private View viewBtnSilver;

    private View viewBtnOlive;

    private View viewBtnPurple;

    private View viewBtnTeal;

    private View viewBtnGreen;

    private View viewBtnMaroon;

    private View viewBtnGrey;

    private View viewBtnLime;

    private View viewBtnBlue;

    private View viewBtnYellow;

    private View viewBtnBlack;

    private View viewBtnPeatch;

    /**
     * source must already contain every ID named below, so the layout has to be inflated before
     * this runs. It reads and changes views, hence the UI-thread requirement.
     */
    @UiThread
    public ColorQuizActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. The view is found untyped first so the
        // same instance can be cast into the activity's field and also given a listener.
        View view;
        // Plain required lookups with no listener. Each one throws if the ID is absent or the view
        // is not a TextView or LinearLayout as stated.
        target.textQuestion = Utils.findRequiredViewAsType(source, R.id.textQuestion, "field 'textQuestion'", TextView.class);
        target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        // The description names both the field and the click method, so a failure message points
        // to whichever binding needs the view.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        // Kept here because the activity's own field is cleared before listeners are removed in
        // unbind.
        viewImgBackList = view;
        // ButterKnife's debouncing listener ignores a further click on any debounced view until
        // the main thread has handled the current one, so a fast double tap calls onclickBack
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickBack();
            }
        });
        // Containers and the right-answer text are bound without listeners, so taps on them reach
        // nothing here.
        target.layoutSlide = Utils.findRequiredViewAsType(source, R.id.layoutSlide, "field 'layoutSlide'", LinearLayout.class);
        target.layoutQuestion = Utils.findRequiredViewAsType(source, R.id.layoutQuestion, "field 'layoutQuestion'", LinearLayout.class);
        target.txtRightAns = Utils.findRequiredViewAsType(source, R.id.txtRightAns, "field 'txtRightAns'", TextView.class);
        // From here to the peach button each colour button repeats the back-arrow pattern:
        // required lookup, cast to ImageView, a copy kept for unbind, then a debounced listener
        // calling the handler named in the description string.
        view = Utils.findRequiredView(source, R.id.btnAqua, "field 'btnAqua' and method 'onclickAqa'");
        target.btnAqua = Utils.castView(view, R.id.btnAqua, "field 'btnAqua'", ImageView.class);
        viewBtnAqua = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The call is compiled against the activity method, so renaming onclickAqa in the
                // activity without changing this line breaks the build.
                target.onclickAqa();
            }
        });
        // Lookups run in this order and the first failure throws. If several IDs are missing, only
        // the earliest one reached is reported.
        view = Utils.findRequiredView(source, R.id.btnPink, "field 'btnPink' and method 'onclickPink'");
        target.btnPink = Utils.castView(view, R.id.btnPink, "field 'btnPink'", ImageView.class);
        viewBtnPink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickPink();
            }
        });
        // A view that exists but is not an ImageView passes findRequiredView and fails only at the
        // castView on the next line.
        view = Utils.findRequiredView(source, R.id.btnNaviBlue, "field 'btnNaviBlue' and method 'onclickbtnNaviBlue'");
        target.btnNaviBlue = Utils.castView(view, R.id.btnNaviBlue, "field 'btnNaviBlue'", ImageView.class);
        viewBtnNaviBlue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnNaviBlue();
            }
        });
        // Each listener captures the final target, so until unbind removes it the button keeps a
        // reference to the activity.
        view = Utils.findRequiredView(source, R.id.btnRed, "field 'btnRed' and method 'onclickbtnRed'");
        target.btnRed = Utils.castView(view, R.id.btnRed, "field 'btnRed'", ImageView.class);
        viewBtnRed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnRed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSilver, "field 'btnSilver' and method 'onclickbtnSilver'");
        target.btnSilver = Utils.castView(view, R.id.btnSilver, "field 'btnSilver'", ImageView.class);
        viewBtnSilver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnSilver();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOlive, "field 'btnOlive' and method 'onclickbtnOlive'");
        target.btnOlive = Utils.castView(view, R.id.btnOlive, "field 'btnOlive'", ImageView.class);
        viewBtnOlive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnOlive();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPurple, "field 'btnPurple' and method 'onclickbtnPurple'");
        target.btnPurple = Utils.castView(view, R.id.btnPurple, "field 'btnPurple'", ImageView.class);
        viewBtnPurple = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnPurple();
            }
        });
        // Because of the shared debounce, a tap on this button in the same frame as a tap on
        // another colour button is dropped.
        view = Utils.findRequiredView(source, R.id.btnTeal, "field 'btnTeal' and method 'onclickbtnTeal'");
        target.btnTeal = Utils.castView(view, R.id.btnTeal, "field 'btnTeal'", ImageView.class);
        viewBtnTeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnTeal();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onclickbtnGreen'");
        target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", ImageView.class);
        viewBtnGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnGreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMaroon, "field 'btnMaroon' and method 'onclickbtnMaroon'");
        target.btnMaroon = Utils.castView(view, R.id.btnMaroon, "field 'btnMaroon'", ImageView.class);
        viewBtnMaroon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnMaroon();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGrey, "field 'btnGrey' and method 'onclickbtnGrey'");
        target.btnGrey = Utils.castView(view, R.id.btnGrey, "field 'btnGrey'", ImageView.class);
        viewBtnGrey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnGrey();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLime, "field 'btnLime' and method 'onclickbtnLime'");
        target.btnLime = Utils.castView(view, R.id.btnLime, "field 'btnLime'", ImageView.class);
        viewBtnLime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnLime();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBlue, "field 'btnBlue' and method 'onclickbtnBlue'");
        target.btnBlue = Utils.castView(view, R.id.btnBlue, "field 'btnBlue'", ImageView.class);
        viewBtnBlue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnBlue();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnYellow, "field 'btnYellow' and method 'onclickbtnYellow'");
        target.btnYellow = Utils.castView(view, R.id.btnYellow, "field 'btnYellow'", ImageView.class);
        viewBtnYellow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnYellow();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBlack, "field 'btnBlack' and method 'onclickbtnBlack'");
        target.btnBlack = Utils.castView(view, R.id.btnBlack, "field 'btnBlack'", ImageView.class);
        viewBtnBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnBlack();
            }
        });
        // Last colour button. The description, the resource ID and the activity method all use
        // this spelling and must change together.
        view = Utils.findRequiredView(source, R.id.btnPeatch, "field 'btnPeatch' and method 'onclickbtnPeatch'");
        target.btnPeatch = Utils.castView(view, R.id.btnPeatch, "field 'btnPeatch'", ImageView.class);
        viewBtnPeatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickbtnPeatch();
            }
        });
        // Progress widgets come after all buttons. If one of them is missing, the exception
        // arrives after the listeners above are already attached.
        target.txtMax = Utils.findRequiredViewAsType(source, R.id.txtMax, "field 'txtMax'", TextView.class);
        target.txtCurruntProgrss = Utils.findRequiredViewAsType(source, R.id.txtCurruntProgrss, "field 'txtCurruntProgrss'", TextView.class);
        // Checked as a ProgressBar, so the layout element with this ID must be that class or a
        // subclass.
        target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simpleProgressBar, "field 'simpleProgressBar'", ProgressBar.class);
    }

    /**
     * A subclass that overrides unbind must call this version, or the activity fields and
     * listeners here stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Local copy so the guard and the clearing below use one reference even though the field
        // is reset at the end.
        T target = this.target;
        // The last step nulls target, so a second call always reaches this throw. Callers must
        // unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields releases its hold on the view tree. Any later use of
        // these fields in the activity sees null.
        target.textQuestion = null;
        target.chooseBtn = null;
        target.layoutMain = null;
        target.txtAppbarList = null;
        target.imgBackList = null;
        target.layoutSlide = null;
        target.layoutQuestion = null;
        target.txtRightAns = null;
        target.btnAqua = null;
        target.btnPink = null;
        target.btnNaviBlue = null;
        target.btnRed = null;
        target.btnSilver = null;
        target.btnOlive = null;
        target.btnPurple = null;
        target.btnTeal = null;
        target.btnGreen = null;
        target.btnMaroon = null;
        target.btnGrey = null;
        target.btnLime = null;
        target.btnBlue = null;
        target.btnYellow = null;
        target.btnBlack = null;
        target.btnPeatch = null;
        target.txtMax = null;
        target.txtCurruntProgrss = null;
        target.simpleProgressBar = null;

        // Listeners are removed through the stored copies because the activity fields were just
        // cleared. This stops later clicks from reaching the activity and drops each listener's
        // captured reference to target.
        viewImgBackList.setOnClickListener(null);
        viewImgBackList = null;
        viewBtnAqua.setOnClickListener(null);
        viewBtnAqua = null;
        viewBtnPink.setOnClickListener(null);
        viewBtnPink = null;
        viewBtnNaviBlue.setOnClickListener(null);
        viewBtnNaviBlue = null;
        viewBtnRed.setOnClickListener(null);
        viewBtnRed = null;
        viewBtnSilver.setOnClickListener(null);
        viewBtnSilver = null;
        viewBtnOlive.setOnClickListener(null);
        viewBtnOlive = null;
        viewBtnPurple.setOnClickListener(null);
        viewBtnPurple = null;
        viewBtnTeal.setOnClickListener(null);
        viewBtnTeal = null;
        viewBtnGreen.setOnClickListener(null);
        viewBtnGreen = null;
        viewBtnMaroon.setOnClickListener(null);
        viewBtnMaroon = null;
        viewBtnGrey.setOnClickListener(null);
        viewBtnGrey = null;
        viewBtnLime.setOnClickListener(null);
        viewBtnLime = null;
        viewBtnBlue.setOnClickListener(null);
        viewBtnBlue = null;
        viewBtnYellow.setOnClickListener(null);
        viewBtnYellow = null;
        viewBtnBlack.setOnClickListener(null);
        viewBtnBlack = null;
        viewBtnPeatch.setOnClickListener(null);
        viewBtnPeatch = null;

        // Done last, so the null marker that the guard checks appears only after every field and
        // listener above has been cleared.
        this.target = null;
    }
}
