/*
 * A wire model that declares no members beyond those of WireEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface IndicationEditModel 
	extends WireEditModel{
  
}
