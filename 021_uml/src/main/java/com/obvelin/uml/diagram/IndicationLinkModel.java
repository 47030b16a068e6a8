package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.emf.ecore.EClass;

public class IndicationLinkModel extends WireEditModelImpl2 implements IndicationEditModel {

	/** Exactly one end must be a note or resource link; a missing end falls back to the current one. */
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		// Notes and resource links count as resource ends.
		boolean sourceresource = (source instanceof NotepadEditModel) || (source instanceof ResourceLinkEditModel);
		boolean targetresource = (target instanceof NotepadEditModel) || (target instanceof ResourceLinkEditModel);

		// If either given end is a resource end, the link is allowed unless both are; a null end
		// is taken from the link's current end.
		if (sourceresource || targetresource) {
			if (source == null) {
				sourceresource = (getSource() instanceof NotepadEditModel) || (getSource() instanceof ResourceLinkEditModel);
			}
			if (target == null) {
				targetresource = (getTarget() instanceof NotepadEditModel) || (getTarget() instanceof ResourceLinkEditModel);
			}
			return !sourceresource || !targetresource;
		}

		// A null argument falls back to the link's current end, and a missing current end counts
		// as a resource end. E.g. a class source with a null target connects only if the current
		// target is a note, a resource link or absent. Two non-null plain ends always give false.
		if (target == null) {
			targetresource = ((getTarget() == null)
					|| ((getTarget() instanceof NotepadEditModel) || (getTarget() instanceof ResourceLinkEditModel)));
		}

		if (source == null) {
			sourceresource = ((getSource() == null)
					|| ((getSource() instanceof NotepadEditModel) || (getSource() instanceof ResourceLinkEditModel)));
		}

		return (sourceresource || targetresource);
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INDICATION_EDIT_MODEL;
	}

}
