/*
 * Binds HomeFragment's three annotated view fields from an inflated layout and clears them again;
 * the Unbinder that ButterKnife.bind returns is this object. The constructor looks up each id
 * under source, and the required lookups fail when an id is missing or, for the typed ones, has
 * the wrong class. unbind nulls the fields and throws IllegalStateException if called a second
 * time.
 */
package com.obtania.f2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obtania.f2.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_f2videoplaer_recyclerview, "field 'mVideoRecyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredView(source, R.id.search, "field 'searchView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mVideoRecyclerView = null;
    target.searchView = null;
  }
}
