// Stand-in for Firebase Messaging's in-app service connection (not served): a bind request, finished through its task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class WithinAppServiceConnection {
    private WithinAppServiceConnection() {
    }

    public static final class BindRequest {
        /**
         * Completes when the request is finished.
         */
        public final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        /**
         * Finishes the request.
         */
        public void finish() {
            taskCompletionSource.trySetResult(null);
        }
    }
}
