package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class ProfileReferenceCreateCommand extends AbstractElementBinding implements DiagramListener{
	/**
	 * Create a new command to create a profile reference.
	 * 
	 * @param modelObject
	 *            The edit model of the profile reference
	 * @param namespace
	 *            The namespace the element is or will be created under
	 * @param project
	 * @param parent
	 */
	public ProfileReferenceCreateCommand(ProfileReferenceEditModel modelObject, String namespace, IProject project, EditContext parent) {
		super(modelObject, namespace, project,parent);
	}

	/**
	 * Create a new command for an existing element.
	 * 
	 * @param object
	 *            The edit model of the profile reference
	 * @param element
	 *            The existing element
	 * @param project
	 * @param parent
	 */
	public ProfileReferenceCreateCommand(ProfileReferenceEditModel object, Element element, IProject project, EditContext parent) {
		super(object, element, project, parent);
	}
	/**
	 * Opens the dialog for the wire and unlocks the wire when it is confirmed.
	 */
	@Override
	public boolean applyModelChanges(GraphicalEditModel target, boolean renamingEnabled) {
		WireRouterDialog dialog = new WireRouterDialog(UMLPlugin.getActiveWorkbenchShell());
		WireEditModel model = (WireEditModel) getEditModel();
		dialog.setEditModel(model);
		// A cancelled dialog leaves the wire locked and returns false.
		if (dialog.open() == Window.OK) {
			model.unlock();
			return true;
		} else
			return false;
	}
	public void reset() {
	}
	/**
	 * Only a stereotype source and a metaclass target can be connected.
	 */
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		WireEditModel wire = (WireEditModel) getEditModel();
		// Null arguments fall back to the current ends of the wire.
		if (source == null) {
			source = wire.getSource();
		}
		if (target == null) {
			target = wire.getTarget();
		}
		if (source == null)
			return false;
		boolean src = source instanceof ProfileStereotypeEditModel;
		// With only the source known, any stereotype source is accepted so that creation can
		// start.
		if (target == null)
			return src;
		boolean tgt = target instanceof ProfileMetaClassEditModel;
		// Direction matters: a metaclass source or a stereotype target is refused.
		if (!src || ! tgt)
			return false;
		if(source != null && target != null)
			return true;
		else return false;
	}
	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
		// Reconnection is always allowed, without the type checks that canConnect applies.
		return true;
	}
	public boolean canCreateFrom(GraphicalEditModel target) {
		ProfileReferenceEditModel model = (ProfileReferenceEditModel) getEditModel();
		Stereotype stereotype;
		String extName;
		// Either end may be the stereotype, and the display name of the other end names the
		// extension. If neither end is a stereotype, this throws IllegalStateException.
		if(model.getSource() instanceof ProfileStereotypeEditModel){
			stereotype = (Stereotype) (((ProfileStereotypeEditModel)model.getSource()).getSourceObject());
			extName = model.getTarget().getDisplayName();
		} else if(model.getTarget() instanceof ProfileStereotypeEditModel){
			stereotype = (Stereotype) ((ProfileStereotypeEditModel) model.getTarget()).getSourceObject();
			extName =  model.getSource().getDisplayName();
		} else {
			throw new IllegalStateException();
		}
		// Gets or creates the extension and binds it as the element of this command. The method
		// then always returns true.
		bindElement(ProfileUtil.getOrCreateExtension(stereotype, extName, true));
		return true;
	}
}
