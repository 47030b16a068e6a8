/*
 * An interface wire that also reports whether it is connected.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface InterfaceConnectionEditModel 
	extends InterfaceWireEditModel{

  boolean isConnected2();
  
}
