/*
 * Stands in for the R8-synthesized cast helper com.airbnb.lottie.〇o〇0O〇0O: R8 put it where the
 * original code cast its argument to a class it removed as never instantiated. It has no library counterpart; every caller throws
 * right after the call, so the helper itself does nothing.
 */
package com.airbnb.lottie;

public final class u3007ou30070Ou30070O_2 {
    private u3007ou30070Ou30070O_2() {
    }

    public static void O8〇oO8〇88(Object value) {
    }
}
