// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated g3): the purchase token to acknowledge.
package g3;

public final class AcknowledgePurchaseParams {
    public String a;
}
