package com.obvelin.uml.edit;

import org.eclipse.uml2.diagram.parser.ExternalParserException;

/**
 * Thrown when a label text does not follow the grammar: names the token found and the kinds that
 * were expected in its place.
 */
public class ParseException extends ExternalParserException {

	private static final long serialVersionUID = 1L;

	public ParseException() {
		super("Parse error"); //$NON-NLS-1$
	}

	public ParseException(String message) {
		super(message);
	}

	public ParseException(Token currentToken, int[][] expectedSequences, String[] tokenImages) {
		super(message(currentToken, expectedSequences, tokenImages));
	}

	private static String message(Token currentToken, int[][] expectedSequences, String[] tokenImages) {
		Token found = currentToken.next;
		StringBuffer result = new StringBuffer("Encountered \""); //$NON-NLS-1$
		result.append(found.kind == 0 ? "<EOF>" : found.image); //$NON-NLS-1$
		result.append("\" at column ").append(found.beginColumn).append(". Was expecting:"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < expectedSequences.length; i++) {
			result.append(i == 0 ? " " : ", "); //$NON-NLS-1$ //$NON-NLS-2$
			for (int j = 0; j < expectedSequences[i].length; j++) {
				int kind = expectedSequences[i][j];
				result.append(j == 0 ? "" : " "); //$NON-NLS-1$ //$NON-NLS-2$
				result.append(tokenImages[kind] == null ? "<" + kind + ">" : "\"" + tokenImages[kind] + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
		return result.toString();
	}
}
