/*
 * Sub-activation tied to a statement: it links a StatementWireEditModel and stores the statement's
 * StatementType kind and its text.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface StatementActivationEditModel extends SubActivationEditModel {

	StatementWireEditModel getStatementWire();

	void setStatementWire(StatementWireEditModel statementWire);

	StatementType getStatementKind();

	void setStatementKind(StatementType kind);

	public String getStatementText();

	void setStatementText(String statementText);
}
