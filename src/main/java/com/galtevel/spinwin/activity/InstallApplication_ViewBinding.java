/*
 * Connects an InstallApplication's view fields to the views in its layout and sends back-button
 * taps to its onclickBack, then breaks those links on unbind. The constructor finds each required
 * view by id in source, assigns it to the target's field and puts a debouncing listener on
 * imgBackList. unbind sets those fields to null, removes the listener and clears target.
 */
package com.galtevel.spinwin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevel.spinwin.R;

public class InstallApplication_ViewBinding<T extends InstallApplication> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View imgBackListView;

    @UiThread
    public InstallApplication_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the description text is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        imgBackListView = view;
        // The debouncing listener ignores further taps that come in before the first one has been
        // handled, so onclickBack runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBack();
            }
        });
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBackList = null;
        target.txtAppbarList = null;
        target.recycler_view1 = null;

        imgBackListView.setOnClickListener(null);
        imgBackListView = null;

        this.target = null;
    }
}
