/*
 * Wraps an indication edit model in a WireConnectionPolicy and adds no behaviour. Each of the two
 * constructors passes its arguments straight to the matching superclass constructor, keyed by an
 * id string or by a named element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

/**
 * Node for indication edit models.
 */
public class IndicationNode extends WireConnectionPolicy implements ExtendedFigure {

	public IndicationNode(IndicationEditModel anIndicationEditModel, String anId, IProject aProject, EditContext aContext) {
		super(anIndicationEditModel, anId, aProject, aContext);
	}

	public IndicationNode(IndicationEditModel anIndicationEditModel, ENamedElement aClassifier, IProject aProject, EditContext aContext) {
		super(anIndicationEditModel, aClassifier, aProject, aContext);
	}

}
