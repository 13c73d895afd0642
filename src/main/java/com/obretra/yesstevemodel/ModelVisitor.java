/*
 * Callback receiving one ModelFileSource on each visit call.
 */
package com.obretra.yesstevemodel;

public interface ModelVisitor {
    void visit(ModelFileSource path);
}
