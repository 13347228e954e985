// Stand-in for Google Mobile Ads' internal signal sources (no public API): pending device signals, each with a fallback.
package adsdk;

import tasks.PendingResult;

public final class SignalSources {
  public PendingResult primaryTask;
  public PendingResult secondaryTask;
  public Source<DeviceSignals> primaryFallback;
  public Source<DeviceSignals> secondaryFallback;
}
