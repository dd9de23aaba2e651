/*
 * Shows Audio rows and tags each card with its row position. A tap reads that tag back, hands this
 * adapter's list to MainActivity as the shared static playlist, plays the tapped item, shows an
 * interstitial and records the tapped index. On bind, the row whose index equals that recorded
 * index shows a running equalizer animation, but only while MainActivity is playing the channel
 * this list was loaded from.
 */
package com.ixterel.taimusic;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixterel.taimusic.ads.BiddingInterstitialUtils;
import com.ixterel.taimusic.ads.InterstitialUtils;
import com.ixterel.taimusic.entity.Audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists Audio rows. Binding and clicks cast context to MainActivity for play state, channel names
 * and playback; with another context (FavorAudioActivity) the rows only show their titles.
 */
public class AudioListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by reference in setAudioList, so the caller's list is the one read here and, after
     * a tap, the one shared as MainActivity.playlist.
     */
    private List<Audio> audioList = new ArrayList<>();
    private Context context;

    public AudioListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return audioList.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AudioListViewHolder) holder).bindItem(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_layout, parent, false);

        return new AudioListViewHolder(view);
    }

    /**
     * Stores the list without copying and rebinds every row, so the caller's later changes to the
     * list appear on the next bind.
     */
    public void setAudioList(List<Audio> list, int dest) {
        audioList = list;

        notifyDataSetChanged();
    }

    class AudioListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView card_view;
        @BindView(R.id.message_txt)
        TextView message_txt;
        @BindView(R.id.channel_txt)
        TextView channel_txt;

        @BindView(R.id.iv_play_eq)
        ImageView iv_play_eq;

        AudioListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindItem(final int position) {
            // A null or empty list leaves the recycled row showing whatever it held before.
            if (audioList == null || audioList.size() == 0) {
                return;
            }
            Audio audio = audioList.get(position);

            message_txt.setText(audio.getTitle());
            // This position tag is what onViewClicked reads back to find the tapped Audio.
            card_view.setTag(position);

              // Example: after a tap on row 2 in a list loaded for channel 5, playlistIndex is 2
              // and the stored position is 5. Row 2 animates only while playing and while the
              // current channel id is also 5, so index 2 in another channel's list stays plain.
              if (context instanceof MainActivity && position == MainActivity.playlistIndex && ((MainActivity) context).isPlaying() && ((MainActivity) context).getStoredPosition() == ((MainActivity) context).getCurrentChannelId()) {
                iv_play_eq.setVisibility(View.VISIBLE);
                  // Started here because an AnimationDrawable shows only its first frame until
                  // start is called.
                  AnimationDrawable d = (AnimationDrawable) context.getDrawable(R.drawable.music_play_animated);
                  d.start();
                  iv_play_eq.setImageDrawable(d);
            } else
                  iv_play_eq.setVisibility(View.GONE);

            if (context instanceof MainActivity)
                channel_txt.setText(((MainActivity) context).getChannelName(audio.getChannelid()));
        }


        @OnClick(R.id.card_view)
        public void onViewClicked(View view) {

            if (view.getId() == R.id.card_view && context instanceof MainActivity) {
                // The tag is the row position set in bindItem, not an id.
                int itemPosition = (int) view.getTag();
                Audio audio = audioList.get(itemPosition);

                // Hands over this adapter's list by reference before playAudio runs.
                MainActivity.playlist = audioList;
                ((MainActivity) context).playAudio(audio);
                ((MainActivity) context).updatePlayerUi();


                // AdConfig.biddingEnabled picks the bidding interstitial, as MainActivity set it up.
                // Both close listeners do nothing.
                if (AdConfig.biddingEnabled)
                    BiddingInterstitialUtils.getSharedInstance().showInterstitialAd(new BiddingInterstitialUtils.AdCloseListenner() {
                        @Override
                        public void onAdClosed() {

                        }
                    });
                else
                    InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListenner() {
                        @Override
                        public void onAdClosed() {

                        }
                    });

                // Set after playAudio and updatePlayerUi, so both still see the previous index.
                MainActivity.playlistIndex = itemPosition;
            }

        }
    }
}
