/*
 * Adapts ExpressionParser to ScriptParser by parsing the reader's text with the stored
 * PropertyLookup and returning only the resulting expression list.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

final class ResourceParserAdapter implements ScriptParser {

    private final PropertyLookup owner;

    ResourceParserAdapter(PropertyLookup owner) {
        this.owner = owner;
    }

    @Override
    public List<Expression> parse(Reader reader) throws IOException {
        return ExpressionParser.parse(reader, this.owner)
                .getExpressions();
    }
}
