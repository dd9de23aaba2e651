package com.ixterel.taimusic;

import android.util.Log;

import com.hw.lrcviewlib.IRowsParser;
import com.hw.lrcviewlib.LrcRow;

import java.util.ArrayList;
import java.util.List;

public class LyricsCallback implements IRowsParser {
    private String TAG = "DefaultLrcRowsParser";

    /**
     * Accepts "mm:ss.xx", "mm:ss.xxx" or "mm:ss" once '.' is turned into ':'. Two fraction digits
     * are hundredths and three are milliseconds: "01:02.50" becomes 60000 + 2000 + 500 = 62500 ms.
     * A non-numeric field throws, and the caller catches it.
     */
    private long parseTimeToMillis(String timeStr) {
        long millis = 0;

        String[] tempStr = timeStr.replace('.', ':').split(":");
        if (tempStr.length == 3) {
            millis += Integer.valueOf(tempStr[0]) * 60 * 1000;
            millis += Integer.valueOf(tempStr[1]) * 1000;
            millis += Integer.valueOf(tempStr[2]) * (tempStr[2].length() == 2 ? 10 : 1);
        } else {
            millis += Integer.valueOf(tempStr[0]) * 60 * 1000;
            millis += Integer.valueOf(tempStr[1]) * 1000;
        }

        return millis;
    }

    /**
     * Returns the result of parsing the lyrics, returns null means parsing
     * failure.
     */
    @Override
    public List<LrcRow> parse(String content) {
        try {
            //兼容不规范的行格式
            if (((content.indexOf("[") == 0 && (content.indexOf("]") == 9)) || (content.indexOf("[") == 0 && (content.indexOf("]") == 6))) || (content.indexOf("[") == 0 && (content.indexOf("]") == 10))) {
                String text = content.substring(content.lastIndexOf("]") + 1, content.length());
                // Each tag of "[00:01.00][00:05.00]text" becomes its own row with the same text.
                // Brackets are turned into '-', and the empty pieces this leaves in the split are
                // skipped.
                String tag = content.substring(0, content.lastIndexOf("]") + 1).replace("[", "-").replace("]", "-");
                String[] times = tag.split("-");
                List<LrcRow> rows = new ArrayList<>();
                for (String temp : times) {
                    if (temp.trim().length() == 0)
                        continue;

                    rows.add(new LrcRow(text, temp, parseTimeToMillis(temp)));
                }
                return rows;
            }
            // null marks both a non-lyric line and a parse failure.
            return null;
        } catch (Exception ex) {
            Log.e(TAG, "createRows exception:" + ex.getMessage());
            return null;
        }
    }

}
