package com.obvelin.uml.edit;

/**
 * A token read by the label token manager: its kind, its text and where the text stands. Tokens
 * are chained through next as the parser reads ahead; skipped tokens hang on specialToken.
 */
public class Token {

	public int kind;

	public int beginLine;

	public int beginColumn;

	public int endLine;

	public int endColumn;

	public String image;

	public Token next;

	public Token specialToken;

	public static Token newToken(int kind) {
		Token token = new Token();
		token.kind = kind;
		return token;
	}

	public String toString() {
		return image;
	}
}
