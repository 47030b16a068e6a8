/*
 * Schema edit model for a qualifier attribute, carrying its integer index.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface QualifierAttributeEditModel extends SchemaEditModel {

	int getIndex();

	void setIndex(int index);

}
