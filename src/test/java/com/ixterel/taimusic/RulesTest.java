/*
 * Checks rules that need no screen. LyricsCallback turns LRC lines into timed rows; a tag-only
 * line gives null, and a line with several time tags gives a row for each tag. Channel's natural
 * order sorts by video count, largest first. The audio and channel fetches of AppStartupTask each
 * emit one parsed page.
 */
package com.ixterel.taimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hw.lrcviewlib.LrcDataBuilder;
import com.hw.lrcviewlib.LrcRow;
import com.hw.lrcviewlib.LrcView;
import com.ixterel.taimusic.entity.Audio;
import com.ixterel.taimusic.entity.BaseListInfo;
import com.ixterel.taimusic.entity.Channel;
import com.ixterel.taimusic.network.http.api.service.AppStartupTask;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class RulesTest extends AppTestBase {

    @Test
    public void lyricsLinesBecomeTimedRows() {
        LyricsCallback parser = new LyricsCallback();
        assertNull(parser.parse("[ti:Made-up lyrics two]"));
        LrcView view = new LrcView(App.getAppContext(), null);
        // lyrics_2.lrc: "[00:12.00][00:36.00]Sing it once and sing it twice", "[00:18.50]Tea is warm and so are you", ...
        view.setLrcData(new LrcDataBuilder().BuiltFromAssets(App.getAppContext(), "lyrics_2.lrc", parser));
        // These are boundary times. 18499 ms still shows the 12 s line and 18500 ms shows the 18.5
        // s line. 36000 ms brings back the first line through its second time tag.
        int[] times = {18499, 18500, 35999, 36000};
        String[] texts = {"Sing it once and sing it twice", "Tea is warm and so are you", "Morning comes too soon",
                "Sing it once and sing it twice"};
        for (int i = 0; i < times.length; i++) {
            view.smoothScrollToTime(times[i]);
            assertEquals(texts[i], view.getContentDescription());
        }
        // A three-digit fraction is read as milliseconds, so [01:02.250] is 62,250 ms; [01:03]
        // with no fraction is 63,000 ms. Before the first row no line shows, so the description is
        // null.
        List<LrcRow> rows = new ArrayList<>(parser.parse("[01:02.250]Millis"));
        rows.addAll(parser.parse("[01:03]Whole"));
        view.setLrcData(rows);
        view.smoothScrollToTime(62249);
        assertNull(view.getContentDescription());
        view.smoothScrollToTime(62250);
        assertEquals("Millis", view.getContentDescription());
        view.smoothScrollToTime(63000);
        assertEquals("Whole", view.getContentDescription());
    }

    @Test
    public void channelsSortLargestFirstWithEqualCounts() {
        List<Channel> channels = new ArrayList<>();
        // A fixed seed and counts 0–4 give 200 channels with many ties; only the descending order
        // is checked, not the order among equal counts.
        Random random = new Random(200);
        for (int i = 0; i < 200; i++) {
            Channel channel = new Channel();
            channel.setVideocount(random.nextInt(5));
            channels.add(channel);
        }
        Collections.sort(channels);
        for (int i = 1; i < channels.size(); i++) {
            assertTrue(channels.get(i - 1).getVideocount() >= channels.get(i).getVideocount());
        }
    }

    @Test
    public void backendRepliesParseIntoPagedLists() throws Exception {
        TestObserver<BaseListInfo<Audio>> audios = AppStartupTask.fetchAudios(1, 2, 12).test();
        TestObserver<BaseListInfo<Channel>> channels = AppStartupTask.fetchChannels(0, 200, 3).test();
        // Waits until each observer has received its single page.
        waitFor(() -> audios.valueCount() == 1 && channels.valueCount() == 1);
        BaseListInfo<Audio> page = audios.values().get(0);
        assertEquals("200", page.getCode());
        assertEquals(2, page.getData().size());
        Audio audio = page.getData().get(0);
        assertEquals(1006, audio.getAudioid());
        assertEquals("Fishing Boat Song", audio.getTitle());
        assertEquals("pL6dS0aZ9wK", audio.getVideourl());
        assertEquals("lyrics_1", audio.getIntroduction());
        // Date.getYear counts from 1900, so the year 2020 reads as 120.
        assertEquals(2020 - 1900, audio.getCreateTime().getYear());
        assertEquals(4, channels.values().get(0).getData().size());
        for (Channel channel : channels.values().get(0).getData()) {
            // Every channel carries the apptype passed to the fetch, 3.
            assertEquals(3, channel.getApptype());
        }
    }
}
