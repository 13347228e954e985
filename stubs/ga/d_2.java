// Stand-in for Firebase Remote Config's fetched-config container (not served): only passed along.
package ga;

public final class d_2 {
}
