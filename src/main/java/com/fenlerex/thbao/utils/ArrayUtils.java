/*
 * Null-tolerant emptiness test: a null collection counts as empty.
 */
package com.fenlerex.thbao.utils;

import java.util.Collection;

public class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
