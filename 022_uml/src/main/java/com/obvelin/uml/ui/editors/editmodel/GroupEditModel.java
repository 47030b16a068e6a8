/*
 * A graphical model that also listens for property changes, adding or removing member models and
 * updating the group's bounds and layout.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.beans.PropertyChangeListener;
import java.util.Collection;

/**
 * Group model
 */
public interface GroupEditModel 
	extends GraphicalEditModel, PropertyChangeListener{
	
	void addMember(GraphicalEditModel model);
	
	void addMembers(Collection selected);
	
	void removeMembers(Collection selected);	
	
	void updateBounds();
	
	void layoutGroup();	
}
