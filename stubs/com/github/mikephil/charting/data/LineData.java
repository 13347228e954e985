// Stand-in for MPAndroidChart's LineData: a single series of entries.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<Entry> entries = new ArrayList<>();

    public void addEntry(Entry e) {
        entries.add(e);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
