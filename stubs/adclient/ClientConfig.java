// Stand-in for Google Mobile Ads' internal ad client configuration (no public API).
package adclient;

public class ClientConfig {
}
