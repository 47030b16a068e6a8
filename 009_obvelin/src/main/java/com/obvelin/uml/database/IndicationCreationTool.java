package com.obvelin.uml.database;

import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.WireConnectionTool;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

/**
 * Tool that draws an indication to a note from a creation handle.
 */
public class IndicationCreationTool extends WireConnectionTool {
	public IndicationCreationTool(IndicationCreationPart paramIndicationCreationPart) {
		setOwner(paramIndicationCreationPart);
		setWireModel(EditmodelFactory.defaultFactory.createIndicationEditModel());
		setFactory(new SimpleFactory(IndicationModelCreator.class));
	}
}
