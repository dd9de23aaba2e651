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
    private final LrcViewSetting setting = new LrcViewSetting();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LrcRow> rows = new ArrayList<>();
    private int current = -1;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcViewSetting getLrcSetting() {
        return setting;
    }

    /** Shows these rows, none of them current until a time is given. */
    public void setLrcData(List<LrcRow> data) {
        rows = data;
        current = -1;
        setContentDescription(null);
        invalidate();
    }

    /** Draws again with the settings as they now stand. */
    public void commitLrcSettings() {
        invalidate();
    }

    /** Moves to the given time: the last row whose time has come is highlighted. */
    public void smoothScrollToTime(long millis) {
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
        paint.setColor(setting.selectLineColor);
        canvas.drawLine(setting.rowPadding, centre, getWidth() - setting.rowPadding, centre, paint);
        for (int i = 0; i < rows.size(); i++) {
            boolean now = i == current;
            float y = centre + (i - Math.max(current, 0)) * (setting.normalRowTextSize + setting.linePadding);
            if (y < setting.rowPadding || y > getHeight() - setting.rowPadding) {
                continue;
            }
            paint.setTextSize(now ? setting.timeTextSize : setting.normalRowTextSize);
            if (now) {
                float timeWidth = paint.measureText(rows.get(i).timeText);
                paint.setColor(setting.timeTextColor);
                canvas.drawText(rows.get(i).timeText, getWidth() - setting.rowPadding - timeWidth, y, paint);
                // The current row shrinks where it would run into its time tag.
                paint.setTextSize(setting.heightLightRowTextSize);
                float room = getWidth() - 3 * setting.rowPadding - timeWidth;
                float textWidth = paint.measureText(rows.get(i).text);
                if (textWidth > room) {
                    paint.setTextSize(setting.heightLightRowTextSize * room / textWidth);
                }
            }
            paint.setColor(now ? setting.heightRowColor : setting.normalRowColor);
            canvas.drawText(rows.get(i).text, setting.rowPadding, y, paint);
        }
    }
}
