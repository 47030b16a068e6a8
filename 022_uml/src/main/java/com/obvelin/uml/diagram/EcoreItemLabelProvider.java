/*
 * Supplies diagram icons and labels for Ecore model elements by delegating to the standard EMF
 * item providers. A static block builds one provider per Ecore type around a single shared adapter
 * factory and publishes them in public static fields, so every instance and any outside caller use
 * the same providers. getImage and getText dispatch on the element's Ecore type. The edit-model
 * methods unwrap the model's source object, ask the matching provider for its image object and
 * turn it into a JFace descriptor through the ExtendedImageRegistry.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.provider.EAnnotationItemProvider;
import org.eclipse.emf.ecore.provider.EAttributeItemProvider;
import org.eclipse.emf.ecore.provider.EClassItemProvider;
import org.eclipse.emf.ecore.provider.EDataTypeItemProvider;
import org.eclipse.emf.ecore.provider.EEnumItemProvider;
import org.eclipse.emf.ecore.provider.EEnumLiteralItemProvider;
import org.eclipse.emf.ecore.provider.EOperationItemProvider;
import org.eclipse.emf.ecore.provider.EPackageItemProvider;
import org.eclipse.emf.ecore.provider.EParameterItemProvider;
import org.eclipse.emf.ecore.provider.EReferenceItemProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class EcoreItemLabelProvider implements ModelImageProvider {

    static {
        // All ten providers share this one factory. The static fields are declared after this
        // block without initialisers, so the values assigned here stay; giving any of them an
        // initialiser would overwrite the assignment made here, because static initialisation runs
        // in textual order.
        AdapterFactoryImpl factory = new AdapterFactoryImpl();
        classItemProvider = new EClassItemProvider(factory);
        packageItemProvider = new EPackageItemProvider(factory);
        attributeItemProvider = new EAttributeItemProvider(factory);
        operationItemProvider = new EOperationItemProvider(factory);
        referenceItemProvider = new EReferenceItemProvider(factory);
        parameterItemProvider = new EParameterItemProvider(factory);
        dataTypeItemProvider = new EDataTypeItemProvider(factory);
        enumItemProvider = new EEnumItemProvider(factory);
        enumLiteralItemProvider = new EEnumLiteralItemProvider(factory);
        annotationItemProvider = new EAnnotationItemProvider(factory);
    }
    public static EClassItemProvider classItemProvider;
	public static EPackageItemProvider packageItemProvider;
	public static EAttributeItemProvider attributeItemProvider;
	public static EOperationItemProvider operationItemProvider;
	public static EReferenceItemProvider referenceItemProvider;
	public static EParameterItemProvider parameterItemProvider;
	public static EDataTypeItemProvider dataTypeItemProvider;
	public static EEnumItemProvider enumItemProvider;
	public static EEnumLiteralItemProvider enumLiteralItemProvider;
	public static EAnnotationItemProvider annotationItemProvider;

	/**
	 * Title, category, tool tip and id are all empty strings for this provider.
	 */
	public String getTitle() {
		return "";
	}

	public String getCategory() {
		return "";
	}

	public String getToolTip() {
		return "";
	}

	public String getId() {
		return "";
	}

	/**
	 * The tests run in a fixed order and the first match wins. EEnum is a subtype of EDataType, so
	 * its test must stay ahead of the EDataType one; checked the other way round, an EEnum would
	 * get the generic data type icon. Anything else, including null, leaves img null.
	 */
	public Image getImage(Object element) {
		Object img = null;
		if (element instanceof EAttribute) {
			img = attributeItemProvider.getImage(element);
		} else if (element instanceof EOperation) {
			img = operationItemProvider.getImage(element);
		} else if (element instanceof EReference) {
			img = referenceItemProvider.getImage(element);
		} else if (element instanceof EParameter) {
			img = parameterItemProvider.getImage(element);
		} else if (element instanceof EEnumLiteral) {
			img = enumLiteralItemProvider.getImage(element);
		} else if (element instanceof EClass) {
			img = classItemProvider.getImage(element);
		} else if (element instanceof EPackage) {
			img = packageItemProvider.getImage(element);
		} else if (element instanceof EEnum) {
			img = enumItemProvider.getImage(element);
		} else if (element instanceof EDataType) {
			img = dataTypeItemProvider.getImage(element);
		} else if (element instanceof EAnnotation) {
			img = annotationItemProvider.getImage(element);
		}
		// No provider matched, or the provider gave no image, so null is returned without asking
		// the registry for a descriptor.
		if (img == null) {
			return null;
		}
		// The provider's image object is turned into a descriptor by the ExtendedImageRegistry,
		// and DiagramImages then turns that descriptor into an SWT Image.
		return DiagramImages.getImageFromDescriptor(ExtendedImageRegistry
				.getInstance().getImageDescriptor(img));
	}

	/**
	 * Uses the same dispatch order as getImage, so EEnum again has to be tested before EDataType;
	 * unmatched elements, null included, yield null.
	 */
	public String getText(Object element) {
		if (element instanceof EAttribute) {
			return attributeItemProvider.getText(element);
		} else if (element instanceof EOperation) {
			return operationItemProvider.getText(element);
		} else if (element instanceof EReference) {
			return referenceItemProvider.getText(element);
		} else if (element instanceof EParameter) {
			return parameterItemProvider.getText(element);
		} else if (element instanceof EEnumLiteral) {
			return enumLiteralItemProvider.getText(element);
		} else if (element instanceof EClass) {
			return classItemProvider.getText(element);
		} else if (element instanceof EPackage) {
			return packageItemProvider.getText(element);
		} else if (element instanceof EEnum) {
			return enumItemProvider.getText(element);
		} else if (element instanceof EDataType) {
			return dataTypeItemProvider.getText(element);
		} else if (element instanceof EAnnotation) {
			return annotationItemProvider.getText(element);
		}
		return null;
	}
	/**
	 * Only the enumeration-literal provider is consulted, whatever the source object's actual type
	 * is.
	 */
	public ImageDescriptor getLiteralImage(
			EnumerationLiteralEditModel editModel) {
		Object object = enumLiteralItemProvider.getImage(editModel
				.getSourceObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}

	/**
	 * Gives no icon for primitive types; getClassifierImage is where a PrimitiveTypeEditModel gets
	 * one.
	 */
	public ImageDescriptor getPrimitiveTypeImage(PrimitiveTypeEditModel editModel) {		
		return null;
	}

	public ImageDescriptor getAttributeImage(
			AttributeEditModel attributeEditModel) {
		Object object = attributeItemProvider.getImage(attributeEditModel
				.getSourceObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}

	public ImageDescriptor getMethodImage(MethodEditModel methodEditModel) {
		Object object = operationItemProvider.getImage(methodEditModel
				.getSourceObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}

	/**
	 * A null icon clears any icon the label already shows instead of leaving the old one in place.
	 */
	public void decorateLabel(Label label, ImageDescriptor icon,
			MemberEditModel model) {
		if (icon != null) {
			Image img = DiagramImages.getImageFromDescriptor(icon);
			label.setIcon(img);
		} else {
			label.setIcon(null);
		}
	}

	public ImageDescriptor getClassImage(ClassEditModel editModel) {
		Object object = classItemProvider.getImage(editModel.getSourceObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}

	/**
	 * Asks the same class provider with the same source object as getClassImage, so the overlay
	 * and the base descriptor match.
	 */
	public ImageDescriptor getClassOverlayImage(ClassEditModel editModel) {
		Object object = classItemProvider.getImage(editModel.getSourceObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}

	/**
	 * Interfaces use the class provider too, so an interface and its overlay get whatever icon
	 * that provider gives for the source object.
	 */
	public ImageDescriptor getInterfaceImage(InterfaceEditModel editModel) {
		Object object = classItemProvider.getImage(editModel.getSourceObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}

	public ImageDescriptor getInterfaceOverlayImage(InterfaceEditModel editModel) {
		Object object = classItemProvider.getImage(editModel.getSourceObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}

	/**
	 * Only a PrimitiveTypeEditModel gets a descriptor: an EEnum source object gets the enum icon
	 * and any other source object the data type icon. Every other classifier edit model returns
	 * null.
	 */
	public ImageDescriptor getClassifierImage(ClassifierEditModel editModel) {
		if (editModel instanceof PrimitiveTypeEditModel) {
			Object object = null;
			if (editModel.getSourceObject() instanceof EEnum) {
				object = enumItemProvider.getImage(editModel.getSourceObject());
			} else {
				object = dataTypeItemProvider.getImage(editModel
						.getSourceObject());
			}
			return ExtendedImageRegistry.getInstance()
					.getImageDescriptor(object);
		}
		return null;
	}

	/**
	 * Leaves the figure exactly as it is.
	 */
	public void applyStyle(ToggleableFigure figure, GraphicalEditModel model) {
		
	}

	public ImageDescriptor getPackageImage(PackageEditModel editModel) {
		Object object = packageItemProvider.getImage(editModel
				.getSourceObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(object);
	}
}
