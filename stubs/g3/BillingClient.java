// Stand-in for Play Billing's BillingClient (obfuscated g3): the client type the app holds.
package g3;

public abstract class BillingClient {
}
