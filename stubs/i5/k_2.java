// Stand-in for DataTransport's WorkInitializer (transport-runtime keeps its fields private): the event store whose active contexts it schedules, and the scheduler.
package i5;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class k_2 {
    public EventStore store;
    public WorkScheduler scheduler;
}
