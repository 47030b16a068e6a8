/*
 * Splits a trimmed declaration into a name, parameters in parentheses, a multiplicity in brackets,
 * and an alias after a slash. Parts that are absent stay null. parse(null) throws from trim().
 */
package com.obvelin.uml.diagram;

/**
 * Represents the declaration of a named item.
 * 
 */
public class DeclarationSpec {

	private String alias = null;

	private String name = null;

	private String multiplicity = null;

	private String parameters = null;

	public static DeclarationSpec parse(String declaration) {
		DeclarationSpec result = new DeclarationSpec();
		result.parseParts(declaration.trim());
		return result;
	}

	/**
	 * Example: "foo(int x)[0..1] / bar" gives alias "bar", multiplicity "0..1", parameters "int x"
	 * and name "foo". A '[' or '(' with no later closing mark makes substring throw.
	 */
	private void parseParts(String declaration) {
		int declarationEnd = declaration.length();
		int aliasIndex = declaration.indexOf("/"); //$NON-NLS-1$
		if (aliasIndex != -1) {
			declarationEnd = aliasIndex;
			alias = declaration.substring(aliasIndex + 1,
					declaration.length()).trim();
		} else {
			aliasIndex = declaration.length();
		}
		int multiplicityIndex = declaration.indexOf("["); //$NON-NLS-1$

		// A '[' that appears after the slash belongs to the alias and is ignored. Example: "a /
		// b[1]" leaves the multiplicity null.
		if (multiplicityIndex != -1 && multiplicityIndex < aliasIndex) {
			declarationEnd = multiplicityIndex;
			multiplicity = declaration.substring(multiplicityIndex + 1,
					declaration.indexOf("]")).trim(); //$NON-NLS-1$
		} else {
			multiplicityIndex = multiplicityIndex == -1 ? aliasIndex : Math
					.min(multiplicityIndex, aliasIndex);
		}
		int parameterIndex = declaration.indexOf("("); //$NON-NLS-1$

		// A '(' only counts if it comes before both the multiplicity and the alias, so parentheses
		// inside the brackets are not taken as parameters.
		if (parameterIndex != -1 && parameterIndex < multiplicityIndex) {
			declarationEnd = parameterIndex;
			parameters = declaration.substring(parameterIndex + 1,
					declaration.indexOf(")")).trim(); //$NON-NLS-1$
		}

		name = declaration.substring(0, declarationEnd).trim();
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public String getAlias() {
		return alias;
	}

	public String getParameters() {
		return parameters;
	}

	public String getName() {
		return name;
	}
}
