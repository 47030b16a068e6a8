/*
 * Contract for a schema member: a label, visibility and modifier flags, width and height, and a
 * settable order index.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface MemberEditModel extends SchemaEditModel {

    String getLabel2();
    
	boolean isVisible();		

	boolean isFinal();
	
	boolean isStatic();
	
	boolean isPublic();
	
	boolean isPrivate();
	
	boolean isProtected();
	
	boolean isAbstract();
	
	boolean isDerived();
	
    boolean isReadOnly2();
	
	int getWidth();
	
	int getHeight();
	
	void setOrder(int i);
	
	int getOrder();

}
