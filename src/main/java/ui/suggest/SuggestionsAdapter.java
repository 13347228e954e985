package ui.suggest;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.widget.SearchView;

/**
 * The search suggestions host that SuggestionFilter works for (appcompat keeps its own
 * SuggestionsAdapter package-private).
 */
public class SuggestionsAdapter implements SuggestionFilter.SuggestionHost {

    public final Context context;
    public final SearchView searchView;
    public final SearchableInfo searchable;
    public Cursor cursor;

    public SuggestionsAdapter(Context context, SearchView searchView, SearchableInfo searchable) {
        this.context = context;
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * The text a suggestion stands for: its query column, else its first line of text.
     */
    public CharSequence convertToString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
        if (column < 0) {
            column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        }
        return column < 0 ? null : cursor.getString(column);
    }

    /**
     * Asks the searchable's suggestions provider for query, at most limit rows.
     */
    public Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query, int limit) {
        String authority = searchable == null ? null : searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority);
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[] {query};
        } else {
            uri.appendPath(query);
        }
        if (limit > 0) {
            uri.appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, String.valueOf(limit));
        }
        return context.getContentResolver().query(uri.build(), null, selection, selectionArgs, null);
    }

    /**
     * Shows cursor in place of the current one, which is closed.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = this.cursor;
        this.cursor = cursor;
        if (old != null && old != cursor) {
            old.close();
        }
    }
}
