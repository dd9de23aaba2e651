/*
 * ButterKnife binding that sets the activity's recycler, empty layout and swipe container fields
 * from the content view, with no click listeners. unbind nulls them and throws if called a second
 * time.
 */
package com.ixterel.taimusic;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavorAudioActivity_ViewBinding implements Unbinder {
  private FavorAudioActivity target;

  public FavorAudioActivity_ViewBinding(FavorAudioActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the content view lacks the id, so channel_list
    // must contain all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FavorAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEmptyLayout = null;
    target.mSwipeLayout = null;
  }
}
