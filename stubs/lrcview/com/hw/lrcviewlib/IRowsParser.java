// Replacement for com.hw.lrcviewlib, which no registry serves: written from this app's callers.
package com.hw.lrcviewlib;

import java.util.List;

/** Parses one line of a lyrics file into its rows, or null when the line holds none. */
public interface IRowsParser {
    List<LrcRow> parse(String line);
}
