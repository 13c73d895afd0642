/*
 * Reads tokens from character input, giving a source position and a one-token lookahead. The
 * static helpers open a StreamTokenReader over a Reader or a String; the tokenize variants also
 * read every token into a list and close the reader.
 */
package com.obretra.yesstevemodel;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TokenReader extends Closeable {
    @NotNull
    SourcePosition getPosition();

    @NotNull
    Token peekToken();

    @NotNull
    Token nextToken() throws IOException;

    @NotNull
    default List<Token> readAllTokens() throws IOException {
        ArrayList<Token> tokens = new ArrayList<>();
        // Loops until the EOF token, which is left out of the returned list, so input with no
        // tokens gives an empty list.
        while (true) {
            Token next = nextToken();
            if (next.getKind() == TokenKind.EOF) {
                return tokens;
            }
            tokens.add(next);
        }
    }

    @Override
    void close() throws IOException;

    @NotNull
    static TokenReader openReader(@NotNull Reader reader) throws IOException {
        return new StreamTokenReader(reader);
    }

    @NotNull
    static TokenReader openString(@NotNull String input) throws IOException {
        return openReader(new StringReader(input));
    }

    @NotNull
    static List<Token> tokenizeReader(@NotNull Reader reader) throws IOException {
        // try-with-resources closes the token reader even when reading throws an IOException.
        try (TokenReader openReader = openReader(reader)) {
            return openReader.readAllTokens();
        }
    }

    @NotNull
    static List<Token> tokenizeString(@NotNull String input) throws IOException {
        try (TokenReader tokenReader = openString(input)) {
            return tokenReader.readAllTokens();
        }
    }
}
