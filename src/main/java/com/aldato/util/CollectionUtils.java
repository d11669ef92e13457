package com.aldato.util;

import java.util.Collection;

public class CollectionUtils {

    public interface Predicate<T> {
        boolean apply(T item);
    }

    /** Adds to out each item of in that the predicate accepts. */
    public static <T> void addMatching(Collection<? extends T> in, Collection<? super T> out, Predicate<? super T> predicate) {
        for (T item : in) {
            if (predicate.apply(item)) {
                out.add(item);
            }
        }
    }
}
