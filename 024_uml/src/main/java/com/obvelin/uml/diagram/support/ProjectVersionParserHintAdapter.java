/*
 * Adapter handed to the parser service for the project version label. An IElementType query
 * returns the project element type, and every other adapter type falls back to ParserHintAdapter,
 * which works from the element and hint given at construction.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectVersionEditPart;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;

public class ProjectVersionParserHintAdapter extends ParserHintAdapter {

	final ProjectVersionEditPart editPart;

	public ProjectVersionParserHintAdapter(ProjectVersionEditPart editPart,
			EObject parserElement, String parserHint) {
		super(parserElement, parserHint);
		this.editPart = editPart;
	}

	@Override
	public Object getAdapter(Class type) {
		if (IElementType.class.equals(type))
			return ProjectsElementTypes.projectType;
		return super.getAdapter(type);
	}

}
