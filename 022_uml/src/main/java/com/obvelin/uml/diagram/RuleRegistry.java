/*
 * Maps diagram edit models and UML2 elements to icon images and supplies the four UML visibility
 * symbols. findImage sorts an edit model by kind and hands it to one of the get...Image methods,
 * most of which read the visibility of the model's source object through visibility and
 * byVisibility. getImage does the same sort directly on UML elements and uses the same
 * descriptors. Both methods turn the chosen descriptor into an image only at the end, through
 * DiagramImages.getImageFromDescriptor, and return null when no descriptor was chosen.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * The icons of the UML2 editors: members, classes and interfaces take the Java icon of their
 * visibility, and the visibility symbols are the UML ones.
 */
public class RuleRegistry implements ModelImageProvider {

	/**
	 * The image of a diagram element (an edit model), or null when its kind has no icon.
	 */
	public Object findImage(Object element) {
		// Stays null when no branch matches, or when the chosen getter returns null, for example a
		// classifier model whose source is not an Enumeration.
		ImageDescriptor desc = null;
		// The branches are tested in order and the first match wins, so a model that matches more
		// than one kind takes the earlier icon. For example, a model that is both a ClassEditModel
		// and a ClassifierEditModel gets the class icon, not the classifier one.
		if (element instanceof AttributeEditModel) {
			desc = getAttributeImage((AttributeEditModel) element);
		} else if (element instanceof MethodEditModel) {
			desc = getMethodImage((MethodEditModel) element);
		} else if (element instanceof EnumerationLiteralEditModel) {
			desc = getLiteralImage((EnumerationLiteralEditModel) element);
		} else if (element instanceof ClassEditModel) {
			// Classes and interfaces get the top-level icons here. getClassImage and
			// getInterfaceImage are reached only when called directly.
			desc = getClassOverlayImage((ClassEditModel) element);
		} else if (element instanceof InterfaceEditModel) {
			desc = getInterfaceOverlayImage((InterfaceEditModel) element);
		} else if (element instanceof PrimitiveTypeEditModel && !(element instanceof EnumerationEditModel)) {
			desc = getPrimitiveTypeImage((PrimitiveTypeEditModel) element);
		} else if (element instanceof ClassifierEditModel) {
			desc = getClassifierImage((ClassifierEditModel) element);
		} else if (element instanceof PackageEditModel) {
			desc = getPackageImage((PackageEditModel) element);
		}
		return desc == null ? null : DiagramImages.getImageFromDescriptor(desc);
	}

	/**
	 * Visibility of a UML element; anything that is not a named element counts as public.
	 */
	private static VisibilityKind visibility(Object element) {
		// Covers null too, so an edit model whose source object is null or not a named element is
		// drawn with the public icon.
		if (element instanceof NamedElement) {
			return ((NamedElement) element).getVisibility();
		}
		return VisibilityKind.PUBLIC_LITERAL;
	}

	/**
	 * Picks the public, protected, private or package descriptor for the element's visibility.
	 */
	private static ImageDescriptor byVisibility(Object element, ImageDescriptor publicDesc,
			ImageDescriptor protectedDesc, ImageDescriptor privateDesc, ImageDescriptor packageDesc) {
		// The switch compares the kind's int value with the VisibilityKind int constants. For
		// example, a private Property maps to PRIVATE and so to the third descriptor,
		// fieldPrivateIcon.
		switch (visibility(element).getValue()) {
		case VisibilityKind.PROTECTED:
			return protectedDesc;
		case VisibilityKind.PRIVATE:
			return privateDesc;
		case VisibilityKind.PACKAGE:
			return packageDesc;
		// PUBLIC and any other value fall here, so the first descriptor doubles as the fallback.
		default:
			return publicDesc;
		}
	}

	public ImageDescriptor getAttributeImage(AttributeEditModel editModel) {
		// The icon depends only on the source object's visibility; the edit model's own state is
		// not read.
		return byVisibility(editModel.getSourceObject(), DiagramImages.fieldPublicIcon,
				DiagramImages.fieldProtectedIcon, DiagramImages.fieldPrivateIcon, DiagramImages.fieldDefaultIcon);
	}

	/**
	 * Literals have a single icon whatever their visibility.
	 */
	public ImageDescriptor getLiteralImage(EnumerationLiteralEditModel editModel) {
		return DiagramImages.profileEnumerationLiteralIcon;
	}

	public ImageDescriptor getMethodImage(MethodEditModel editModel) {
		return byVisibility(editModel.getSourceObject(), DiagramImages.methodPublicIcon,
				DiagramImages.methodProtectedIcon, DiagramImages.methodPrivateIcon, DiagramImages.methodDefaultIcon);
	}

	/**
	 * Nested classes: the inner class icons.
	 */
	public ImageDescriptor getClassImage(ClassEditModel editModel) {
		return byVisibility(editModel.getSourceObject(), DiagramImages.innerClassPublicIcon,
				DiagramImages.innerClassProtectedIcon, DiagramImages.innerClassPrivateIcon,
				DiagramImages.innerClassDefaultIcon);
	}

	/**
	 * Top-level classes.
	 */
	public ImageDescriptor getClassOverlayImage(ClassEditModel editModel) {
		return byVisibility(editModel.getSourceObject(), DiagramImages.classObjIcon,
				DiagramImages.classProtectedIcon, DiagramImages.classPrivateIcon, DiagramImages.classDefaultIcon);
	}

	/**
	 * Enumerations take the enumeration icon; other classifiers have none.
	 */
	public ImageDescriptor getClassifierImage(ClassifierEditModel editModel) {
		// Any other source, including null, yields null, so findImage returns no image for that
		// model.
		if (editModel.getSourceObject() instanceof Enumeration) {
			return DiagramImages.profileEnumerationIcon;
		}
		return null;
	}

	/**
	 * Nested interfaces: the inner interface icons.
	 */
	public ImageDescriptor getInterfaceImage(InterfaceEditModel editModel) {
		return byVisibility(editModel.getSourceObject(), DiagramImages.innerInterfacePublicIcon,
				DiagramImages.innerInterfaceProtectedIcon, DiagramImages.innerInterfacePrivateIcon,
				DiagramImages.innerInterfaceDefaultIcon);
	}

	/**
	 * Top-level interfaces.
	 */
	public ImageDescriptor getInterfaceOverlayImage(InterfaceEditModel editModel) {
		return byVisibility(editModel.getSourceObject(), DiagramImages.interfacePublicIcon,
				DiagramImages.interfaceProtectedIcon, DiagramImages.interfacePrivateIcon,
				DiagramImages.interfaceDefaultIcon);
	}

	public ImageDescriptor getPrimitiveTypeImage(PrimitiveTypeEditModel editModel) {
		return DiagramImages.newPrimitiveTypeIcon;
	}

	public ImageDescriptor getPackageImage(PackageEditModel editModel) {
		return DiagramImages.packageObjIcon;
	}

	/**
	 * The image of a UML element, or null for kinds without an icon.
	 */
	public Image getImage(Object element) {
		// Mirrors findImage for bare UML elements. The same descriptors are used, so an element
		// and its edit model show the same icon.
		ImageDescriptor desc = null;
		// The first matching type wins, as in findImage. Properties, operations, interfaces and
		// classes take the icon of their visibility; literals, enumerations, primitive types and
		// packages take one fixed icon.
		if (element instanceof Property) {
			desc = byVisibility(element, DiagramImages.fieldPublicIcon, DiagramImages.fieldProtectedIcon,
					DiagramImages.fieldPrivateIcon, DiagramImages.fieldDefaultIcon);
		} else if (element instanceof Operation) {
			desc = byVisibility(element, DiagramImages.methodPublicIcon, DiagramImages.methodProtectedIcon,
					DiagramImages.methodPrivateIcon, DiagramImages.methodDefaultIcon);
		} else if (element instanceof EnumerationLiteral) {
			desc = DiagramImages.profileEnumerationLiteralIcon;
		} else if (element instanceof Enumeration) {
			desc = DiagramImages.profileEnumerationIcon;
		} else if (element instanceof PrimitiveType) {
			desc = DiagramImages.newPrimitiveTypeIcon;
		} else if (element instanceof Interface) {
			desc = byVisibility(element, DiagramImages.interfacePublicIcon, DiagramImages.interfaceProtectedIcon,
					DiagramImages.interfacePrivateIcon, DiagramImages.interfaceDefaultIcon);
		} else if (element instanceof org.eclipse.uml2.uml.Class) {
			desc = byVisibility(element, DiagramImages.classObjIcon, DiagramImages.classProtectedIcon,
					DiagramImages.classPrivateIcon, DiagramImages.classDefaultIcon);
		} else if (element instanceof Package) {
			desc = DiagramImages.packageObjIcon;
		}
		return desc == null ? null : DiagramImages.getImageFromDescriptor(desc);
	}

	/**
	 * The public visibility symbol.
	 */
	public String getTitle() {
		// The four symbols are returned by getTitle, getToolTip, getCategory and getId, as their
		// comments map them: "+" public, "-" private, "#" protected, "~" package.
		return "+"; //$NON-NLS-1$
	}

	/**
	 * The private visibility symbol.
	 */
	public String getToolTip() {
		return "-"; //$NON-NLS-1$
	}

	/**
	 * The protected visibility symbol.
	 */
	public String getCategory() {
		return "#"; //$NON-NLS-1$
	}

	/**
	 * The package visibility symbol.
	 */
	public String getId() {
		return "~"; //$NON-NLS-1$
	}

	/**
	 * A null icon clears any icon already on the label.
	 */
	public void decorateLabel(Label label, ImageDescriptor image, MemberEditModel member) {
		// The label's icon is set from the descriptor alone. The member argument does not affect
		// the result.
		label.setIcon(image == null ? null : DiagramImages.getImageFromDescriptor(image));
	}

	/**
	 * UML2 elements get no extra figure styling.
	 */
	public void applyStyle(ToggleableFigure figure, GraphicalEditModel model) {
	}
}
