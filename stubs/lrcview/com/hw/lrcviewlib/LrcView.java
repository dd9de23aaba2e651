// Replacement for com.hw.lrcviewlib, which no registry serves: written from this app's callers.
package com.hw.lrcviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows lyrics rows with the row at the current time highlighted in the centre, rows before it
 * above and rows after it below. The current row's text is also the view's content description.
 */
public class LrcView extends View {
    private final h setting = new h();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<d_2> rows = new ArrayList<>();
    private int current = -1;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public h getLrcSetting() {
        return setting;
    }

    public void setLrcData(List<d_2> data) {
        rows = data;
        invalidate();
    }

    /** Clears the rows and the current time. */
    public void a() {
        rows = new ArrayList<>();
        current = -1;
        setContentDescription(null);
        invalidate();
    }

    /** Moves to the given time: the last row whose time has come is highlighted. */
    public void b(int millis) {
        int index = -1;
        while (index + 1 < rows.size() && rows.get(index + 1).time <= millis) {
            index++;
        }
        current = index;
        setContentDescription(index < 0 ? null : rows.get(index).text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getHeight() / 2f;
        paint.setColor(setting.lineColor);
        canvas.drawLine(setting.horizontalPadding, centre, getWidth() - setting.horizontalPadding, centre, paint);
        for (int i = 0; i < rows.size(); i++) {
            boolean now = i == current;
            float y = centre + (i - Math.max(current, 0)) * (setting.normalTextSize + setting.rowPadding);
            if (y < setting.verticalPadding || y > getHeight() - setting.verticalPadding) {
                continue;
            }
            paint.setTextSize(setting.normalTextSize);
            if (now) {
                float timeWidth = paint.measureText(rows.get(i).timeText);
                paint.setColor(setting.timeColor);
                canvas.drawText(rows.get(i).timeText, getWidth() - setting.horizontalPadding - timeWidth, y, paint);
                // The current row shrinks where it would run into its time tag.
                paint.setTextSize(setting.highlightTextSize);
                float room = getWidth() - 3 * setting.horizontalPadding - timeWidth;
                float textWidth = paint.measureText(rows.get(i).text);
                if (textWidth > room) {
                    paint.setTextSize(setting.highlightTextSize * room / textWidth);
                }
            }
            paint.setColor(now ? setting.highlightColor : setting.normalColor);
            canvas.drawText(rows.get(i).text, setting.horizontalPadding, y, paint);
        }
    }
}
