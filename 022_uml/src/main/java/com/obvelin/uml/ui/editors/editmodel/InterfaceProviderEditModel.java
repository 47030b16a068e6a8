/*
 * An interface wire model that adds no members of its own.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface InterfaceProviderEditModel 
	extends InterfaceWireEditModel{
  

}
