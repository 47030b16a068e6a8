/*
 * Static helpers that read and write a UML stereotype's icon location and turn it into an image
 * descriptor for diagram figures. For a schema edit model, the element's own icon is used if the
 * element is a stereotype with an icon. Otherwise the icon of the first applicable stereotype is
 * used, and the result is null if neither gives a descriptor. Only the first icon of a stereotype
 * is ever read or rewritten.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Image;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;

public class StereotypeIconUtil {

	private static ImageDescriptor createImageDescriptor(String location) {
		// A null or empty location gives null without asking the registry.
		if (location == null || location.length() == 0)
			return null;
		ImageDescriptor imageDescriptor = ImageRegistry.getImageDescriptor(location);
		return imageDescriptor;
	}

	public static ImageDescriptor getStereotypeImageDescriptor(
			Stereotype stereotype) {
		String location = getStereotypeIconLocation(stereotype);

		return createImageDescriptor(location);
	}
	
	
	public static ImageDescriptor getImageDescriptor(GraphicalEditModel graphicalEditModel){
		if (false == graphicalEditModel instanceof SchemaEditModel) {
			return null;
		}
		SchemaEditModel schemaEditModel = (SchemaEditModel)graphicalEditModel;
		EObject object = (EObject)schemaEditModel.getElement();		
		if (false == object instanceof Element) {
			return null;
		}
		Element element = (Element) object;
		if (element instanceof Stereotype) {
			ImageDescriptor image = createImageDescriptor(StereotypeIconUtil.getStereotypeIconLocation((Stereotype)element));
			if(image != null){
				return image;
			}
		}
		// Only the first applicable stereotype in iteration order is tried; later ones are ignored
		// even if the first has no icon.
		Collection<Stereotype> applicableStereotypes = ClassifierHelper.getApplicableStereotypes(schemaEditModel.getProject(), element);
		if (!applicableStereotypes.isEmpty()) {
			Stereotype applicableStereotype = applicableStereotypes.iterator().next();
			ImageDescriptor image = createImageDescriptor(StereotypeIconUtil.getStereotypeIconLocation(applicableStereotype));
			if(image !=null){
				return image;
			}
		}
		return null;
	}
	
	public static String getModelIconLocation(ProfileStereotypeEditModel profileStereotypeEditeditModel){
		// The model's element must be a Stereotype. A null element gives a null location.
		return getStereotypeIconLocation((Stereotype)profileStereotypeEditeditModel.getElement());	
	}
	
	public static String getStereotypeIconLocation(Stereotype stereotype) {
		if (stereotype == null)
			return null;
		EList eList = stereotype.getIcons();
		// The loop returns on its first element, so only the first icon counts, and a stereotype
		// without icons gives null.
		if (!eList.isEmpty()) {
			for (Iterator it = eList.iterator(); it.hasNext();) {
				Image image = (Image) it.next();
				return image.getLocation();
			}
		}
		return null;
	}

	public static void setStereotypeIconLocation(Stereotype stereotype, String location) {
		EList eList = stereotype.getIcons();
		if (!eList.isEmpty()) {
			for (Iterator it = eList.iterator(); it.hasNext();) {
				Image image = (Image) it.next();
				image.setLocation(location);
				return;
			}
		}
		// With no icons yet, a new Image is created, added to the stereotype's icons and then
		// given the location. The stereotype must not be null.
		Image image = UMLFactory.eINSTANCE.createImage();
		eList.add(image);
		image.setLocation(location);
	}
	
	
	
}
