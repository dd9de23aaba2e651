/*
 * ButterKnife binding for one audio row. The constructor finds the card, title, channel and
 * equalizer views in the inflated row, stores them on the holder, and sends card clicks to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.ixterel.taimusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioListAdapter$AudioListViewHolder_ViewBinding implements Unbinder {
  private AudioListAdapter.AudioListViewHolder target;

  private View cardView;

  public AudioListAdapter$AudioListViewHolder_ViewBinding(final AudioListAdapter.AudioListViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the row
    // layout lacks card_view.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view' and method 'onViewClicked'");
    target.card_view = Utils.castView(view, R.id.card_view, "field 'card_view'", CardView.class);
    // Kept separately so unbind can still detach the listener after the holder's card_view field
    // is nulled.
    cardView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    target.channel_txt = Utils.findRequiredViewAsType(source, R.id.channel_txt, "field 'channel_txt'", TextView.class);
    target.iv_play_eq = Utils.findRequiredViewAsType(source, R.id.iv_play_eq, "field 'iv_play_eq'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioListAdapter.AudioListViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.message_txt = null;
    target.channel_txt = null;
    target.iv_play_eq = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}
