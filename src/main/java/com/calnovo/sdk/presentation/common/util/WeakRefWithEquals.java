package com.calnovo.sdk.presentation.common.util;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * A general weak reference that overrides {@code equals}
 * so that it compares by referent.
 */
public class WeakRefWithEquals<T> extends WeakReference<T> {
    /**
     * Only the referent is held weakly; equality is delegated to it and no hashCode override is
     * shown.
     */
    public WeakRefWithEquals(T k) {
        super(k);
    }

    /**
     * Compares the referent with the other reference's referent,
     * or with the given object itself if it is not a reference.
     */
    @Override
    public boolean equals(Object o) {
        // Once the referent has been collected, this reference equals only itself;
        // a cleared argument referent just compares unequal.
        T referent = this.get();
        if (referent == null) {
            return this == o;
        }
        if (o instanceof Reference<?>) {
            return referent.equals(((Reference<?>) o).get());
        } else {
            return referent.equals(o);
        }
    }


}
