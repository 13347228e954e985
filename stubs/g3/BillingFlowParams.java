// Stand-in for Play Billing's BillingFlowParams (obfuscated g3): what a purchase flow is launched with.
package g3;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public e7.t_2 e;
    public ArrayList f;
    public boolean g;

    /**
     * One product's details in a flow.
     */
    public static final class a_2 {
    }

    /**
     * A subscription update: the old purchase token and the proration mode.
     */
    public static final class b_2 {
        public String a;
        public int b;
    }
}
