/*
 * Links a navigator selection to an already-open diagram editor. activateEditor takes the first
 * selected wrapper and resolves it to a notation View: a navigator item gives its own view, and a
 * named group gives its parent navigator item's view. It then finds the open editor for that
 * view's diagram, brings it to the front and selects the matching edit part. findSelection always
 * returns an empty selection.
 */
package org.obvelin.uml.diagram.usecase.navigator;

import com.obvelin.uml.usecase.AdaptableWrapper;
import com.obvelin.uml.usecase.NamedGroup;
import com.obvelin.uml.usecase.NavigatorItem;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditorInput;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.navigator.ILinkHelper;

public class UMLUseCaseNavigatorLinkHelper implements ILinkHelper {

	public IStructuredSelection findSelection(IEditorInput anInput) {
		return StructuredSelection.EMPTY;
	}

	public void activateEditor(IWorkbenchPage aPage,
			IStructuredSelection aSelection) {
		if (aSelection == null || aSelection.isEmpty()) {
			return;
		}
		if (!(aSelection.getFirstElement() instanceof AdaptableWrapper)) {
			return;
		}
		AdaptableWrapper elementWrapper = (AdaptableWrapper) aSelection
				.getFirstElement();
		View view = null;
		if (elementWrapper instanceof NavigatorItem) {
			view = ((NavigatorItem) elementWrapper).getView();
		} else if (elementWrapper instanceof NamedGroup) {
			NamedGroup group = (NamedGroup) elementWrapper;
			if (!(group.getParent() instanceof NavigatorItem)) {
				return;
			}
			view = ((NavigatorItem) group.getParent()).getView();
		}
		if (view == null) {
			return;
		}
		// Only an editor that is already open on the diagram is used, and none is opened here.
		IEditorPart editor = aPage.findEditor(new DiagramEditorInput(view.getDiagram()));
		if (editor == null) {
			return;
		}

		aPage.bringToTop(editor);

		if (editor instanceof DiagramEditor) {
			DiagramEditor diagramEditor = (DiagramEditor) editor;
			// The view is resolved again by its URI fragment inside the editor's diagram resource,
			// so the edit part registry is queried with the editor's own object and not the
			// navigator's.
			EObject element = diagramEditor.getDiagram().eResource().getEObject(
					view.eResource().getURIFragment(view));
			if (element == null) {
				return;
			}
			EditPart part = (EditPart)diagramEditor.getDiagramGraphicalViewer().getEditPartRegistry().get(element);
			if (part != null) {
				diagramEditor.getDiagramGraphicalViewer().select(part);
			}
		}
	}
}
