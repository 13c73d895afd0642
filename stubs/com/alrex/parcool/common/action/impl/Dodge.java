// Stand-in for ParCool's com.alrex.parcool.common.action.impl.Dodge (host stub, see README).
package com.alrex.parcool.common.action.impl;

/** The Dodge parkour action (only its direction type is used). */
public class Dodge {
    public enum DodgeDirection {
        Front, Back, Left, Right
    }
}
