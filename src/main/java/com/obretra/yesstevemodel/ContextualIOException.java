/*
 * All four constructors keep the position for getContext. Only the two that take a message build a
 * message that includes the position; the cause-only and no-argument forms leave the message to
 * IOException.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;

/**
 * IOException that carries a {@link SourcePosition}. When present, the
 * position is appended to the exception's message.
 */
public class ContextualIOException extends IOException {
	private final SourcePosition context;

	public ContextualIOException(SourcePosition context) {
		super();
		this.context = context;
	}

	public ContextualIOException(String message, SourcePosition context) {
		super(appendContext(message, context));
		this.context = context;
	}

	public ContextualIOException(Throwable cause, SourcePosition context) {
		super(cause);
		this.context = context;
	}

	public ContextualIOException(String message, Throwable cause, SourcePosition context) {
		super(appendContext(message, context), cause);
		this.context = context;
	}

	public SourcePosition getContext() {
		return context;
	}

	/**
	 * A null context returns the message unchanged, so the exception reads the same as a plain
	 * IOException.
	 */
	private static String appendContext(String message, SourcePosition context) {
		if (context == null) {
			return message;
		}
		// For message "bad" this gives "bad", a newline, then "  at " and the position text; a
		// null message becomes the text "null" through string concatenation.
		return message + "\n  at " + context.toString();
	}
}
