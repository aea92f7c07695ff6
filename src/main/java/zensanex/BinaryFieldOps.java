package zensanex;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Interleave;
import org.bouncycastle.math.raw.Nat256;

import java.math.BigInteger;

/**
 * Binary field GF(2^233) arithmetic.
 *
 * <p>Operations are performed in GF(2^233) using the trinomial reduction polynomial
 * x^233 + x^74 + 1. Elements are represented as four 64-bit words where the top
 * 23 bits are zero; unreduced products use eight words.
 */
public abstract class BinaryFieldOps
{
    /**
     * Adds two field elements (XOR operation in GF(2)).
     *
     * @param left        first field element
     * @param right       second field element
     * @param result      result storage
     */
    public static void add(final long[] left, final long[] right, final long[] result)
    {
        // Addition here is word-wise XOR; result may be either input because each index is read
        // before it is written.
        result[0] = left[0] ^ right[0];
        result[1] = left[1] ^ right[1];
        result[2] = left[2] ^ right[2];
        result[3] = left[3] ^ right[3];
    }

    /**
     * Squares a field element and returns unreduced result (for intermediate computation).
     *
     * @param input      input field element
     * @param result     output unreduced square
     */
    public static void squareUnreduced(final long[] input, final long[] result)
    {
        // Squaring over GF(2) has no cross terms, so bit i moves to bit 2i; four words become
        // eight and are left unreduced.
        Interleave.expand64To128(input, 0, 4, result, 0);
    }

    /**
     * Multiplies two field elements and XORs the unreduced product into a wide accumulator.
     *
     * @param left        first field element
     * @param right       second field element
     * @param result      wide accumulator
     */
    public static void multiply(final long[] left, final long[] right, final long[] result)
    {
        // karatsubaMultiply XORs into its output, so it needs this freshly zeroed buffer; result
        // must have eight words.
        long[] buf = Nat256.createExt64();
        karatsubaMultiply(left, right, buf);
        addWide(result, buf, result);
    }

    /**
     * Starting from z = x, repeatedly squares z twice and adds x, for every odd
     * i from 1 to 231.
     *
     * @param x            input
     * @param z            output
     */
    public static void raisePow(final long[] x, final long[] z)
    {
        final long[] t = Nat256.createExt64();
        Nat256.copy64(x, z);
        // The loop runs 116 times (i = 1, 3, ..., 231), and each pass sets z to z^4 + x.
        for (int i = 1; i < 233; i += 2)
        {
            squareUnreduced(z, t);
            reduce(t, z);
            squareUnreduced(z, t);
            reduce(t, z);
            addInPlace(x, z);
        }
    }

    /**
     * Multiplies two field elements and reduces the product.
     *
     * @param left            first multiplicand
     * @param right           second multiplicand
     * @param result          product result
     */
    public static void multiplyReduced(final long[] left, final long[] right, final long[] result)
    {
        final long[] tmp = Nat256.createExt64();
        // The product lands in tmp before result is written, so result may be the same array as
        // left or right, which invert relies on.
        karatsubaMultiply(left, right, tmp);
        reduce(tmp, result);
    }


    /**
     * Separates the even and odd bits of x, folds the odd bits in at shifts of
     * 32, 117 and 191 bits, reduces, and adds the even bits.
     *
     * @param x            input field element
     * @param z            output field element
     */
    public static void reduceTrinomial(final long[] x, final long[] z)
    {
        // Even bits go to the low 32 bits of each unshuffled word, odd bits to the high 32
        long u = Interleave.unshuffle(x[0]), v = Interleave.unshuffle(x[1]);
        long even0 = (u & 0xFFFFFFFFL) | (v << 32);
        long odd0 = (u >>> 32) | (v & 0xFFFFFFFF00000000L);

        u = Interleave.unshuffle(x[2]); v = Interleave.unshuffle(x[3]);
        long even1 = (u & 0xFFFFFFFFL) | (v << 32);
        long odd1 = (u >>> 32) | (v & 0xFFFFFFFF00000000L);

        // Combine the odd bits with a copy of themselves shifted by 37
        long t2 = odd1 >>> 27;
        // t2:t1:t0 is odd XOR (odd << 37) spread over three words; t2 holds the 37 bits shifted
        // out of odd1.
        long t1 = odd1 ^ ((odd0 >>> 27) | (odd1 << 37));
        long t0 = odd0 ^ (odd0 << 37);

        // This buffer must start zeroed because the loop only XORs into it; the highest index
        // touched is 2 + 3 = 5.
        long[] wide = Nat256.createExt64();
        int[] shifts = { 32, 117, 191 };
        for (int i = 0; i < shifts.length; ++i)
        {
            // Each shift splits into a word and a bit offset, e.g. 117 gives word 1, bit 53. '>>>
            // -bits' acts as '>>> (64 - bits)' only because no shift is a multiple of 64.
            int word = shifts[i] >>> 6, bits = shifts[i] & 63;
            wide[word] ^= (t0 << bits);
            wide[word + 1] ^= (t1 << bits) | (t0 >>> -bits);
            wide[word + 2] ^= (t2 << bits) | (t1 >>> -bits);
            wide[word + 3] ^= (t2 >>> -bits);
        }

        reduce(wide, z);

        z[0] ^= even0;
        z[1] ^= even1;
    }

    /**
     * Squares a reduced field element and reduces the result.
     *
     * @param x            input field element (<233 bits)
     * @param z            output reduced square
     */
    public static void squareReduced(final long[] x, final long[] z)
    {
        final long[] tmp = Nat256.createExt64();
        squareUnreduced(x, tmp);
        reduce(tmp, z);
    }

    /**
     * Reduces a wide element modulo x^233 + x^74 + 1.
     *
     * @param xx            input unreduced element (<=512 bits)
     * @param z             output reduced element
     */
    public static void reduce(final long[] xx, final long[] z)
    {
        long n0 = xx[0], n1 = xx[1], n2 = xx[2], n3 = xx[3];
        long n4 = xx[4], n5 = xx[5], n6 = xx[6], n7 = xx[7];

        // Fold the upper words down, top word first
        n5 ^= (n7 >>> 31);
        // Since x^233 = x^74 + 1, bit 256 + j of word 4 moves to bits 23 + j and 97 + j, and the
        // shift pairs 23/41 and 33/31 split those across words. Words 7 and 6 are folded first so
        // that what they spill into words 5 and 4 gets folded again.
        n4 ^= (n7 >>> 41) ^ (n7 << 33) ^ (n6 >>> 31);
        n3 ^= (n7 << 23) ^ (n6 >>> 41) ^ (n6 << 33) ^ (n5 >>> 31);
        n2 ^= (n6 << 23) ^ (n5 >>> 41) ^ (n5 << 33) ^ (n4 >>> 31);
        n1 ^= (n5 << 23) ^ (n4 >>> 41) ^ (n4 << 33);
        n0 ^= (n4 << 23);

        // Fold the bits of word 3 above bit 233 into bits 0 and 74
        long u = n3 >>> 41;
        // u holds 23 bits; bit 74 is bit 10 of word 1, and 74 + 23 stays below 233, so no second
        // fold is needed.
        z[0] = n0 ^ u;
        z[1] = n1 ^ (u << 10);
        z[2] = n2;
        z[3] = n3 & 0x01FFFFFFFFFFL;
    }

    /**
     * Inverts a field element by raising it to the power 2^233 - 2.
     *
     * @param x            input field element (non-zero)
     * @param z            output inverse
     * @throws IllegalStateException if x is zero
     */
    public static void invert(final long[] x, final long[] z)
    {
        // Zero has no inverse, and the power chain would just return zero, so it is rejected.
        if (Nat256.isZero64(x))
        {
            throw new IllegalStateException();
        }

        // Addition chain on run lengths: 1, 2, 3, 6, 7, 14, 28, 29, 58, 116, 232, then one final squaring
        long[] x2 = Nat256.create64(), t = Nat256.create64();
        squareReduced(x, t);
        multiplyReduced(t, x, t);
        squareReduced(t, t);
        multiplyReduced(t, x, t);
        // At this point t = x^7 (run 3), so three squarings and a multiply give x^(2^6 - 1).
        squareRepeated(t, 3, x2); multiplyReduced(x2, t, x2);
        squareReduced(x2, x2); multiplyReduced(x2, x, x2);
        squareRepeated(x2, 7, t); multiplyReduced(t, x2, t);
        squareRepeated(t, 14, x2); multiplyReduced(x2, t, x2);
        squareReduced(x2, x2); multiplyReduced(x2, x, x2);
        squareRepeated(x2, 29, t); multiplyReduced(t, x2, t);
        squareRepeated(t, 58, x2); multiplyReduced(x2, t, x2);
        squareRepeated(x2, 116, t); multiplyReduced(t, x2, t);
        // Here t = x^(2^232 - 1), and one more squaring gives x^(2^233 - 2), the inverse.
        squareReduced(t, z);
    }

    /**
     * Carry-less multiplies two 59-bit words and XORs the product into z at zOff and zOff + 1.
     *
     * @param tmp          table of the multiples 1..7 of v (index 0 must be zero)
     * @param u            first word, read 6 bits at a time
     * @param v            second word
     * @param z            result buffer to update
     * @param zOff         offset in result buffer
     */
    public static void multiplyBlock(final long[] tmp, long u, long v, final long[] z, final int zOff)
    {
        // This table holds v times each 3-bit polynomial, with entries up to 61 bits wide. tmp[0]
        // is never written and must be zero.
        tmp[1] = v;
        tmp[2] = v << 1;
        tmp[3] = tmp[2] ^ v;
        tmp[4] = v << 2;
        tmp[5] = tmp[4] ^ v;
        tmp[6] = tmp[3] << 1;
        tmp[7] = tmp[6] ^ v;

        int bits = (int)u;
        long low = tmp[bits & 7] ^ (tmp[(bits >>> 3) & 7] << 3);
        long high = 0L;
        // u is read 6 bits at a time: bits 0..5 above, then shifts 54 down to 6, covering 60 bits
        // for a 59-bit u.
        int shift = 54;
        do
        {
            bits = (int)(u >>> shift);
            long part = tmp[bits & 7] ^ (tmp[(bits >>> 3) & 7] << 3);
            low ^= (part << shift);
            high ^= (part >>> -shift);
            shift -= 6;
        }
        while (shift > 0);

        // The product is split at bit 59 to keep the 59-bit limb layout; it has at most 117 bits.
        z[zOff] ^= 0x07FFFFFFFFFFFFFFL & low;
        z[zOff + 1] ^= (low >>> 59) ^ (high << 5);
    }

    /**
     * Squares an element and XORs the unreduced square into a wide accumulator.
     *
     * @param x            input field element (<233 bits)
     * @param acc          wide accumulator to XOR result into
     */
    public static void squareAndAdd(final long[] x, final long[] acc)
    {
        final long[] tmp = Nat256.createExt64();
        squareUnreduced(x, tmp);
        addWide(acc, tmp, acc);
    }

    /**
     * Packs eight 59-bit words back into consecutive 64-bit words.
     *
     * @param x            input/output wide element (modified in place)
     */
    public static void shiftBitsLeft(final long[] x)
    {
        final long x00 = x[0], x01 = x[1], x02 = x[2], x03 = x[3];
        final long x04 = x[4], x05 = x[5], x06 = x[6], x07 = x[7];
        // Limb i starts at bit 59*i, e.g. limb 3 at 177 = 2*64 + 49. All words are read first, so
        // the update can be in place.
        x[0] = x00 ^ (x01 << 59);
        x[1] = (x01 >>> 5) ^ (x02 << 54);
        x[2] = (x02 >>> 10) ^ (x03 << 49);
        x[3] = (x03 >>> 15) ^ (x04 << 44);
        x[4] = (x04 >>> 20) ^ (x05 << 39);
        x[5] = (x05 >>> 25) ^ (x06 << 34);
        x[6] = (x06 >>> 30) ^ (x07 << 29);
        x[7] = (x07 >>> 35);
    }

    /**
     * Adds one (identity element) to a field element.
     *
     * @param x            input field element
     * @param z            output xored element
     */
    public static void addOne(final long[] x, final long[] z)
    {
        z[0] = x[0] ^ 1L;
        z[1] = x[1];
        z[2] = x[2];
        z[3] = x[3];
    }

    /**
     * Squares a field element repeatedly.
     *
     * @param x            input field element (<233 bits)
     * @param count        number of times to square
     * @param z            output result after count squarings
     */
    public static void squareRepeated(final long[] x, int count, final long[] z)
    {
        // At least one squaring always happens, so a count below 1 acts as 1. z may be the same
        // array as x because the square is held in tmp.
        final long[] tmp = Nat256.createExt64();
        squareUnreduced(x, tmp);
        for (;;) {
            reduce(tmp, z);
            if (--count <= 0) {
                break;
            }
            squareUnreduced(z, tmp);
        }
    }

    /**
     * Adds two wide (512-bit) field elements.
     *
     * @param x            first wide element
     * @param y            second wide element
     * @param z            output wide element
     */
    public static void addWide(final long[] x, final long[] y, final long[] z)
    {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
        z[7] = x[7] ^ y[7];
    }

    /**
     * Adds two field elements in place (XOR accumulate).
     *
     * @param x            first field element
     * @param z            output accumulator (modified in place)
     */
    public static void addInPlace(final long[] x, final long[] z)
    {
        z[0] ^= x[0];
        z[1] ^= x[1];
        z[2] ^= x[2];
        z[3] ^= x[3];
    }

    /**
     * Converts a BigInteger to a field element of four 64-bit words.
     *
     * @param x            input BigInteger
     * @return field element representation
     */
    public static long[] fromBigInteger(final BigInteger x)
    {
        return Nat.fromBigInteger64(233, x);
    }

    /**
     * Computes the trace of a field element.
     *
     * @param x            input field element
     * @return 0 or 1 (trace result)
     */
    public static int trace(final long[] x)
    {
        // Only bits 0 and 159 (word 2, bit 31) enter the trace, which is their XOR.
        return ((int)(x[0] ^ (x[2] >>> 31))) & 1;
    }

    /**
     * Splits a field element into 59-bit words; the last word takes the remaining bits.
     *
     * @param x            input
     * @param z            output words
     */
    public static void spread(final long[] x, final long[] z)
    {
        final long x0 = x[0], x1 = x[1], x2 = x[2], x3 = x[3];
        long u = x0;
        z[0] = u & 0x07FFFFFFFFFFFFFFL;
        u = (x0 >>> 59) ^ (x1 << 5);
        z[1] = u & 0x07FFFFFFFFFFFFFFL;
        u = (x1 >>> 54) ^ (x2 << 10);
        z[2] = u & 0x07FFFFFFFFFFFFFFL;
        // z[3] gets 15 bits of x2 and 41 of x3, 56 bits in all, so it needs no mask as long as the
        // top 23 bits of x are zero.
        u = (x2 >>> 49) ^ (x3 << 15);
        z[3] = u;
    }

    /**
     * Multiplies two field elements using Karatsuba multiplication.
     *
     * <p>Both operands are split into four 59-bit limbs; the limb products are
     * combined with Karatsuba steps on pairs and on halves, and the result is
     * packed back into eight 64-bit words. The output array must start zeroed.
     *
     * @param x            first field element (4×64-bit words)
     * @param y            second field element (4×64-bit words)
     * @param z            output 512-bit product result
     */
    public static void karatsubaMultiply(final long[] x, final long[] y, final long[] z)
    {
        // Decompose into 4×59-bit limbs
        long[] u = new long[4], v = new long[4];
        spread(x, u);
        spread(y, v);

        long[] tmp = new long[8];

        // Level 0: independent products u[i]*v[i]
        multiplyBlock(tmp, u[0], v[0], z, 0);
        multiplyBlock(tmp, u[1], v[1], z, 1);
        multiplyBlock(tmp, u[2], v[2], z, 2);
        multiplyBlock(tmp, u[3], v[3], z, 3);

        // Propagate level 0 results upward
        for (int i = 5; i > 0; --i)
        {
            // The loop runs top down so each word takes the unmodified word below it; counting up
            // would build a running XOR instead.
            z[i] ^= z[i - 1];
        }

        // Level 1: Karatsuba cross products (u[i]+u[j])*(v[i]+v[j])
        multiplyBlock(tmp, u[0] ^ u[1], v[0] ^ v[1], z, 1);
        multiplyBlock(tmp, u[2] ^ u[3], v[2] ^ v[3], z, 3);

        // Propagate level 1 results upward (stride 2)
        for (int i = 7; i > 1; --i)
        {
            // This uses the same top-down order with stride 2, so each word takes only the
            // unmodified word two below it.
            z[i] ^= z[i - 2];
        }

        // Level 2: combine the two halves
        long p0 = u[0] ^ u[2];
        long p1 = u[1] ^ u[3];
        long q0 = v[0] ^ v[2];
        long q1 = v[1] ^ v[3];

        // Compute core Karatsuba term: (p0+p1)*(q0+q1)
        multiplyBlock(tmp, p0 ^ p1, q0 ^ q1, z, 3);

        // Allocate temporary buffer for middle terms
        long[] mid = new long[3];
        // mid must start zeroed, since writes at offsets 0 and 1 reach indices up to 2.
        multiplyBlock(tmp, p0, q0, mid, 0);
        multiplyBlock(tmp, p1, q1, mid, 1);

        long m0 = mid[0], m1 = mid[1], m2 = mid[2];

        // Add the middle terms into the product
        z[2] ^= m0;
        z[3] ^= m0 ^ m1;
        z[4] ^= m1 ^ m2;
        z[5] ^= m2;

        // Pack the 59-bit limbs into 64-bit words
        shiftBitsLeft(z);
    }

}
