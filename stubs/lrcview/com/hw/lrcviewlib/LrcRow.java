// Replacement for com.hw.lrcviewlib, which no registry serves: written from this app's callers.
package com.hw.lrcviewlib;

/** One lyrics row: its text, its time tag as written and that time in milliseconds. */
public class LrcRow {
    final String text;
    final String timeText;
    final long time;

    public LrcRow(String text, String timeText, long time) {
        this.text = text;
        this.timeText = timeText;
        this.time = time;
    }
}
