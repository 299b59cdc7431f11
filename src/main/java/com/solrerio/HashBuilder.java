/*
 * Builds a hash code one value at a time: it starts at 1, and each added value is folded in as
 * value + hash * PRIME, with every add returning the builder so calls can be chained.
 */
package com.solrerio;

public class HashBuilder {
    static int PRIME;
    private int hash;

    static {
        PRIME = 31;
    }

    public HashBuilder() {
        this.hash = 1;
    }

    public int getHash() {
        return this.hash;
    }

    public HashBuilder addBoolean(boolean value) {
        // Example: from the starting 1, addBoolean(true) gives 1 + 1 * 31 = 32, and a following
        // addObject(null) gives 0 + 32 * 31 = 992; int overflow wraps silently.
        this.hash = (value ? 1 : 0) + (this.hash * PRIME);
        return this;
    }

    public HashBuilder addObject(Object obj) {
        this.hash = (obj == null ? 0 : obj.hashCode()) + (this.hash * PRIME);
        return this;
    }
}
