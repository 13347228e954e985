// Stand-in for Firebase Messaging's in-app service connection (not served): a bind request, finished through its task.
package ca;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class m0_2 {
    private m0_2() {
    }

    public static final class a_2 {
        /**
         * Completes when the request is finished.
         */
        public final TaskCompletionSource<Void> a = new TaskCompletionSource<>();

        /**
         * Finishes the request.
         */
        public void b() {
            a.trySetResult(null);
        }
    }
}
