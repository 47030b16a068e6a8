/*
 * Fills this template property from a DiagramModel that describes an enumeration literal. generate
 * checks the settings type, then sets the element type, target, annotation and documentation in
 * that order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.TemplateProperty;

import com.obvelin.uml.common.templates.ITemplateContext;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.EnumerationLiteral;

public class EnumerationLiteralTemplate extends TemplateProperty
		implements JavaCodeGenerator {

	public EnumerationLiteralTemplate(ITemplateContext templateContext) {
		super(templateContext);
	}

	public void generate(ClassifierFigureSettings settings, IType siblingType) {
		// Any other settings type fails with its class name as the message, before any property
		// changes.
		if (!(settings instanceof DiagramModel)) {
			throw new IllegalArgumentException(settings.getClass().getName());
		}
		DiagramModel model = (DiagramModel) settings;
		EnumerationLiteral target = (EnumerationLiteral) model.getElement();

		String sourceName = model.getSourceName();
		// A null or empty source name keeps the existing element type.
		if (sourceName != null && sourceName.length() > 0) {
			setElementType(new EditElement(elementBase,
					sourceName));
		}
		
		setTargetElement(target);
		setAnnotation(model.getAnnotation());
		setDoc(model.getDocumentation());
	}
}
