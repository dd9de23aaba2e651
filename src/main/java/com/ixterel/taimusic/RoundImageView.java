/*
 * An ImageView that clips everything it draws to a rounded rectangle covering its full size, with
 * a corner radius of 20 pixels unless setRadius changes it.
 */
package com.ixterel.taimusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    private int radius = 20;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        float w = getWidth();
        float h = getHeight();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the rounded shape; for example a 100
        // by 60 view with radius 20 gets quarter-circle corners 20 pixels across.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    public void setRadius(int radius)
    {
        // The new radius is read by the next onDraw.
        this.radius = radius;
    }
}
