/*
 * Builds diagram options for an element: it starts from helper default class-diagram options, lets
 * DiagramOptionsUtil initialize them from the element, then fixes the rule to 4.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.emf.ecore.ENamedElement;

/**
 * Create the default options of the diagram.
 * 
 */
public class ClassDiagramOptionsProvider extends AbstractOptionsProvider {

	public ClassDiagramOptionsProvider(final SchemaEditModel node) {
		super(node);
	}

	public ClassDiagramOptions createOptions(ENamedElement element) {
		ClassDiagramOptions options = DiagramOptionsHelper.createDefaultClassDiagramOptions();
		DiagramOptionsUtil.initialize(options, element);
		// The rule is set after initialize, so it replaces any rule value that initialize may have
		// written.
		options.setRule(4);
		return options;
	}

}
