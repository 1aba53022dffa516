/*
 * Binds CreaditHistoyActivity's list, back arrow and title views from the source view, and
 * attaches a debounced listener to the back arrow that calls onclickBack. unbind clears those
 * fields and removes the listener through the view kept in viewImgBackList. It may run only once,
 * since a second call finds target null and throws.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class CreaditHistoyActivity_ViewBinding<T extends CreaditHistoyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so the listener can still be removed after the activity's imgBackList field has been
     * cleared.
     */
    private View viewImgBackList;

    @UiThread
    public CreaditHistoyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing ID, or a view that is not a ListView, ends binding with an
        // exception naming this field.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        viewImgBackList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target, so it keeps the activity reachable until unbind
                // detaches it.
                target.onclickBack();
            }
        });
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.imgBackList = null;
        target.txtAppbarList = null;

        // Removed through the stored view because the activity field was nulled just above.
        viewImgBackList.setOnClickListener(null);
        viewImgBackList = null;

        this.target = null;
    }
}
