/*
 * Stand-in for MicroFloat's net.dclausen.microfloat.MicroDouble, which no registry serves here.
 * A value is a long holding the IEEE 754 bits of a double; each member the MIDlet calls hands the
 * work on to Java's own double arithmetic.
 */
package net.dclausen.microfloat;

import java.math.BigDecimal;
import java.math.MathContext;

public final class MicroDouble {

    private MicroDouble() {
    }

    private static double d(long x) {
        return Double.longBitsToDouble(x);
    }

    private static long m(double x) {
        return Double.doubleToLongBits(x);
    }

    public static long add(long a, long b) {
        return m(d(a) + d(b));
    }

    public static long sub(long a, long b) {
        return m(d(a) - d(b));
    }

    public static long mul(long a, long b) {
        return m(d(a) * d(b));
    }

    /** Throws ArithmeticException for a zero divisor. */
    public static long div(long a, long b) {
        if (d(b) == 0) {
            throw new ArithmeticException("division by zero");
        }
        return m(d(a) / d(b));
    }

    public static long pow(long x, long y) {
        return m(Math.pow(d(x), d(y)));
    }

    /** The logarithm of x in the given base. */
    public static long log(long x, long base) {
        return m(Math.log(d(x)) / Math.log(d(base)));
    }

    /** The factorial of the whole part of x; NaN below zero. */
    public static long factorial(long x) {
        int n = intValue(x);
        double r = n < 0 ? Double.NaN : 1;
        for (int i = 2; i <= n && r != Double.POSITIVE_INFINITY; i++) {
            r *= i;
        }
        return m(r);
    }

    public static long sin(long x) {
        return m(Math.sin(d(x)));
    }

    public static long cos(long x) {
        return m(Math.cos(d(x)));
    }

    public static long tan(long x) {
        return m(Math.tan(d(x)));
    }

    public static long sinh(long x) {
        return m(Math.sinh(d(x)));
    }

    public static long cosh(long x) {
        return m(Math.cosh(d(x)));
    }

    public static long tanh(long x) {
        return m(Math.tanh(d(x)));
    }

    public static long sqrt(long x) {
        return m(Math.sqrt(d(x)));
    }

    public static boolean le(long a, long b) {
        return d(a) <= d(b);
    }

    /** Truncated toward zero. */
    public static int intValue(long x) {
        return (int) d(x);
    }

    public static long longToDouble(long x) {
        return m(x);
    }

    /** Throws NumberFormatException on text that is no number. */
    public static long parseDouble(String s) {
        return m(Double.parseDouble(s));
    }

    /** The value rounded to the given number of significant digits, without trailing zeros. */
    public static String toString(long x, int digits) {
        double v = d(x);
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            return String.valueOf(v);
        }
        BigDecimal b = new BigDecimal(v).round(new MathContext(digits)).stripTrailingZeros();
        return Math.abs(b.precision() - b.scale()) > digits ? b.toString() : b.toPlainString();
    }
}
