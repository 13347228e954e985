// Stand-in for Google Mobile Ads' internal reward listener (no public API).
package adclient;

public interface RewardListener {
}
