/*
 * Reads and writes the icon location of UML stereotypes and turns it into image descriptors for
 * diagram figures. Every lookup uses only the first Image in a stereotype's icon list.
 * toImageDescriptor maps a null or empty location to null rather than to a descriptor.
 * getModelIconDescriptor first uses the icon of an element that is itself a stereotype, then the
 * icon of the first stereotype applied to the element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Image;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;

public class StereotypeIcons {
	private static ImageDescriptor toImageDescriptor(String iconLocation) {
		return iconLocation == null || iconLocation.length() == 0 ? null : DiagramImages.createImageDescriptorFromUrl(iconLocation);
	}

	public static ImageDescriptor getIconDescriptor(Stereotype stereotype) {
		return toImageDescriptor(getIconLocation(stereotype));
	}

	public static ImageDescriptor getModelIconDescriptor(GraphicalEditModel model) {
		// Only schema edit models are considered; any other model, or a source object that is not
		// a UML element, yields null.
		if (!(model instanceof SchemaEditModel)) {
			return null;
		}
		SchemaEditModel editModel = (SchemaEditModel) model;
		EObject modelObject = (EObject) editModel.getSourceObject();
		if (modelObject instanceof Element) {
			Element element = (Element) modelObject;
			if (element instanceof Stereotype) {
				ImageDescriptor iconDescriptor = toImageDescriptor(getIconLocation((Stereotype) element));
				if (iconDescriptor != null) {
					return iconDescriptor;
				}
			}
			// Only the first applied stereotype is consulted; if it has no usable icon, later
			// stereotypes are not tried.
			Collection stereotypes = ProjectModelFacade.getAppliedStereotypes(editModel.getProject(), element);
			if (!stereotypes.isEmpty()) {
				ImageDescriptor newDescriptor = toImageDescriptor(getIconLocation((Stereotype) stereotypes.iterator().next()));
				if (newDescriptor != null) {
					return newDescriptor;
				}
			}
		}
		return null;
	}

	public static String getModelIconLocation(ProfileStereotypeEditModel model) {
		return getIconLocation((Stereotype) model.getSourceObject());
	}

	public static String getIconLocation(Stereotype element) {
		if (element == null) {
			return null;
		}
		EList<Image> iconList = element.getIcons();
		if (!iconList.isEmpty()) {
			for (Image image : iconList) {
				return image.getLocation();
			}
		}
		return null;
	}

	public static void setIconLocation(Stereotype stereotype, String location) {
		EList<Image> icons = stereotype.getIcons();
		// The first existing icon receives the new location; a stereotype with no icons gets a
		// newly created Image added to its list.
		if (!icons.isEmpty()) {
			for (Image image : icons) {
				image.setLocation(location);
				return;
			}
		}
		Image image = UMLFactory.eINSTANCE.createImage();
		icons.add(image);
		image.setLocation(location);
	}
}
