package com.i2i.itanker.fragment;

import androidx.fragment.app.Fragment;

import j8.j_2;

/**
 * Supplies the fragment itself as the owner.
 */
public final class FragmentOwner extends j_2 implements i8.a_2 {
    public final Fragment owner;

    @Override
    public Object b() {
        Object obj = owner;
        return obj;
    }

    public FragmentOwner(Fragment owner) {
        super(0);
        this.owner = owner;
    }
}
