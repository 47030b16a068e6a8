/*
 * Canonical sync for a project view that reports no semantic children, a new empty list on each
 * call, and deletes only views whose element is an unresolved proxy.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

public class ProjectCanonicalEditPolicy extends CanonicalEditPolicy {

	protected List getSemanticChildrenList() {
		return new LinkedList();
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
