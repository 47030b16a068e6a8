/*
 * Method member that exposes its callers, statement block, a segments array and a signature
 * string.
 */
package com.obvelin.uml.common.jre;

import com.obvelin.uml.common.jre.statement.IBlock;

public interface IMethod extends IMember {

	IMethod[] getCallers();

	IBlock getStatements();

	String[] getSegments();

	String getSignature();
}
