// Stand-in for the state of DataTransport's WorkInitializer (transport-runtime keeps its fields private): the event store whose active contexts it schedules, and the scheduler.
package datatransport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class WorkInitializerState {
    public EventStore store;
    public WorkScheduler scheduler;
}
