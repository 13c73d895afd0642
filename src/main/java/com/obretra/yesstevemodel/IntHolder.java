/*
 * Mutable int box that lets called methods return int results through parameters.
 */
package com.obretra.yesstevemodel;

class IntHolder {
    public int value;
    public IntHolder(int value){
        this.value=value;
    }

}
