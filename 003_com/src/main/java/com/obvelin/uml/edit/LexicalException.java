package com.obvelin.uml.edit;

/**
 * Thrown by the label token manager when the input holds a character no token starts with, or
 * when it is asked for a lexical state it does not have.
 */
public class LexicalException extends Error {

	private static final long serialVersionUID = 1L;

	public LexicalException(String message, int reason) {
		super(message);
	}

	public LexicalException(boolean eofSeen, int lexState, int errorLine, int errorColumn,
			String errorAfter, char curChar, int reason) {
		this("Lexical error at line " + errorLine + ", column " + errorColumn //$NON-NLS-1$ //$NON-NLS-2$
				+ ". Encountered: " //$NON-NLS-1$
				+ (eofSeen ? "<EOF> " : "\"" + curChar + "\" (" + (int) curChar + "), ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ "after : \"" + errorAfter + "\"", reason); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
