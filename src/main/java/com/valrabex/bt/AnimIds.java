/*
 * Gives one animation resource id the name the code uses; the class cannot be instantiated.
 */
package com.valrabex.bt;

/**
 * The animations the code uses, by the names it uses.
 */
public final class AnimIds {

    private AnimIds() {
    }

    public static final int collectAnim = R.anim.collect_anim;
}
