// Stand-in for ParCool's com.alrex.parcool.common.action.impl.Flipping (host stub, see README).
package com.alrex.parcool.common.action.impl;

/** The Flipping parkour action (only its direction type is used). */
public class Flipping {
    public enum Direction {
        Front, Back
    }
}
