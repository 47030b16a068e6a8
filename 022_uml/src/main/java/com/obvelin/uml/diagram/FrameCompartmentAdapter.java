/*
 * Wire adapter for frame compartment edit models, built from either an id or a classifier through
 * DependencyWireAdapter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

public class FrameCompartmentAdapter extends DependencyWireAdapter implements NameProvider {

	public FrameCompartmentAdapter(FrameCompartmentEditModel aWireEditModel, String anId,
			IProject aProject, EditContext aContext) {
		super(aWireEditModel, anId, aProject, aContext);
	}

	public FrameCompartmentAdapter(FrameCompartmentEditModel aWireEditModel, Classifier aClassifier,
			IProject aProject, EditContext aContext) {
		super(aWireEditModel, aClassifier, aProject, aContext);
	}

	/**
	 * This returns null and clearState does nothing, so both add no behaviour of their own.
	 */
	public String addAdapter() {
		return null;
	}

	@Override
	public void clearState() {
	}
}
