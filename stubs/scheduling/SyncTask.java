// Stand-in for Google DataTransport's uploader: the parts an upload runs with.
package scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

import backend.BackendLookup;
import store.RecordStore;
import store.StatsStore;
import sync.SyncGuard;
import timing.TimeSource;

public final class SyncTask {
  public final Context context;
  public final BackendLookup backends;
  public final RecordStore records;
  public final TaskScheduler scheduler;
  public final Executor executor;
  public final SyncGuard guard;
  public final TimeSource clock;
  public final TimeSource uptimeClock;
  public final StatsStore stats;

  public SyncTask(Context context, BackendLookup backends, RecordStore records, TaskScheduler scheduler,
      Executor executor, SyncGuard guard, TimeSource clock, TimeSource uptimeClock, StatsStore stats) {
    this.context = context;
    this.backends = backends;
    this.records = records;
    this.scheduler = scheduler;
    this.executor = executor;
    this.guard = guard;
    this.clock = clock;
    this.uptimeClock = uptimeClock;
    this.stats = stats;
  }
}
