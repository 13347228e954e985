// Stand-in for Crashlytics' common utilities (not served): the executor that task continuations run on.
package d9;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private l0_2() {
    }
}
