// Stand-in for Google Mobile Ads' internal listener entry (no public API): a listener and the executor it is called on.
package adsdk;

import java.util.concurrent.Executor;

public final class ListenerEntry {
  public final Object listener;
  public final Executor executor;

  public ListenerEntry(Object listener, Executor executor) {
    this.listener = listener;
    this.executor = executor;
  }
}
