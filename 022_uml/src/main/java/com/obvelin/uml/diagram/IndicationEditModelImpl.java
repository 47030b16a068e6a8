/*
 * Indication wire whose canConnect needs at least one end to be a note or resource link and
 * forbids both being one. A null argument stands for the wire's current end.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.emf.ecore.EClass;

public class IndicationEditModelImpl extends WireEditModelImpl implements
		IndicationEditModel {
	@Override
	public boolean canConnect(GraphicalEditModel source,GraphicalEditModel target) {
		boolean sourceAttached = source instanceof NotepadEditModel || source instanceof ResourceLinkEditModel;
		boolean targetAttached = target instanceof NotepadEditModel || target instanceof ResourceLinkEditModel;
		// Neither given end is attached, so null ends fall back to the wire's ends, and a missing
		// end counts as attached: a class source and null target on a wire without a target
		// returns true.
		if(sourceAttached==false && targetAttached==false){
			//when source or target is null
			if(target == null){
				targetAttached = getTarget() ==null || (getTarget() instanceof NotepadEditModel || getTarget() instanceof ResourceLinkEditModel);
			}
			if(source == null){
				sourceAttached = getSource() ==null || (getSource() instanceof NotepadEditModel || getSource() instanceof ResourceLinkEditModel);
			}
			if(sourceAttached || targetAttached){
				return true;
			}
			return false;
		}
		// a null end is taken from the wire's current end
		if(source == null){
			// Here a missing current end counts as unattached: a note source and null target on a
			// wire ending at a resource link returns false.
			sourceAttached = getSource() instanceof NotepadEditModel || getSource() instanceof ResourceLinkEditModel;
		}
		if(target == null){
			targetAttached = getTarget() instanceof NotepadEditModel || getTarget() instanceof ResourceLinkEditModel;
		}
		// both ends attached to notes or resource links cannot be connected
		return !sourceAttached || !targetAttached;
	}	
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INDICATION_EDIT_MODEL;
	}
}
