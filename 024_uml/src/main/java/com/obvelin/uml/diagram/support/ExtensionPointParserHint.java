/*
 * Parser hint for ExtensionPointEditPart labels. It wraps the managed object and the query id, and
 * answers requests for IElementType with ProjectsElementTypes.extensionType.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ExtensionPointEditPart;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;

public class ExtensionPointParserHint extends ParserHintAdapter {
    final ExtensionPointEditPart editPart;
	public ExtensionPointParserHint(ExtensionPointEditPart editPart, EObject objectToManage, String modelQueryId) {
		super(objectToManage, modelQueryId);
		this.editPart = editPart;
	}
    public Object getAdapter(Class required) {
        // Any other requested class, including null, is resolved by ParserHintAdapter.
        if(IElementType.class.equals(required)) {
            return ProjectsElementTypes.extensionType;
        }
        return super.getAdapter(required);
    }

}
