// Stand-in for Agera's Result (not served): a value that may be absent.
package com.solrerio;

public final class Resource<T> {
    private static final Resource<Object> EMPTY = new Resource<>(null);
    private final T value;

    private Resource(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Resource<T> empty() {
        return (Resource<T>) EMPTY;
    }

    public static <T> Resource<T> success(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Resource<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        // This stub throws IllegalStateException here, while Agera's Result.get throws
        // FailedResultException.
        if (value == null) {
            throw new IllegalStateException("No value present");
        }
        return value;
    }
}
