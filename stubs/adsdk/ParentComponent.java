// Stand-in for Google Mobile Ads' internal root component (no public API): the sources its child components draw on.
package adsdk;

public class ParentComponent {
  public Source<?> baseSource;
  public Source<?> optionsSource;
  public Source<?> clockSource;
  public Source<?> workerSource;
  public Source<?> extrasSource;
}
