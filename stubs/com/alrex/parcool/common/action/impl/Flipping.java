// Stand-in for ParCool's com.alrex.parcool.common.action.impl.Flipping (host stub, see README).
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

/** The Flipping parkour action and its direction type. */
public class Flipping extends Action {
    public enum Direction {
        Front, Back
    }
}
