/*
 * Cell editor validator for DependencyExportedEditPart labels. It asks the part's parser, through
 * ParseValidationRunnable run exclusively on the editing domain, whether typed text is a valid
 * edit. It returns null to accept the text and the parser's message to reject it.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyExportedEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

public class DependencyExportedValidator implements ICellEditorValidator {

	final DependencyExportedEditPart editPart;
	
	public DependencyExportedValidator(DependencyExportedEditPart editPart) {
		this.editPart = editPart;
	}
	
	public String isValid(final Object new_p0) {
		// Values that are not strings are not checked and are reported as valid.
		if (new_p0 instanceof String) {
			final EObject element = editPart.getResolvedElement();
			final IParser parser = editPart.getParser();
			try {
				// runExclusive runs the runnable under the domain's exclusive access and hands
				// back the runnable's result, here an IParserEditStatus.
				IParserEditStatus valid = (IParserEditStatus) editPart.getEditingDomain()
						.runExclusive(new ParseValidationRunnable(this, parser, element,
								new_p0));
				// An EDITABLE code becomes null, which the cell editor reads as valid; any other
				// code yields the status message.
				return valid.getCode() == ParserEditStatus.EDITABLE ? null : valid
						.getMessage();
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		return null;
	}

}
