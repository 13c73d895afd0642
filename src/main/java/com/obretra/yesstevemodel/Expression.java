/*
 * Expression nodes pass themselves to an IdentifierVisitor and return whatever type that visitor
 * produces.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

public interface Expression {
    <R> R visit(@NotNull IdentifierVisitor<R> visitor);
}
