package com.obvelin.uml.obf;

import com.obvelin.uml.diagram.ElementSelectionDialog3;
import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;

/**
 * The class choice of the diagram actions when a class is placed through the wizard: as
 * EnumSelectionDialog for enums, the list holds every selectable element, whatever the model.
 */
public class ClassSelectionDialog extends ElementSelectionDialog3 {

	public ClassSelectionDialog(Shell parent, GraphicalEditModel model) {
		super(parent, model);
	}

	@Override
	public void setModel(GraphicalEditModel model) {
		setElements(ResourceUtil.getSelectableElements());
	}
}
