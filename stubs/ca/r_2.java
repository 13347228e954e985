// Stand-in for Firebase Messaging's RPC to Google Play services (GmsRpc, not served): the owner of the register-response callback.
package ca;

public final class r_2 {
}
