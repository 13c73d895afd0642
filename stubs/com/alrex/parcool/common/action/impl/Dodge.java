// Stand-in for ParCool's com.alrex.parcool.common.action.impl.Dodge (host stub, see README).
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

/** The Dodge parkour action and its direction type. */
public class Dodge extends Action {
    public enum DodgeDirection {
        Front, Back, Left, Right
    }
}
