/*
 * Connects MainActivity to its layout. The constructor looks up contentview_main in the given
 * view, or in the window's decor view, and assigns it to mMainContent as an FBottomNavigationView.
 * unbind clears that field and the target, and a second call throws IllegalStateException.
 */
package com.obtania.f2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtania.f2.R;
import com.obtania.f2.widget.FBottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.contentview_main, "field 'mMainContent'", FBottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
  }
}
