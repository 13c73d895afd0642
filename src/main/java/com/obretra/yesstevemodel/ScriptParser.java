package com.obretra.yesstevemodel;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

/**
 * Parses the script text a model file holds into statements.
 */
public interface ScriptParser {
    /**
     * Read failures of the reader come through as IOException.
     */
    List<Expression> parse(Reader reader) throws IOException;
}
