/*
 * Parser hint for DependencyVersionRequirementEditPart labels. It wraps the managed object and the
 * model query id, and answers requests for IElementType with ProjectsElementTypes.dependencyType.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyVersionRequirementEditPart;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;

public class VersionRequirementParserHint extends ParserHintAdapter {
	final DependencyVersionRequirementEditPart editPart;
	
	public VersionRequirementParserHint(DependencyVersionRequirementEditPart editPart, EObject objectToManage, String modelQueryId) {
		super(objectToManage, modelQueryId);
		this.editPart = editPart;
	}

	public Object getAdapter(Class required) {
		// Every other requested class, including null, falls through to ParserHintAdapter's own
		// lookup.
		if (IElementType.class.equals(required)) {
			return ProjectsElementTypes.dependencyType;
		}
		return super.getAdapter(required);
	}

}
