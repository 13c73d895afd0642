package com.obretra.yesstevemodel;

/**
 * The kinds of token a script is split into; the text of each symbol kind is kept for messages.
 */
public enum TokenKind {
    /**
     * In messages, describe prints EOF's text unquoted. Names, strings and numbers print their
     * value instead of this text.
     */
    EOF("end of input"),
    IDENTIFIER("name"),
    STRING("string"),
    FLOAT("number"),
    TRUE("true"),
    FALSE("false"),
    BREAK("break"),
    CONTINUE("continue"),
    RETURN("return"),
    DOT("."),
    BANG("!"),
    AMPAMP("&&"),
    BARBAR("||"),
    LT("<"),
    LTE("<="),
    GT(">"),
    GTE(">="),
    EQ("="),
    EQEQ("=="),
    BANGEQ("!="),
    STAR("*"),
    SLASH("/"),
    PLUS("+"),
    SUB("-"),
    LPAREN("("),
    RPAREN(")"),
    LBRACE("{"),
    RBRACE("}"),
    QUESQUES("??"),
    QUES("?"),
    COLON(":"),
    ARROW("->"),
    LBRACKET("["),
    RBRACKET("]"),
    COMMA(","),
    SEMICOLON(";");

    /**
     * This is the text expect quotes, as in "Expected ')' but found 'x'".
     */
    private final String text;

    TokenKind(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
