/*
 * Offers EMF property sheets for this diagram's selections. A View, or an edit part whose model is
 * a View, resolves to its semantic element when the view's shortcut model id equals
 * DiagramEditPart.defaultName. provides() and getPropertySource share resolveModelElement, so the
 * provider claims exactly the objects it can serve.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.properties.GetPropertySourceOperation;
import org.eclipse.gmf.runtime.common.ui.services.properties.ICompositePropertySource;
import org.eclipse.gmf.runtime.common.ui.services.properties.IPropertiesProvider;
import org.eclipse.gmf.runtime.emf.ui.properties.providers.GenericEMFPropertiesProvider;
import org.eclipse.gmf.runtime.notation.View;

public class ProjectsPropertyProvider extends GenericEMFPropertiesProvider
		implements IPropertiesProvider {

	public boolean provides(IOperation operation) {
		if (operation instanceof GetPropertySourceOperation) {
			return resolveModelElement(((GetPropertySourceOperation) operation)
					.getObject()) != null;
		}
		return false;
	}

	@Override
	public ICompositePropertySource getPropertySource(Object object) {
		EObject element = resolveModelElement(object);
		if (element != null) {
			// Hands the semantic element, not the view or edit part, to the generic EMF provider.
			return super.getPropertySource(element);
		}
		return null;
	}

	public EObject resolveModelElement(Object object) {
		View view = null;
		if (object instanceof View) {
			view = (View) object;
		} else if (object instanceof EditPart) {
			EditPart editPart = (EditPart) object;
			if (editPart.getModel() instanceof View) {
				view = (View) editPart.getModel();
			}
		}
		// Other objects, views of other model ids and views without a semantic element all give
		// null, so such selections are not claimed.
		if (view != null
				&& DiagramEditPart.defaultName.equals(ProjectsVisualIDRegistry.getShortcutModelId(view))) {
			return view.getElement();
		}
		return null;
	}

}
