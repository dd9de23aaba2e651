/*
 * Lists channels, each showing its name and an icon found by name among the app's mipmap
 * resources. Each card is tagged with its channel id. A tap passes that id to the hosting
 * MainActivity, which loads the channel's audios and stores the id as the stored position that
 * AudioListAdapter compares with the current channel id.
 */
package com.ixterel.taimusic;

import android.content.Context;
import android.util.Log;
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

import com.ixterel.taimusic.entity.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter {

    private List<Channel> channelList = new ArrayList<>();
    private Context context;

    public ChannelListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return channelList.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChannelListViewHolder) holder).bindItem(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_channel, parent, false);

        return new ChannelListViewHolder(view);
    }

    public void setChannelList(List<Channel> list, int dest) {
        channelList = list;

        notifyDataSetChanged();
    }

    class ChannelListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView card_view;
        @BindView(R.id.message_txt)
        TextView message_txt;
        @BindView(R.id.iv_list_icon)
        ImageView iv_list_icon;

        ChannelListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindItem(final int position) {
            // A null or empty list leaves the recycled row unchanged.
            if (channelList == null || channelList.size() == 0) {
                return;
            }

            Channel channel = channelList.get(position);

            message_txt.setText(channel.getName());

            // The tag holds the channel id, not the row position as in AudioListAdapter.
            card_view.setTag(channel.getChannelid());

            if (channel.getImageurl() != null) {
                try {

                    // If setImageResource throws, the exception is logged and the row keeps its
                    // previous icon.
                    iv_list_icon.setImageResource(getMipmapResId(channel.getImageurl()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Main", e.toString());
                }
            } else {
                // A channel with no image URL falls back to the launcher icon.
                iv_list_icon.setImageResource(R.mipmap.ic_launcher);
            }
        }


        @OnClick(R.id.card_view)
        public void onViewClicked(View view) {

            // The context must be MainActivity, since any other host makes the cast throw
            // ClassCastException. loadAudios runs before setStoredPosition receives the same
            // channel id.
            if (view.getId() == R.id.card_view) {
                ((MainActivity) context).loadAudios((int) view.getTag());
                ((MainActivity) context).setStoredPosition((int) view.getTag());

            }

        }

    }

    /**
     * getIdentifier looks the name up among this app's mipmaps and returns 0 when none matches;
     * for example "ic_launcher" yields R.mipmap.ic_launcher.
     */
    public int getMipmapResId(String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
