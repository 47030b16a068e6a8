package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;

/**
 * The icons of the class diagram: the image registry they are kept in, and the item provider icons
 * of model elements and metaclasses.
 */
public class ImageRegistryProvider {

	public static final ImageRegistryProvider instance = new ImageRegistryProvider();

	private static ImageRegistry imageRegistry;

	/**
	 * Must first run on a thread that has an SWT Display, to which the registry binds.
	 */
	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * The item icon of a metaclass. A feature stands for its containing class when that class is
	 * concrete, otherwise for its type when that is a concrete class; abstract classes have no
	 * icon, and null is returned.
	 */
	public static ImageDescriptor getImageDescriptor(ENamedElement element) {
		if (element instanceof EStructuralFeature) {
			EClass eClass = ((EStructuralFeature) element).getEContainingClass();
			EClassifier eType = ((EStructuralFeature) element).getEType();
			if (eClass != null && !eClass.isAbstract()) {
				element = eClass;
			} else if (eType instanceof EClass && !((EClass) eType).isAbstract()) {
				element = eType;
			}
		}
		if (element instanceof EClass && !((EClass) element).isAbstract()) {
			EClass eClass = (EClass) element;
			EObject prototype = eClass.getEPackage().getEFactoryInstance().create(eClass);
			IItemLabelProvider labelProvider = labelProvider(prototype);
			Object image = labelProvider == null ? null : labelProvider.getImage(prototype);
			return image == null ? null : ExtendedImageRegistry.getInstance().getImageDescriptor(image);
		}
		return null;
	}

	/**
	 * The item icon of the element, or null when no item provider gives one.
	 */
	public Image getImage(EObject element) {
		IItemLabelProvider labelProvider = labelProvider(element);
		Object image = labelProvider == null ? null : labelProvider.getImage(element);
		return image == null ? null : ExtendedImageRegistry.getInstance().getImage(image);
	}

	private static IItemLabelProvider labelProvider(EObject element) {
		return (IItemLabelProvider) UMLDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory()
				.adapt(element, IItemLabelProvider.class);
	}
}
