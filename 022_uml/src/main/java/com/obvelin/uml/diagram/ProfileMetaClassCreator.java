package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Binding of a metaclass shown on a profile diagram. Metaclasses are referenced by name (see
 * CreateMetaClassesTask), so the binding has nothing of its own to create or edit.
 */
public class ProfileMetaClassCreator extends AbstractElementBinding implements FeatureMarker {

	public ProfileMetaClassCreator(ProfileMetaClassEditModel editModel, String name,
			IProject project, EditContext context) {
		super(editModel, name, project, context);
	}

	public ProfileMetaClassCreator(ProfileMetaClassEditModel editModel, Element element,
			IProject project, EditContext context) {
		super(editModel, element, project, context);
	}

	/**
	 * No dialog opens for a metaclass: nothing is changed and false is returned.
	 */
	@Override
	public boolean applyModelChanges(GraphicalEditModel parent, boolean accepts) {
		return false;
	}
}
