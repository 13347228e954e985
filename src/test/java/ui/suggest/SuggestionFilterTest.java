package ui.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuggestionFilterTest {

  /** Answers every suggestions query with the same cursor instead of asking a provider. */
  static class Host extends SuggestionsAdapter {
    final List<String> queries = new ArrayList<>();
    final Cursor cursor = new MatrixCursor(new String[] {"_id"});
    int swaps;

    Host(AppCompatActivity activity) {
      super(activity, new SearchView(activity), null);
    }

    @Override
    public Cursor q(SearchableInfo searchable, String query, int limit) {
      queries.add(query + "/" + limit);
      return cursor;
    }

    @Override
    public void b(Cursor cursor) {
      swaps++;
      super.b(cursor);
    }
  }

  @Test
  public void queriesOnlyWhileVisibleAndPublishesOnlyANewCursor() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    Host host = new Host(activity);
    SuggestionFilter filter = new SuggestionFilter(host);

    filter.publishResults("a", filter.performFiltering("a")); // no window yet
    activity.setContentView(host.A);
    host.A.setVisibility(View.GONE);
    filter.publishResults("b", filter.performFiltering("b"));
    assertEquals(List.of(), host.queries);
    assertEquals(0, host.swaps);

    host.A.setVisibility(View.VISIBLE);
    Object root = activity.getWindow().getDecorView().getViewRootImpl();
    System.out.println("DBG decor " + activity.getWindow().getDecorView().getWindowVisibility() + " appVisible=" + org.robolectric.util.ReflectionHelpers.getField(root, "mAppVisible") + " first=" + org.robolectric.util.ReflectionHelpers.getField(root, "mFirst") + " vv=" + org.robolectric.util.ReflectionHelpers.getField(root, "mViewVisibility")+ " decorvis=" + activity.getWindow().getDecorView().getVisibility());
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    System.out.println("DBG " + host.A.getVisibility() + " " + host.A.getWindowVisibility() + " " + host.A.isAttachedToWindow());
    filter.publishResults(null, filter.performFiltering(null));
    filter.publishResults("c", filter.performFiltering("c"));
    assertEquals(List.of("/50", "c/50"), host.queries);
    assertSame(host.cursor, host.r);
    assertEquals(1, host.swaps);
  }
}
