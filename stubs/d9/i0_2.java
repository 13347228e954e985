// Stand-in for Crashlytics' session reporting coordinator (not served): the owner of the report-enqueue callback.
package d9;

public final class i0_2 {
}
