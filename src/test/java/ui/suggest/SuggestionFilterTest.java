/*
 * Tests that SuggestionFilter asks its adapter for suggestions only while both the search view and
 * its window are visible. It also checks that the filter hands the adapter a cursor only when it
 * differs from the one already held.
 */
package ui.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuggestionFilterTest {
  /**
   * Host's SearchView reports this as its window visibility, so the test can show and hide the
   * window without attaching it.
   */
  int windowVisibility = View.GONE;

  /** Answers every suggestions query with the same cursor instead of asking a provider. */
  class Host extends SuggestionsAdapter {
    final List<String> queries = new ArrayList<>();
    final Cursor answer = new MatrixCursor(new String[] {"_id"});
    /**
     * Counts changeCursor calls, so the test can tell a published cursor from a skipped one.
     */
    int swaps;

    Host(ContextThemeWrapper context) {
      super(context, new SearchView(context) {
        @Override
        public int getWindowVisibility() {
          return windowVisibility;
        }
      }, null);
    }

    @Override
    public Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query, int limit) {
      // A null constraint recorded as /50 shows it arrived here as empty text; a null would have
      // recorded null/50.
      queries.add(query + "/" + limit);
      return answer;
    }

    @Override
    public void changeCursor(Cursor cursor) {
      swaps++;
      super.changeCursor(cursor);
    }
  }

  @Test
  public void queriesOnlyWhileVisibleAndPublishesOnlyANewCursor() {
    Host host = new Host(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat));
    SuggestionFilter filter = new SuggestionFilter(host);

    filter.publishResults("a", filter.performFiltering("a")); // window not shown
    windowVisibility = View.VISIBLE;
    host.searchView.setVisibility(View.GONE);
    filter.publishResults("b", filter.performFiltering("b"));
    assertEquals(List.of(), host.queries);
    assertEquals(0, host.swaps);

    host.searchView.setVisibility(View.VISIBLE);
    filter.publishResults(null, filter.performFiltering(null));
    filter.publishResults("c", filter.performFiltering("c"));
    // Only the two calls made while both views were visible queried, each with a limit of 50.
    assertEquals(List.of("/50", "c/50"), host.queries);
    assertSame(host.answer, host.cursor);
    // The answer cursor was set once; publishing the same cursor again did not swap it.
    assertEquals(1, host.swaps);
  }
}
