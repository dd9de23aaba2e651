// Replacement for com.hw.lrcviewlib, which no registry serves: written from this app's callers.
package com.hw.lrcviewlib;

import android.graphics.Color;

/** How an LrcView draws: text sizes, colours and paddings in pixels. */
public class h {
    int rowPadding = 20;
    int normalColor = Color.GRAY;
    int horizontalPadding = 20;
    int highlightColor = Color.WHITE;
    int normalTextSize = 30;
    int timeColor = Color.WHITE;
    int highlightTextSize = 40;
    int lineColor = Color.DKGRAY;
    int verticalPadding = 20;

    /** Space between rows. */
    public void a(int px) {
        rowPadding = px;
    }

    /** Colour of the other rows. */
    public void b(int color) {
        normalColor = color;
    }

    /** Left and right padding. */
    public void c(int px) {
        horizontalPadding = px;
    }

    /** Colour of the row at the current time. */
    public void d(int color) {
        highlightColor = color;
    }

    /** Text size of the other rows. */
    public void e(int size) {
        normalTextSize = size;
    }

    /** Colour of the current row's time tag. */
    public void f(int color) {
        timeColor = color;
    }

    /** Text size of the row at the current time. */
    public void g(int size) {
        highlightTextSize = size;
    }

    /** Colour of the line through the centre. */
    public void h(int color) {
        lineColor = color;
    }

    /** Top and bottom padding. */
    public void i(int px) {
        verticalPadding = px;
    }
}
