package com.obretra.yesstevemodel;

/**
 * Handle on the script runtime of one evaluation.
 */
public interface RuntimeHandle {
    /**
     * Where user-function calls push and pop their argument lists.
     */
    ScopeStack getScopeStack();
}
