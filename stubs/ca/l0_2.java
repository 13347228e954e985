// Stand-in for a Firebase Messaging class (not served) whose static field the bind-request callback reads to have it initialised.
package ca;

public final class l0_2 {
    public static int q;

    private l0_2() {
    }
}
