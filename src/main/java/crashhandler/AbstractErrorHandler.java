package crashhandler;

import bb.c0_2;
import bb.d1_2;

import d.g_2;

/**
 * Both constructors are empty. The marker argument is ignored.
 */
public abstract class AbstractErrorHandler extends d1_2 implements c0_2 {
    public AbstractErrorHandler(g_2 marker) {
    }

    public AbstractErrorHandler() {
    }
}
