/*
 * readNext parses one statement at a time: it skips stray semicolons, parses a full expression,
 * and then requires a semicolon or the end of input. parseExpression climbs precedence on top of
 * parseUnary, which takes prefix operators and then a primary with its postfix chain. parseName
 * resolves dotted names and leaves the path in lastName, which parsePostfix reads for its
 * argument-count message. All methods share the token stream, consuming through nextToken and
 * looking ahead through peekToken, plus the current, complex and lastName fields.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parses statements from tokens. Dotted names are resolved while parsing: the first part through
 * the lookup, each further part through the namespace found so far, and what is found becomes a
 * node through {@link ResourceIdentifier#of}; a name nothing answers becomes an identifier that
 * reads as 0. Binary operators bind, loosest first: {@code =}, {@code ? :}, {@code ??},
 * {@code ||}, {@code &&}, {@code == !=}, {@code < <= > >=}, {@code + -}, {@code * /},
 * {@code ->}; then the unary {@code - !}, then calls, {@code .member} and {@code [index]}.
 */
public class TokenEntryReader implements EntryReader {
    /**
     * The two loosest levels: the right side of =, ? and : is parsed at ASSIGNMENT, so it takes in
     * any operator, nested = and ? included, which makes both right-associative; e.g. a ? b : c ?
     * d : e groups as a ? b : (c ? d : e).
     */
    private static final int ASSIGNMENT = 1;
    private static final int CONDITIONAL = 2;

    private final TokenReader source;
    private final PropertyLookup lookup;
    @Nullable
    private Expression current;
    /**
     * Set by readNext or by a leading semicolon, and never cleared, so it holds for the rest of
     * the reader's life.
     */
    private boolean complex;
    /**
     * The dotted name read last, for the message of a call with a wrong argument count.
     */
    private String lastName = "";

    public TokenEntryReader(@NotNull TokenReader source, @NotNull PropertyLookup lookup) {
        this.source = source;
        this.lookup = lookup;
    }

    @Override
    @NotNull
    public TokenReader getSource() {
        return this.source;
    }

    /**
     * The statement read last, null before the first.
     */
    @Override
    @Nullable
    public Expression peek() {
        return this.current;
    }

    /**
     * Whether a statement ended with {@code ;}: such a script gives a value only through return.
     */
    public boolean isComplex() {
        return this.complex;
    }

    @Override
    @Nullable
    public Expression readNext() throws IOException {
        // Leading or repeated semicolons are empty statements, yet each still marks the script
        // complex; e.g. ";;1" gives 1 with complex true.
        while (accept(TokenKind.SEMICOLON)) {
            this.complex = true;
        }
        // At end of input null tells the caller no statements remain; an empty script gives null
        // on the first call.
        if (kind() == TokenKind.EOF) {
            return null;
        }
        this.current = parseExpression(0);
        // After a statement only ; or end of input may follow; e.g. "1 2" fails at the second
        // token with "Unexpected '2'".
        if (accept(TokenKind.SEMICOLON)) {
            this.complex = true;
        } else if (kind() != TokenKind.EOF) {
            throw unexpected(this.source.peekToken());
        }
        return this.current;
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }

    private TokenKind kind() {
        return this.source.peekToken().getKind();
    }

    /**
     * Consumes the token only when it matches, so callers can test optional tokens without losing
     * them.
     */
    private boolean accept(TokenKind kind) throws IOException {
        if (kind() == kind) {
            this.source.nextToken();
            return true;
        }
        return false;
    }

    private Token expect(TokenKind kind) throws IOException {
        Token token = this.source.peekToken();
        if (token.getKind() != kind) {
            throw new ContextualIOException("Expected '" + kind.getText() + "' but found " + describe(token), token.getPosition());
        }
        return this.source.nextToken();
    }

    private static ContextualIOException unexpected(Token token) {
        return new ContextualIOException("Unexpected " + describe(token), token.getPosition());
    }

    private static String describe(Token token) {
        // Names, numbers and strings are quoted by their text, end of input is named in words, and
        // any other token is quoted by its symbol.
        return token.getValue() != null ? "'" + token.getValue() + "'" : token.getKind() == TokenKind.EOF ? "end of input" : "'" + token.getKind().getText() + "'";
    }

    /**
     * -1 marks a token that is no binary operator; parseExpression stops there.
     */
    private static int precedence(TokenKind kind) {
        return switch (kind) {
            case EQ -> ASSIGNMENT;
            case QUES -> CONDITIONAL;
            case QUESQUES -> 3;
            case BARBAR -> 4;
            case AMPAMP -> 5;
            case EQEQ, BANGEQ -> 6;
            case LT, LTE, GT, GTE -> 7;
            case PLUS, SUB -> 8;
            case STAR, SLASH -> 9;
            case ARROW -> 10;
            default -> -1;
        };
    }

    /**
     * Only called for kinds of level 3 to 10, = and ? being built separately, so the default
     * branch is reached only by ARROW.
     */
    private static OperatorExpression.Operator binary(TokenKind kind) {
        return switch (kind) {
            case QUESQUES -> OperatorExpression.Operator.COALESCE;
            case BARBAR -> OperatorExpression.Operator.OR;
            case AMPAMP -> OperatorExpression.Operator.AND;
            case EQEQ -> OperatorExpression.Operator.EQUAL;
            case BANGEQ -> OperatorExpression.Operator.NOT_EQUAL;
            case LT -> OperatorExpression.Operator.LESS;
            case LTE -> OperatorExpression.Operator.LESS_EQUAL;
            case GT -> OperatorExpression.Operator.GREATER;
            case GTE -> OperatorExpression.Operator.GREATER_EQUAL;
            case PLUS -> OperatorExpression.Operator.ADD;
            case SUB -> OperatorExpression.Operator.SUBTRACT;
            case STAR -> OperatorExpression.Operator.MULTIPLY;
            case SLASH -> OperatorExpression.Operator.DIVIDE;
            default -> OperatorExpression.Operator.ARROW;
        };
    }

    /**
     * Precedence climbing: binary operators of at least the given level are folded in, left to
     * right except for assignment and the conditional.
     */
    private Expression parseExpression(int minLevel) throws IOException {
        Expression left = parseUnary();
        while (true) {
            Token token = this.source.peekToken();
            int level = precedence(token.getKind());
            // Returns at a non-operator or one looser than allowed; e.g. in 1 * 2 + 3 the right
            // side of * is parsed at level 10 and stops at + (level 8), giving (1 * 2) + 3.
            if (level < 0 || level < minLevel) {
                return left;
            }
            this.source.nextToken();
            if (token.getKind() == TokenKind.EQ) {
                // The left side must already be an assignable TargetWrapper; e.g. "1 = 2" fails
                // here at the = token.
                if (!(left instanceof TargetWrapper)) {
                    throw new ContextualIOException("Only a variable can be assigned to", token.getPosition());
                }
                left = new OperandPair(left, parseExpression(ASSIGNMENT));
            } else if (token.getKind() == TokenKind.QUES) {
                Expression then = parseExpression(ASSIGNMENT);
                // The else part is optional: without ':' the conditional node gets only the
                // condition and the then branch.
                left = accept(TokenKind.COLON)
                        ? new OperatorExpression(OperatorExpression.Operator.CONDITIONAL, left, then, parseExpression(ASSIGNMENT))
                        : new OperatorExpression(OperatorExpression.Operator.CONDITIONAL, left, then);
            } else {
                // Parsing the right side at level + 1 makes these left-associative: in 8 - 2 - 1
                // the right side of the first - stops at the second - (level 8 < 9), so it is (8 -
                // 2) - 1 = 5.
                left = new OperatorExpression(binary(token.getKind()), left, parseExpression(level + 1));
            }
        }
    }

    private Expression parseUnary() throws IOException {
        if (accept(TokenKind.SUB)) {
            Expression operand = parseUnary();
            // A negated literal folds into a literal: -2 becomes FloatValue -2.0 and --2 becomes
            // 2.0; anything else gets a NEGATE node. Prefix operators wrap the whole postfix
            // chain, so -a.b negates a.b.
            return operand instanceof FloatValue value ? new FloatValue(-value.getValue()) : new OperatorExpression(OperatorExpression.Operator.NEGATE, operand);
        }
        if (accept(TokenKind.BANG)) {
            return new OperatorExpression(OperatorExpression.Operator.NOT, parseUnary());
        }
        return parsePostfix(parsePrimary());
    }

    private Expression parsePrimary() throws IOException {
        // The token is consumed before the switch, so an error reports the token itself, e.g.
        // "Unexpected ')'" for "()".
        Token token = this.source.nextToken();
        switch (token.getKind()) {
            case FLOAT:
                return new FloatValue(Float.parseFloat(token.getValue()));
            case STRING:
                return new ModelKey(token.getValue());
            // true and false are the numbers 1 and 0.
            case TRUE:
                return FloatValue.ONE;
            case FALSE:
                return FloatValue.ZERO;
            case LPAREN: {
                Expression inner = parseExpression(0);
                expect(TokenKind.RPAREN);
                return inner;
            }
            case LBRACE: {
                List<Expression> statements = new ArrayList<>();
                // Extra semicolons are skipped, and a separator may be left out only before '}';
                // e.g. {a; ; b} and {a; b;} both give two statements, {a b} fails, and an unclosed
                // block fails at end of input. Semicolons in here do not set complex.
                while (!accept(TokenKind.RBRACE)) {
                    if (!accept(TokenKind.SEMICOLON)) {
                        statements.add(parseExpression(0));
                        if (kind() != TokenKind.RBRACE) {
                            expect(TokenKind.SEMICOLON);
                        }
                    }
                }
                return new StatementBlock(statements);
            }
            case RETURN: {
                TokenKind next = kind();
                // A return with nothing after it, that is before ;, } or end of input, carries a
                // null value.
                boolean bare = next == TokenKind.SEMICOLON || next == TokenKind.RBRACE || next == TokenKind.EOF;
                return new ControlStatement(ControlStatement.RETURN, bare ? null : parseExpression(0));
            }
            case BREAK:
                return ControlStatement.BREAK_STATEMENT;
            case CONTINUE:
                return ControlStatement.CONTINUE_STATEMENT;
            case IDENTIFIER:
                return parseName(token);
            default:
                throw unexpected(token);
        }
    }

    private Expression parseName(Token token) throws IOException {
        // Names are lower-cased before lookup and in lastName, so Query.X and query.x resolve to
        // the same thing.
        String name = token.getValue().toLowerCase();
        // loop and for_each are treated as loops only when '(' follows at once; otherwise they
        // resolve as ordinary names.
        if (kind() == TokenKind.LPAREN && (name.equals("loop") || name.equals("for_each"))) {
            Token open = this.source.nextToken();
            List<Expression> args = parseArguments();
            if (name.equals("loop") && args.size() == 2) {
                return new LoopExpression(null, args.get(0), args.get(1));
            }
            // for_each needs three arguments, the first parsed as an assignable target such as
            // t.x; that Target is handed to LoopExpression.
            if (name.equals("for_each") && args.size() == 3 && args.get(0) instanceof TargetWrapper variable) {
                return new LoopExpression(variable.getTarget(), args.get(1), args.get(2));
            }
            // Any other argument count or shape fails at the position of the '('.
            throw new ContextualIOException("Expected " + (name.equals("loop") ? "loop(count, body)" : "for_each(variable, collection, body)"), open.getPosition());
        }
        StringBuilder path = new StringBuilder(name);
        Object value = this.lookup.getProperty(name);
        // Descends only while what was found is a namespace and a dot follows; e.g. in q.a.b with
        // q not a namespace the loop stops after q, and parsePostfix turns .a.b into member
        // accesses.
        while (value instanceof PropertyLookup namespace && kind() == TokenKind.DOT) {
            this.source.nextToken();
            String member = expect(TokenKind.IDENTIFIER).getValue().toLowerCase();
            path.append('.').append(member);
            value = namespace.getProperty(member);
        }
        // Holds the whole dotted path read, e.g. "math.sin", for parsePostfix when a call follows.
        this.lastName = path.toString();
        return ResourceIdentifier.of(this.lastName, value);
    }

    /**
     * Reads the arguments after an opening parenthesis, up to and including the closing one.
     */
    private List<Expression> parseArguments() throws IOException {
        List<Expression> args = new ArrayList<>();
        if (accept(TokenKind.RPAREN)) {
            return args;
        }
        // Arguments are split by commas; a trailing comma, as in f(a,), fails because the next
        // expression starts at ')'.
        do {
            args.add(parseExpression(0));
        } while (accept(TokenKind.COMMA));
        expect(TokenKind.RPAREN);
        return args;
    }

    private Expression parsePostfix(Expression node) throws IOException {
        while (true) {
            Token token = this.source.peekToken();
            if (token.getKind() == TokenKind.LPAREN) {
                this.source.nextToken();
                // Captured before the arguments are parsed, since names inside them overwrite
                // lastName; in math.max(a, b) the message still names math.max.
                String callee = this.lastName;
                List<Expression> args = parseArguments();
                // Arguments to something that is not a function are dropped: an unknown name
                // still reads as 0.
                if (node instanceof EvaluatorParamsValue function) {
                    // The function object decides which counts it takes; a refused count fails at
                    // the '(' position.
                    if (!function.getFunction().acceptsArgCount(args.size())) {
                        throw new ContextualIOException("Wrong number of arguments (" + args.size() + ") for " + callee, token.getPosition());
                    }
                    node = new FunctionCall(function.getFunction(), new ExpressionFunction.ArgReader(args));
                }
            } else if (token.getKind() == TokenKind.DOT) {
                this.source.nextToken();
                String member = expect(TokenKind.IDENTIFIER).getValue().toLowerCase();
                // A named member: the interned name id with a null index expression.
                node = new TargetWrapper(new MemberTarget(node, NameIdRegistry.intern(member), null));
            } else if (token.getKind() == TokenKind.LBRACKET) {
                this.source.nextToken();
                Expression index = parseExpression(0);
                expect(TokenKind.RBRACKET);
                // An index access: EMPTY_ID in place of a name, with the bracketed expression as
                // the index.
                node = new TargetWrapper(new MemberTarget(node, NameIdRegistry.EMPTY_ID, index));
            } else {
                return node;
            }
        }
    }
}
