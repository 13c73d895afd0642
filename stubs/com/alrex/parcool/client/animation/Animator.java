// Stand-in for ParCool's com.alrex.parcool.client.animation.Animator (host stub, see README).
package com.alrex.parcool.client.animation;

/** Base of ParCool's player animators (one per parkour action). */
public abstract class Animator {
    protected Animator() {}
}
