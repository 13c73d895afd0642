package com.obretra.yesstevemodel;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.jetbrains.annotations.NotNull;

/**
 * Parses script text once into nodes. A script whose statements end with {@code ;} is complex:
 * it gives a value only through {@code return}; a single expression gives its own value.
 */
public final class ExpressionParser {
    private ExpressionParser() {
    }

    /**
     * Parses against the root namespaces ({@code query}, {@code math}, {@code variable}, ...).
     */
    @NotNull
    public static ListExpression parse(@NotNull String text) throws ContextualIOException {
        try {
            return parse(new StringReader(text), MolangNamespaces.INSTANCE);
        } catch (ContextualIOException e) {
            throw e;
        } catch (IOException e) {
            throw new ContextualIOException(e, null);
        }
    }

    @NotNull
    public static ListExpression parse(@NotNull Reader reader, @NotNull PropertyLookup lookup) throws IOException {
        // The reader is closed by try-with-resources, also when parsing fails.
        try (TokenEntryReader entries = new TokenEntryReader(TokenReader.openReader(reader), lookup)) {
            return new ListExpression(entries.readAll(), entries.isComplex());
        }
    }

    /**
     * Whether running the text changes nothing other clients would see: none of its statements
     * assigns anything but a temporary variable, so there is no point sending it on.
     */
    public static boolean isTrivial(@NotNull String text) throws ContextualIOException {
        for (Expression statement : parse(text).getExpressions()) {
            // Only top-level statements are examined; an assignment nested inside a block, loop or
            // call is not counted here.
            if (statement instanceof OperandPair assignment
                    && !(((TargetWrapper) assignment.getLeft()).getTarget() instanceof TempVariables.TempVariable)) {
                return false;
            }
        }
        // An empty script counts as trivial.
        return true;
    }
}
