/*
 * Specialises the type selection dialog so that the selectable elements always come from
 * ResourceUtil.getSelectableElements(), whatever target is passed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;

public class ElementSelectionDialog6 extends TypeSelectionDialog3 {
	
	
	public ElementSelectionDialog6(Shell parent,GraphicalEditModel target) {
		super(parent,target);
	}
	@Override
	public void populateElements(GraphicalEditModel target) {
		setElements(ResourceUtil.getSelectableElements());
	}
}
