package com.obvelin.uml.obf;

import com.obvelin.uml.diagram.ElementSelectionDialog;
import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;

/**
 * The enum choice of the diagram actions: as ElementSelectionDialog6 for data types, the list
 * holds every selectable element, whatever the target.
 */
public class EnumSelectionDialog extends ElementSelectionDialog {

	public EnumSelectionDialog(Shell parent, GraphicalEditModel target) {
		super(parent, target);
	}

	@Override
	public void populateElements(GraphicalEditModel target) {
		setElements(ResourceUtil.getSelectableElements());
	}
}
