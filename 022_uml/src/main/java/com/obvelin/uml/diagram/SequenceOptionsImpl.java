/*
 * Sequence diagram options class whose only member reports SEQUENCE_DIAGRAM_OPTIONS as its static
 * EClass, the type EMF uses to identify these objects.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage.Literals;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.emf.ecore.EClass;

public class SequenceOptionsImpl extends AbstractOptionsImpl implements
		SequenceDiagramOptions {

	@Override
	public EClass eStaticClass() {
		return Literals.SEQUENCE_DIAGRAM_OPTIONS;
	}

}
