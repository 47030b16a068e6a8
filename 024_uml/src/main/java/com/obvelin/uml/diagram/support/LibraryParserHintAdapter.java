/*
 * Parser hint adapter for library labels. It answers IElementType queries with the library element
 * type and leaves every other adapter lookup to ParserHintAdapter.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;

public class LibraryParserHintAdapter extends ParserHintAdapter {

	final LibraryEditPart editPart;

	public LibraryParserHintAdapter(LibraryEditPart editPart,
			EObject parserElement, String parserHint) {
		super(parserElement, parserHint);
		this.editPart = editPart;
	}

	@Override
	public Object getAdapter(Class type) {
		if (IElementType.class.equals(type))
			return ProjectsElementTypes.libraryType;
		return super.getAdapter(type);
	}

}
