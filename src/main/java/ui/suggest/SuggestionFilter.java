package ui.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import ui.suggest.SuggestionsAdapter;

/**
 * Performs the query in performFiltering and hands the cursor over in publishResults. The host
 * must be a SuggestionsAdapter, or every cast here throws ClassCastException.
 */
public class SuggestionFilter extends Filter {

    public interface SuggestionHost {

    }

    public SuggestionHost host;

    public SuggestionFilter(SuggestionHost host) {
        this.host = host;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return ((SuggestionsAdapter) host).convertToString((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) host;

        final FilterResults results = new FilterResults();
        // A null constraint runs the query with an empty string.
        String query = (constraint == null) ? "" : constraint.toString();
        Cursor cursor = null;

        // The query runs only while the search view and its window are both visible. Otherwise no
        // cursor is made, and the result is count 0 with null values.
        if(adapter.searchView.getVisibility() == View.VISIBLE && adapter.searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.getSearchManagerSuggestions(adapter.searchable, query, 50);
                // Touch the cursor before handing it over.
                if (cursor != null) {
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }

        // If anything was found, set the results and return
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((SuggestionsAdapter) host).cursor;

        // A null result, or the cursor already shown, leaves the adapter untouched.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter) host).changeCursor((Cursor) results.values);
        }
    }
}
