// Stand-in for Crashlytics' session reporting coordinator (not served): the owner of the report-enqueue callback.
package com.google.firebase.crashlytics.internal.common;

public final class SessionReportingCoordinator {
}
