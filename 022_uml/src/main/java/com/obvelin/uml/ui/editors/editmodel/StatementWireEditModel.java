package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface StatementWireEditModel extends WireEditModel {
	
	/**
	 * @model
	 */
	public StatementType getStatementType();
	
	/**
	 * @model
	 */
	public void setStatementType(StatementType statementType);
	
	/**
	 * @model
	 */
	public String getCondition();
	
	/**
	 * @model
	 */
	public void setCondition(String condition);

}
