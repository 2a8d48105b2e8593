/*
 * Arithmetic modulo the prime 929 using tables of powers of 3 and their logarithms, filled once in
 * the constructor, so inverse and multiply reduce to table lookups.
 */
package galois;

import z0.l_2;

public final class GaloisField929 {
    public static final GaloisField929 INSTANCE = new GaloisField929();

    // powers of the generator 3 modulo 929
    public final int[] powers;
    public final l_2 zero;
    public final l_2 one;

    public GaloisField929() {
        int[] powers = new int[929];
        int current = 1;
        for (int i = 0; i < 929; i++) {
            powers[i] = current;
            current = (current * 3) % 929;
        }

        logs = new int[929];
        // Stops before 928 because 3^928 is 1 modulo 929, and writing that entry would replace
        // logs[1] = 0 with 928.
        for (int i = 0; i < 928; i++) {
            logs[powers[i]] = i;
        }
        this.powers = powers;

        this.zero = new l_2(this, new int[] { 0 });
        this.one = new l_2(this, new int[] { 1 });
    }

    // discrete logarithms to base 3, inverse of powers
    public final int[] logs;

    public final int add(int a, int b) {
        return (a + b) % 929;
    }

    public final int inverse(int k) {
        if (k == 0) {
            throw new ArithmeticException();
        }
        // Example: k = 3 has log 1, giving powers[927] = 310, and 3 × 310 = 930, which is 1 modulo
        // 929.
        return powers[928 - logs[k]];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) return 0;
        int[] table = logs;
        // Each log is below 928, so the sum is at most 1854 and one reduction modulo 928 is
        // enough.
        int sum = table[a] + table[b];
        int exponent = sum % 928;
        return powers[exponent];
    }
}
