/*
 * Looks up FollowGuideDialog's two layouts and two images in a source view, writes them into its
 * public fields, and sends taps on both layouts to its onClick. unbind clears those fields and the
 * click listeners, and it works only once.
 */
package com.obtania.f2.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtania.f2.R;

public class FollowGuideDialog_ViewBinding implements Unbinder {
    private FollowGuideDialog target;

    private View view7f0900e0;
    private View view7f0900e1;

    @UiThread
    public FollowGuideDialog_ViewBinding(FollowGuideDialog target) {
        // Uses the dialog's window decor view as the source, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowGuideDialog_ViewBinding(final FollowGuideDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.followguide_mainlayout1, "field 'mGuideLayout1' and method 'onClick'");
        target.mGuideLayout1 = view;
        view7f0900e0 = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.followguide_mainlayout2, "field 'mGuideLayout2' and method 'onClick'");
        target.mGuideLayout2 = view;
        view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGuideImage1 = Utils.findRequiredViewAsType(source, R.id.followguide_layout1_view1, "field 'mGuideImage1'", ImageView.class);
        target.mGuideImage2 = Utils.findRequiredViewAsType(source, R.id.followguide_layout2_view1, "field 'mGuideImage2'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FollowGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mGuideLayout1 = null;
        target.mGuideLayout2 = null;
        target.mGuideImage1 = null;
        target.mGuideImage2 = null;

        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
    }
}
