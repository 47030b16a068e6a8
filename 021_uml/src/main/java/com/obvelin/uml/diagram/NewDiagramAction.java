package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.model.IModelObject;

import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.ui.IEditorPart;

/**
 * The view selector of the class diagram: opens a new class diagram of the Java element behind
 * the one selected part.
 */
public class NewDiagramAction extends WorkbenchPartSelectionAction {

	public NewDiagramAction(IEditorPart part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setId(KeyBindingIds.VIEW_SELECTOR);
		setEnabled(false);
	}

	/**
	 * Enabled for one selected part that has a Java element.
	 */
	@Override
	public boolean calculateEnabled() {
		return getSelectedElement() != null;
	}

	@Override
	public void run() {
		IJavaElement element = getSelectedElement();
		if (element != null) {
			UMLDiagramUI.openElementDiagram(element);
		}
	}

	private IJavaElement getSelectedElement() {
		List selected = getSelectedObjects();
		if (selected.size() != 1 || !(selected.get(0) instanceof IModelObject)) {
			return null;
		}
		return ((IModelObject) selected.get(0)).getJavaElement();
	}
}
