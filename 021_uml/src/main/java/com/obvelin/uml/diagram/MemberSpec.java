/*
 * Parses a member entry of the form name(paren)[bracket]/alias into its four parts. Any part not
 * present stays null.
 */
package com.obvelin.uml.diagram;

public class MemberSpec {
	
	private String alias = null;
	private String name = null;	
	private String bracketValue = null;
	private String parenValue = null;
	
	/**
	 * text must not be null, and it is trimmed before splitting.
	 */
	public static MemberSpec parse(String text) {
		MemberSpec result = new MemberSpec();
		result.splitParts(text.trim());
		return result;
	}
	
	/**
	 * The alias is taken after the first '/'. A bracket counts only before the '/', and a paren
	 * counts only before both; later marks are ignored. For example, "foo(int)[x]/bar" gives alias
	 * "bar", bracket "x", paren "int" and name "foo". A '[' or '(' that is used needs its closing
	 * mark after it, or substring throws.
	 */
	private void splitParts(String text) {
		int nameEnd = text.length();
		int i = text.indexOf("/");  //$NON-NLS-1$
		if (i!=-1) {
			nameEnd = i;
			alias = text.substring(i+1, text.length()).trim();
		} else {
			i = text.length();
		}
		int j = text.indexOf("[");  //$NON-NLS-1$
		if (j!=-1 && j<i) {
			nameEnd = j;
			bracketValue = text.substring(j+1, text.indexOf("]")).trim();  //$NON-NLS-1$
		} else {
			j = j==-1 ? i : Math.min(j, i);	
		}
		int k = text.indexOf("("); //$NON-NLS-1$
		if (k!=-1 && k<j) {
			nameEnd = k;
			parenValue = text.substring(k+1, text.indexOf(")")).trim(); //$NON-NLS-1$
		}
		name =  text.substring(0, nameEnd).trim();
	}
	
	public String getBracketValue() {
		return bracketValue;
	}
		
	public String getAlias() {
		return alias;
	}
	public String getParenValue() {
		return parenValue;
	}
	public String getName() {
		return name;
	}

}
