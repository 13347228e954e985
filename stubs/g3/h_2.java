// Stand-in for Play Billing's acknowledgement timeout (obfuscated g3.h_2): reports SERVICE_TIMEOUT.
package g3;

import app.billing.PurchaseListener;

public final class h_2 implements Runnable {
    private final PurchaseListener listener;

    public h_2(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.logBillingResult(o_2.l);
    }
}
