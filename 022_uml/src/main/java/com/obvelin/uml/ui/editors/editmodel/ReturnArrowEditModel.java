/*
 * Wire edit model type for a return arrow; sequence messages hold one through getReturnArrow.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ReturnArrowEditModel extends WireEditModel {
	
}
