// Replacement for com.hw.lrcviewlib, which no registry serves: written from this app's callers.
package com.hw.lrcviewlib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Loads lyrics rows from an asset file. */
public class LrcDataBuilder {

    /** Every row the parser finds in the asset's lines, sorted by time; none when it is absent. */
    public List<LrcRow> BuiltFromAssets(Context context, String assetName, IRowsParser parser) {
        List<LrcRow> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(assetName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                List<LrcRow> lineRows = parser.parse(line);
                if (lineRows != null) {
                    rows.addAll(lineRows);
                }
            }
        } catch (IOException e) {
            return rows;
        }
        Collections.sort(rows, new Comparator<LrcRow>() {
            @Override
            public int compare(LrcRow x, LrcRow y) {
                return Long.compare(x.time, y.time);
            }
        });
        return rows;
    }
}
