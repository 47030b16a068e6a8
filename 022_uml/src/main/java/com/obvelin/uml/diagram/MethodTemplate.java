/*
 * Fills a method template from a MethodEditModel2. Element, flags, name, body, documentation,
 * annotation, return type, parameters and exceptions are copied from the settings.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.TemplateOperation;

import com.obvelin.uml.common.templates.ITemplateContext;

import java.util.Iterator;

import org.eclipse.jdt.core.IType;

/**
 * Method template.
 */
public class MethodTemplate extends TemplateOperation implements
		JavaCodeGenerator {

	public MethodTemplate(ITemplateContext context) {
		super(context);
	}

	public void generate(ClassifierFigureSettings settings, IType type) {
		// Any other settings type throws IllegalArgumentException carrying its class name.
		if (!(settings instanceof MethodEditModel2)) {
			throw new IllegalArgumentException(settings.getClass().getName());
		}
		MethodEditModel2 method = (MethodEditModel2) settings;
		setElement(settings.getElement());
		setConstructor(method.isStatic());
		setBody(method.getDocumentation2());
		setFlags(settings.getLineWidth());
		// A return type is set only when isStatic is false, which is the same flag passed to
		// setConstructor.
		if (!method.isStatic()) {
			String s2 = method.getReturnTypeName();
			setReturnType(new EditElement(templateContext, s2));
		}
		setName(settings.getSourceName());
		ITemplateContext context = getContext();
		// create the parameter generators
		Iterator iter = method.getExceptions().iterator();
		while (iter.hasNext()) {
			ParameterGenerator param = new ParameterGenerator(context);
			NameTypePair pair = (NameTypePair) iter.next();
			param.setName(pair.getName());
			param.setType(new EditElement(context, pair.getType()));
			addParameters(param);
		}

		// Each getAnnotations entry is a type name string that is added as an exception.
		Iterator exceptions = method.getAnnotations().iterator();
		while (exceptions.hasNext()) {
			addExceptions(new EditElement(context, (String) exceptions.next()));
		}
		setAnnotation(settings.getAnnotation());
		setDoc(settings.getDocumentation());
	}

}
