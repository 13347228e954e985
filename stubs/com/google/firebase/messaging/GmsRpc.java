// Stand-in for Firebase Messaging's RPC to Google Play services (GmsRpc, not served): the owner of the register-response callback.
package com.google.firebase.messaging;

public final class GmsRpc {
}
