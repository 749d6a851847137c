/*
 * Returns the fragment it was built with on every invocation, which serves as the producer of the
 * view model store owner.
 */
package com.i2i.itanker.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwner extends Lambda implements Function0 {
    public final Fragment owner;

    @Override
    public Object invoke() {
        return owner;
    }

    public FragmentOwner(Fragment owner) {
        super(0);
        this.owner = owner;
    }
}
