/*
 * A graphical model that redeclares isAncestorOf and adds refreshLabel.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface LabelObjectEditModel 
	extends GraphicalEditModel{

  boolean isAncestorOf(GraphicalEditModel model);


  void refreshLabel();

}
