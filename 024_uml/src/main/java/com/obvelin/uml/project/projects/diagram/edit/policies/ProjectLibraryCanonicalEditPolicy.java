/*
 * Canonical sync for a project's library compartment: the semantic children are the host project's
 * libraries, filtered by node visual ID, and a view is deleted only when its element is an
 * unresolved proxy.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

public class ProjectLibraryCanonicalEditPolicy extends CanonicalEditPolicy {

	/**
	 * The host view's element is cast to Project, so this policy must sit on a view of a project.
	 * A library is kept only when its node visual ID under the host view is 2001; others get no
	 * view.
	 */
	protected List getSemanticChildrenList() {
		List result = new LinkedList();
		EObject modelElement = ((View) getHost().getModel()).getElement();
		View containerView = (View) getHost().getModel();
		for (Iterator it = ((Project) modelElement).getLibraries().iterator(); it
				.hasNext();) {
			EObject childElement = (EObject) it.next();
			int visualID = ProjectsVisualIDRegistry.getNodeVisualId(containerView,
					childElement);
			if (visualID == 2001) {
				result.add(childElement);
				continue;
			}
		}
		return result;
	}

	protected boolean shouldDeleteView(View view) {
		if (view.isSetElement() && view.getElement() != null
				&& view.getElement().eIsProxy()) {
			return true;
		}
		return false;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}
}
