/*
 * Four int constants numbered zero through three, named by their value.
 */
package com.obretra.yesstevemodel;

class StateCodes {
	public static final int STATE_ZERO = 0;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
}
