/*
 * Reads one character at a time, keeping one unread character in current and one scanned token in
 * next. peekToken costs nothing, and nextToken hands over next and scans the token after it. The
 * shared SourcePosition moves on with every consumed character, and each token keeps a copy of
 * where it began. Lexical errors are ContextualIOExceptions that carry a position.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;
import java.io.Reader;

import org.jetbrains.annotations.NotNull;

/**
 * Splits script text into tokens, one token ahead. Names are [A-Za-z_][A-Za-z0-9_]* and the
 * keywords among them are matched without regard to case; numbers may carry a fraction and a Java
 * exponent ("1.0E-4"); strings are quoted with single quotes and have no escapes.
 */
public class StreamTokenReader implements TokenReader {
    private final Reader reader;
    private final SourcePosition position = new SourcePosition();
    /**
     * The character not yet consumed, or -1 at the end of the input.
     */
    private int current;
    private Token next;

    /**
     * The first character and the first token are read here, so an error in the first token is
     * thrown by the constructor.
     */
    public StreamTokenReader(@NotNull Reader reader) throws IOException {
        this.reader = reader;
        this.current = reader.read();
        this.next = readToken();
    }

    @Override
    @NotNull
    public SourcePosition getPosition() {
        // This is the live position. It already stands past the peeked token, not at its start.
        return this.position;
    }

    @Override
    @NotNull
    public Token peekToken() {
        return this.next;
    }

    @Override
    @NotNull
    public Token nextToken() throws IOException {
        Token token = this.next;
        // Once EOF is buffered it stays, and every later call returns that same EOF token without
        // reading.
        if (token.getKind() != TokenKind.EOF) {
            this.next = readToken();
        }
        return token;
    }

    @Override
    public void close() throws IOException {
        this.reader.close();
    }

    private void advance() throws IOException {
        this.position.advance(this.current);
        this.current = this.reader.read();
    }

    private boolean accept(int ch) throws IOException {
        if (this.current == ch) {
            advance();
            return true;
        }
        return false;
    }

    private Token readToken() throws IOException {
        while (this.current != -1 && Character.isWhitespace(this.current)) {
            advance();
        }
        // A copy, because later calls to advance move the shared position.
        SourcePosition start = this.position.copy();
        int ch = this.current;
        if (ch == -1) {
            return new Token(TokenKind.EOF, null, start);
        }
        if (CharClassifier.isIdentStart(ch)) {
            StringBuilder name = new StringBuilder();
            while (this.current != -1 && CharClassifier.isIdentPart(this.current)) {
                name.append((char) this.current);
                advance();
            }
            String text = name.toString();
            // Only the keyword test ignores case. "TRUE" gives kind TRUE but keeps the text
            // "TRUE".
            return new Token(keyword(text.toLowerCase()), text, start);
        }
        // "1.0E-4" is scanned as "1", ".", "0", then the exponent as "e-4", so the text is
        // "1.0e-4" with the letter always lower case. A leading '-' is a separate SUB token, and a
        // leading '.' is DOT.
        if (CharClassifier.isDigit(ch)) {
            StringBuilder number = new StringBuilder();
            readDigits(number);
            if (this.current == '.') {
                number.append('.');
                advance();
                readDigits(number);
            }
            if (this.current == 'e' || this.current == 'E') {
                number.append('e');
                advance();
                if (this.current == '+' || this.current == '-') {
                    number.append((char) this.current);
                    advance();
                }
                // The exponent needs at least one digit. "2e+" fails here, at the character after
                // the sign.
                if (!CharClassifier.isDigit(this.current)) {
                    throw new ContextualIOException("Malformed number exponent", this.position.copy());
                }
                readDigits(number);
            }
            return new Token(TokenKind.FLOAT, number.toString(), start);
        }
        if (ch == '\'') {
            advance();
            StringBuilder text = new StringBuilder();
            // The string runs to the next single quote, newlines included. An unclosed string is
            // reported at its opening quote.
            while (this.current != '\'') {
                if (this.current == -1) {
                    throw new ContextualIOException("Unterminated string", start);
                }
                text.append((char) this.current);
                advance();
            }
            // Consumes the closing quote.
            advance();
            return new Token(TokenKind.STRING, text.toString(), start);
        }
        // Consumed first, so accept looks at the character after ch. "->" gives ARROW, while "- >"
        // gives SUB then GT.
        advance();
        TokenKind kind = switch (ch) {
            case '.' -> TokenKind.DOT;
            case '!' -> accept('=') ? TokenKind.BANGEQ : TokenKind.BANG;
            // A lone '&' or '|' yields null and fails below.
            case '&' -> accept('&') ? TokenKind.AMPAMP : null;
            case '|' -> accept('|') ? TokenKind.BARBAR : null;
            case '<' -> accept('=') ? TokenKind.LTE : TokenKind.LT;
            case '>' -> accept('=') ? TokenKind.GTE : TokenKind.GT;
            case '=' -> accept('=') ? TokenKind.EQEQ : TokenKind.EQ;
            case '*' -> TokenKind.STAR;
            case '/' -> TokenKind.SLASH;
            case '+' -> TokenKind.PLUS;
            case '-' -> accept('>') ? TokenKind.ARROW : TokenKind.SUB;
            case '(' -> TokenKind.LPAREN;
            case ')' -> TokenKind.RPAREN;
            case '{' -> TokenKind.LBRACE;
            case '}' -> TokenKind.RBRACE;
            case '?' -> accept('?') ? TokenKind.QUESQUES : TokenKind.QUES;
            case ':' -> TokenKind.COLON;
            case '[' -> TokenKind.LBRACKET;
            case ']' -> TokenKind.RBRACKET;
            case ',' -> TokenKind.COMMA;
            case ';' -> TokenKind.SEMICOLON;
            default -> null;
        };
        if (kind == null) {
            throw new ContextualIOException("Unexpected character '" + (char) ch + "'", start);
        }
        return new Token(kind, null, start);
    }

    private void readDigits(StringBuilder out) throws IOException {
        // This can read no digits at all, so "3." scans as the number "3.".
        while (this.current != -1 && CharClassifier.isDigit(this.current)) {
            out.append((char) this.current);
            advance();
        }
    }

    /**
     * Every other name, in any case, is an IDENTIFIER.
     */
    private static TokenKind keyword(String name) {
        return switch (name) {
            case "true" -> TokenKind.TRUE;
            case "false" -> TokenKind.FALSE;
            case "break" -> TokenKind.BREAK;
            case "continue" -> TokenKind.CONTINUE;
            case "return" -> TokenKind.RETURN;
            default -> TokenKind.IDENTIFIER;
        };
    }
}
