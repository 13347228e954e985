// Stand-in for Google Mobile Ads' internal pending result of a signal task (no public API): reports a result once one is set.
package tasks;

public final class PendingResult {
  private Object result;
  private boolean done;

  public synchronized void setResult(Object result) {
    this.result = result;
    this.done = true;
  }

  public synchronized boolean hasResult() {
    return done;
  }

  public synchronized Object getResult() {
    if (!done) {
      throw new IllegalStateException("No result yet");
    }
    return result;
  }
}
