// Stand-in for ParCool's com.alrex.parcool.common.action.impl.Roll (host stub, see README).
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

/** The Roll parkour action and its direction type. */
public class Roll extends Action {
    public enum Direction {
        Front, Back, Left, Right
    }
}
