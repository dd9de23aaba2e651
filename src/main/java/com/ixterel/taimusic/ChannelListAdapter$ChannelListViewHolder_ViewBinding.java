/*
 * ButterKnife binding for one channel row. It stores the card, name text and icon views on the
 * holder and sends card clicks to onViewClicked. unbind nulls them, detaches the listener, and
 * throws if called a second time.
 */
package com.ixterel.taimusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelListAdapter$ChannelListViewHolder_ViewBinding implements Unbinder {
  private ChannelListAdapter.ChannelListViewHolder target;

  private View cardView;

  public ChannelListAdapter$ChannelListViewHolder_ViewBinding(
      final ChannelListAdapter.ChannelListViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if list_item_channel has no card_view.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view' and method 'onViewClicked'");
    target.card_view = Utils.castView(view, R.id.card_view, "field 'card_view'", CardView.class);
    // Kept separately so unbind can clear the listener after the holder field is nulled.
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    target.iv_list_icon = Utils.findRequiredViewAsType(source, R.id.iv_list_icon, "field 'iv_list_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelListAdapter.ChannelListViewHolder target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.message_txt = null;
    target.iv_list_icon = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}
