// Stand-in for Play Billing's BillingResult (obfuscated g3): a response code and its debug message.
package g3;

public final class BillingResult {
    public int a;
    public String b;
}
