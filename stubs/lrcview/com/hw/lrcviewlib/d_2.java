// Replacement for com.hw.lrcviewlib, which no registry serves: written from this app's callers.
package com.hw.lrcviewlib;

/** One lyrics row: its text, its time tag as written and that time in milliseconds. */
public class d_2 {
    final String text;
    final String timeText;
    final long time;

    public d_2(String text, String timeText, long time) {
        this.text = text;
        this.timeText = timeText;
        this.time = time;
    }
}
