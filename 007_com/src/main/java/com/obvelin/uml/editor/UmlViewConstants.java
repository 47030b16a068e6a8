/*
 * String IDs for the UML perspective and the model explorer view.
 */
package com.obvelin.uml.editor;

public interface UmlViewConstants {
	
	final public String PERSPECTIVE_ID = "org.obvelin.uml.core.UMLPerspective";
	/**
	 * IDs of interesting views.
	 */
	final public String EXPLORER_VIEW_ID ="org.obvelin.uml.model.explorer" ;
}
