// Stand-in for Play Billing's result constants (obfuscated g3.o_2).
package g3;

public final class o_2 {
    public static final BillingResult b = of(-2, "The store does not support this API version.");
    public static final BillingResult g = of(-2, "The store does not support extra flow parameters.");
    public static final BillingResult h = of(5, "Invalid purchase token.");
    public static final BillingResult j = of(0, "");
    public static final BillingResult k = of(-1, "The client is not connected to the store.");
    public static final BillingResult l = of(-3, "The store did not answer in time.");
    public static final BillingResult m = of(-2, "The store does not support subscriptions.");
    public static final BillingResult n = of(-2, "The store does not support multi-item purchases.");
    public static final BillingResult o = of(-2, "The store does not support offer tokens.");
    public static final BillingResult p = of(-2, "The store does not support product details.");

    static BillingResult of(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
