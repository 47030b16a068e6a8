package com.obvelin.uml.ui.editors.editmodel;

/**
 *
 * Include relationship.
 */
public interface IncludesEditModel 
	extends UseCaseWireEditModel{
  
}
