/*
 * Parser hint for DependencyExportedEditPart labels. It wraps the managed object and the model
 * query id, and answers requests for IElementType with ProjectsElementTypes.dependencyType.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyExportedEditPart;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;

public class DependencyExportedParserHint extends ParserHintAdapter {
	final DependencyExportedEditPart editPart;
	
	public DependencyExportedParserHint(DependencyExportedEditPart editPart, EObject objectToManage, String modelQueryId) {
		super(objectToManage, modelQueryId);
		this.editPart = editPart;
	}
	
    public Object getAdapter(Class required) {
        // Every other adapter class, including null, falls through to ParserHintAdapter's own
        // lookup.
        if(IElementType.class.equals(required)) {
            return ProjectsElementTypes.dependencyType;
        }
        return super.getAdapter(required);
    }

}
