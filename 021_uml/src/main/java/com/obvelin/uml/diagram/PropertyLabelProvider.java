/*
 * Supplies the image and text for UML Property elements and passes every other element to
 * LabelProvider2. The image marks a property whose Java field fails the field check, by its
 * visibility. The text chooses between the Java field name and the property name, and adds the
 * visibility symbol when icons are off.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Provides the label for property diagram.
 * 
 */
public class PropertyLabelProvider extends LabelProvider2 {

	private UMLClassDiagramClassifierPreference preference;
	private IProject project;

	public PropertyLabelProvider(UMLClassDiagramClassifierPreference preference, IProject project) {
		this.preference = preference;
		this.project = project;
	}

	public Image getImage(Object element) {
		// With visibility icons turned off, no image is returned for any element, including
		// non-properties.
		if (!UMLPreferences.isShowVisibilityIcons()) {
			return null;
		}
		if (element instanceof Property) {
			Property property = (Property) element;
			// The cast requires the property's namespace to be a Classifier.
			Classifier classifier = (Classifier) property.getNamespace();
			IType type = ResourceLoader.findType(project, (Type) classifier);
			if (type != null && type.exists()) {
				String name = PropertyJavaUtils.getFieldName(project, property);
				int flags = PropertyJavaUtils.getJavaFlags(project, property);
				// A missing-field icon appears only when Java names are shown, the field is not
				// static, and checkField returns a non-OK status. Visibility is then tested as
				// public, then protected, then private, with the default icon last.
				if (preference.isShowJavaNames() && !Flags.isStatic(flags)
						&& !EditionExtensionRegistry.getDefault().checkField(type, name, new String[0]).isOK()) {
					if (Flags.isPublic(flags)) {
						return UMLImages.getImage(UMLImages.PUBLIC_FIELD_MISSING);
					}
					if (Flags.isProtected(flags)) {
						return UMLImages.getImage(UMLImages.PROTECTED_FIELD_MISSING);
					}
					if (Flags.isPrivate(flags)) {
						return UMLImages.getImage(UMLImages.PRIVATE_FIELD_MISSING);
					}
					return UMLImages.getImage(UMLImages.DEFAULT_FIELD_MISSING);
				}
			}
			// This is reached when the Java type is missing or the field passes the check.
			return PropertyImageUtil.getImage(property);
		}
		return super.getImage(element);
	}

	public String getText(Object element) {
		if (element instanceof Property) {
			Property pro = (Property) element;
			String name;
			if (preference.isShowJavaNames()) {
				name = PropertyJavaUtils.getFieldName(project, (Property) element);
			} else {
				name = ResourceLoader.getPropertyName(pro, project);
			}
			// When icons are on, the image already shows the visibility, so the bare name is
			// returned. Otherwise the name is prefixed with the property's visibility symbol.
			if (UMLPreferences.isShowVisibilityIcons()) {
				return name;
			}
			return new StringBuffer(String.valueOf(ResourceLoader.getVisibilitySymbol(pro))).append(name).toString();
		}
		return super.getText(element);
	}
}
