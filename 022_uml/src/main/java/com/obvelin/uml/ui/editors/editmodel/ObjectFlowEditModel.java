/*
 * Wire edit model for an object flow, carrying its weight as a string.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ObjectFlowEditModel extends WireEditModel {
	
	String getWeight();

	void setWeight(String weight);

}
