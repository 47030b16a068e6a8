/*
 * Supplies diagram icons and text for EMF Ecore objects by delegating to the standard Ecore item
 * providers. One item provider for each handled Ecore type is created at class load, all sharing a
 * single adapter factory, and kept in public static fields. Each lookup picks the provider by the
 * object's type, asks it for its image object, and turns that object into an ImageDescriptor
 * through EMF's ExtendedImageRegistry. getImage and decorateLabel go one step further, to an SWT
 * Image via DiagramImages. The methods that take an edit model look up the EObject it wraps.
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

public class EMFLabelProvider implements EditModelLabelProvider {
	/**
	 * Shared by every instance; set once in the static initializer below and not reassigned
	 * anywhere in this class.
	 */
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
	static {
		// One adapter factory serves all ten providers; here the providers are only asked for
		// getImage and getText, with the object passed in directly.
		AdapterFactoryImpl adapterFactory = new AdapterFactoryImpl();
		classItemProvider = new EClassItemProvider(adapterFactory);
		packageItemProvider = new EPackageItemProvider(adapterFactory);
		attributeItemProvider = new EAttributeItemProvider(adapterFactory);
		operationItemProvider = new EOperationItemProvider(adapterFactory);
		referenceItemProvider = new EReferenceItemProvider(adapterFactory);
		parameterItemProvider = new EParameterItemProvider(adapterFactory);
		dataTypeItemProvider = new EDataTypeItemProvider(adapterFactory);
		enumItemProvider = new EEnumItemProvider(adapterFactory);
		enumLiteralItemProvider = new EEnumLiteralItemProvider(adapterFactory);
		annotationItemProvider = new EAnnotationItemProvider(adapterFactory);
	}

	/**
	 * Returns an empty string, as do getDescription, getTooltip and getLabel.
	 */
	public String getTitle() {
		return "";
	}

	public String getDescription() {
		return "";
	}

	public String getTooltip() {
		return "";
	}

	public String getLabel() {
		return "";
	}

	/**
	 * Resolves an image for a raw Ecore object. The order of the checks matters where types nest:
	 * EEnum is a subtype of EDataType in Ecore, so it is tested first and gets the enum image
	 * rather than the plain data type one. Any object of none of these types, including null,
	 * gives null.
	 */
	public Image getImage(Object object) {
		Object obj = null;
		if (object instanceof EAttribute) {
			obj = attributeItemProvider.getImage(object);
		} else if (object instanceof EOperation) {
			obj = operationItemProvider.getImage(object);
		} else if (object instanceof EReference) {
			obj = referenceItemProvider.getImage(object);
		} else if (object instanceof EParameter) {
			obj = parameterItemProvider.getImage(object);
		} else if (object instanceof EEnumLiteral) {
			obj = enumLiteralItemProvider.getImage(object);
		} else if (object instanceof EClass) {
			obj = classItemProvider.getImage(object);
		} else if (object instanceof EPackage) {
			obj = packageItemProvider.getImage(object);
		} else if (object instanceof EEnum) {
			obj = enumItemProvider.getImage(object);
		} else if (object instanceof EDataType) {
			obj = dataTypeItemProvider.getImage(object);
		} else if (object instanceof EAnnotation) {
			obj = annotationItemProvider.getImage(object);
		}
		// No provider matched, so there is nothing to convert.
		if (obj == null) {
			return null;
		}
		// The provider's image object is not an SWT image; the registry maps it to a descriptor,
		// which DiagramImages then turns into an Image.
		ImageDescriptor ico = ExtendedImageRegistry.getInstance()
				.getImageDescriptor(obj);
		return DiagramImages.getImageFromDescriptor(ico);
	}

	/**
	 * Uses the same type dispatch as getImage, with the same EEnum-before-EDataType order, and
	 * returns null for any other object.
	 */
	public String getText(Object object) {
		if (object instanceof EAttribute) {
			return attributeItemProvider.getText(object);
		} else if (object instanceof EOperation) {
			return operationItemProvider.getText(object);
		} else if (object instanceof EReference) {
			return referenceItemProvider.getText(object);
		} else if (object instanceof EParameter) {
			return parameterItemProvider.getText(object);
		} else if (object instanceof EEnumLiteral) {
			return enumLiteralItemProvider.getText(object);
		} else if (object instanceof EClass) {
			return classItemProvider.getText(object);
		} else if (object instanceof EPackage) {
			return packageItemProvider.getText(object);
		} else if (object instanceof EEnum) {
			return enumItemProvider.getText(object);
		} else if (object instanceof EDataType) {
			return dataTypeItemProvider.getText(object);
		} else if (object instanceof EAnnotation) {
			return annotationItemProvider.getText(object);
		}
		return null;
	}

	/**
	 * Unlike getImage, the icon methods return the descriptor itself and leave creating the Image
	 * to the caller, for example decorateLabel.
	 */
	public ImageDescriptor getLiteralIcon(EnumerationLiteralEditModel model) {
		Object obj = enumLiteralItemProvider.getImage(model.getEObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);
	}

	public ImageDescriptor getAttributeIcon(AttributeEditModel model) {
		Object obj = attributeItemProvider.getImage(model.getEObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);

	}

	public ImageDescriptor getOperationIcon(MethodEditModel model) {
		Object obj = operationItemProvider.getImage(model.getEObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);

	}

	public ImageDescriptor getClassIcon(ClassEditModel model) {
		Object obj = classItemProvider.getImage(model.getEObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);

	}

	/**
	 * Gives the same descriptor as getClassIcon.
	 */
	public ImageDescriptor getClassImage(ClassEditModel model) {
		Object obj = classItemProvider.getImage(model.getEObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);

	}

	/**
	 * Interfaces use the class provider because Ecore models an interface as an EClass;
	 * getInterfaceImage gives the same result.
	 */
	public ImageDescriptor getInterfaceIcon(InterfaceEditModel model) {
		Object obj = classItemProvider.getImage(model.getEObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);

	}

	public ImageDescriptor getInterfaceImage(InterfaceEditModel model) {
		Object obj = classItemProvider.getImage(model.getEObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);

	}

	/**
	 * Primitive types get no icon here; getClassifierIcon is where they get one.
	 */
	public ImageDescriptor getPrimitiveTypeIcon(PrimitiveTypeEditModel model) {
		return null;
	}

	/**
	 * Only a PrimitiveTypeEditModel gets an icon, and any other classifier gives null. Such a
	 * model may wrap an EEnum: its EObject then takes the enum image, and anything else takes the
	 * data type image.
	 */
	public ImageDescriptor getClassifierIcon(ClassifierEditModel model) {
		if (model instanceof PrimitiveTypeEditModel) {
			Object obj = null;
			if (model.getEObject() instanceof EEnum) {
				obj = enumItemProvider.getImage(model.getEObject());
			} else {
				obj = dataTypeItemProvider.getImage(model.getEObject());
			}
			return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);
		}
		return null;

	}

	public ImageDescriptor getPackageIcon(PackageEditModel model) {
		Object obj = packageItemProvider.getImage(model.getEObject());
		return ExtendedImageRegistry.getInstance().getImageDescriptor(obj);

	}

	/**
	 * A null descriptor clears any icon already on the label, so a reused label never keeps an old
	 * icon.
	 */
	public void decorateLabel(Label label, ImageDescriptor image, MemberEditModel member) {
		if (image != null) {
			label.setIcon(DiagramImages.getImageFromDescriptor(image));
		} else {
			label.setIcon(null);
		}
	}

	public void updateFigure(FigureWithImage figure, GraphicalEditModel model) {
	}

}
