// Stand-in for ParCool's com.alrex.parcool.common.action.impl.Roll (host stub, see README).
package com.alrex.parcool.common.action.impl;

/** The Roll parkour action (only its direction type is used). */
public class Roll {
    public enum Direction {
        Front, Back, Left, Right
    }
}
