/*
 * Edit model for a profile diagram that takes its name from a delegate element when one is set and
 * exposes its children in four maps keyed by name. getProfiles, getMetaclasses and
 * getTagDefinitions each filter the direct children by one model type, while getStereotypes looks
 * at the out-wires of every child. Each call builds a new map, so the result reflects the children
 * at that moment.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

public class ProfileDiagramEditModelImpl extends AbstractEditModel
		implements ProfileDiagramEditModel {

	@Override
	public String getDisplayName() {
		// Without a delegate, the name stored by the superclass is used.
		if (delegate == null) {
			return super.getDisplayName();
		}
		return delegate.getDisplayName();
	}

	@Override
	public void setDisplayName(String displayName) {
		super.setDisplayName(displayName);
		// The name is kept locally and also pushed to the delegate, which must implement
		// INameSetter.
		if (delegate != null) {
			((INameSetter) delegate).setName(displayName);
		}
	}

	@Override
	public void deriveNameFromResource() {
		// the name is taken from the model element instead
	}

	public String getDiagramName() {
		return "l";
	}

	/**
	 * Asks the options factory for a new ProfileDiagramOptions object on each call.
	 */
	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.eINSTANCE
				.createProfileDiagramOptions();
	}

	@SuppressWarnings("unchecked")
	public Map getProfiles() {
		// Each of these maps is keyed by display name, so a later child with the same name
		// replaces an earlier one. With no child models the map is empty.
		Map profiles = new HashMap();

		@SuppressWarnings("unchecked")
		List<GraphicalEditModel> children = getChildEditModels();
		for (GraphicalEditModel child : children) {
			if (child instanceof ProfileStereotypeEditModel) {
				profiles.put(child.getDisplayName(), child);
			}
		}
		return profiles;
	}

	@SuppressWarnings("unchecked")
	public Map getStereotypes() {
		Map stereotypes = new HashMap();

		@SuppressWarnings("unchecked")
		List<GraphicalEditModel> children = getChildEditModels();
		// This looks one level deeper, through the out-wires of each child, and keeps only
		// ProfileReferenceEditModel entries.
		for (GraphicalEditModel profile : children) {
			@SuppressWarnings("unchecked")
			List<GraphicalEditModel> profWires = profile.getOutWires();
			for (GraphicalEditModel stereo : profWires) {
				if (stereo instanceof ProfileReferenceEditModel) {
					stereotypes.put(stereo.getDisplayName(), stereo);
				}
			}
		}
		return stereotypes;
	}

	@SuppressWarnings("unchecked")
	public Map getMetaclasses() {
		// Collects the EnumerationEditModel children, keyed by display name.
		Map metaclasses = new HashMap();

		@SuppressWarnings("unchecked")
		List<GraphicalEditModel> children = getChildEditModels();
		for (GraphicalEditModel child : children) {
			if (child instanceof EnumerationEditModel) {
				metaclasses.put(child.getDisplayName(), child);
			}
		}
		return metaclasses;
	}

	@SuppressWarnings("unchecked")
	public Map getTagDefinitions() {
		// Collects the ProfileMetaClassEditModel children, keyed by display name.
		Map tagDefinitions = new HashMap();

		@SuppressWarnings("unchecked")
		List<GraphicalEditModel> children = getChildEditModels();
		for (GraphicalEditModel child : children) {
			if (child instanceof ProfileMetaClassEditModel) {
				tagDefinitions.put(child.getDisplayName(), child);
			}
		}
		return tagDefinitions;
	}

	@Override
	public EClass eStaticClass() {
		// Ties this implementation to its EMF class literal in EditmodelPackage.
		return EditmodelPackage.Literals.PROFILE_DIAGRAM_EDIT_MODEL;
	}

}
