// Replacement for com.hw.lrcviewlib, which no registry serves: written from this app's callers.
package com.hw.lrcviewlib;

import android.graphics.Color;

/** How an LrcView draws: text sizes and paddings in pixels, and colours. */
public class LrcViewSetting {
    int linePadding = 40;
    int rowPadding = 20;
    int normalRowColor = Color.GRAY;
    int normalRowTextSize = 30;
    int heightRowColor = Color.WHITE;
    int heightLightRowTextSize = 40;
    int timeTextColor = Color.WHITE;
    int timeTextSize = 30;
    int selectLineColor = Color.DKGRAY;

    /** Text size of the rows other than the current one. */
    public void setNormalRowTextSize(int size) {
        normalRowTextSize = size;
    }

    /** Colour of the row at the current time. */
    public void setHeightRowColor(int color) {
        heightRowColor = color;
    }

    /** Text size of the row at the current time. */
    public void setHeightLightRowTextSize(int size) {
        heightLightRowTextSize = size;
    }

    /** Colour of the current row's time tag. */
    public void setTimeTextColor(int color) {
        timeTextColor = color;
    }

    /** Text size of the current row's time tag. */
    public void setTimeTextSize(int size) {
        timeTextSize = size;
    }

    /** Colour of the line through the centre. */
    public void setSelectLineColor(int color) {
        selectLineColor = color;
    }

    // This replacement has no dragging to seek, so the line text and the row under a drag that
    // these three style are never drawn.
    public void setSelectLineTextSize(int size) {
    }

    public void setTrySelectRowTextSize(int size) {
    }

    public void setTrySelectRowColor(int color) {
    }
}
