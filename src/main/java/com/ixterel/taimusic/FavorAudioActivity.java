/*
 * Shows every Audio row saved in the greenDAO database, reusing the channel_list layout and
 * AudioListAdapter. The rows are read once in onCreate, and the empty layout appears when there
 * are none. Pull-to-refresh only stops its spinner and does not reload.
 */
package com.ixterel.taimusic;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterel.taimusic.entity.Audio;

import java.util.List;

public class FavorAudioActivity extends AppCompatActivity {

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_list);
        ButterKnife.bind(this);

        setTitle(R.string.str_favor);

        // loadAll runs synchronously on the main thread and needs the DaoSession that App.onCreate
        // opened.
        List<Audio> list = App.getDaoSession().getAudioDao().loadAll();


        AudioListAdapter adapter = new AudioListAdapter(FavorAudioActivity.this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Passing this activity as the adapter's context means taps do not start playback here.
        adapter.setAudioList(list, 1);

        recyclerView.setAdapter(adapter);

        // Checked only once, because the list is never reloaded.
        if (list.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ends the refresh animation as soon as it starts.
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);

                }
            }
        });
    }
}
