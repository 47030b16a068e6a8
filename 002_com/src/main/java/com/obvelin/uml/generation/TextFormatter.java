package com.obvelin.uml.generation;

import fr.obeo.acceleo.gen.template.eval.ENodeCastException;

public class TextFormatter {

	public TextFormatter() {

	}

	/**
	 * Trims each line and drops lines whose text already occurs in the result.
	 */
	public String removeDuplicateLines(String pContent) {
		String result = "";
		String[] ary = pContent.split("\n");
		int len = ary.length;
		for (int i = 0; i < len; i++) {
			String line = ary[i];
			// trim
			line = line.trim();
			// Containment is by substring, not whole line: after "ab" is kept, a later "a" is
			// dropped. Empty lines are always dropped, and the result ends with a newline.
			if (result.contains(line) == false) {
				result += line;
				result += "\n";
			}
		}

		return result;
	}

	/**
	 * quotes the string taking care of the escape character
	 */
	public String quoteValue(String pValue) throws ENodeCastException {
		String lResult = pValue;
		if (lResult.length() > 1 && lResult.endsWith("'") && lResult.startsWith("'")) {
			lResult = lResult.substring(1, lResult.length() - 1);
		}
		if (lResult.length() > 1 && lResult.endsWith("\"") && lResult.startsWith("\"")) {
			lResult = lResult.substring(1, lResult.length() - 1);
		}
		if (lResult.equalsIgnoreCase("null")) {
			return lResult;
		}
		// Each " becomes \", so 'a"b' gives "a\"b". The value "null", in any case, is returned
		// unquoted.
		lResult = "\"" + lResult.trim().replaceAll("\"", "\\\\\\\"") + "\"";
		return lResult;
	}

}
