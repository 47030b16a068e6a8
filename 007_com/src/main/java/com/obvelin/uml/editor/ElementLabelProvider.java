/*
 * Supplies text and icons for UML model elements, taking both from the item providers of one
 * shared UML adapter factory. Icons get final, abstract and static overlays derived from the
 * element's UML modifiers. Each decorated image is cached in a static registry shared by every
 * instance, and the empty dispose leaves it untouched. Static helpers also build package-qualified
 * names, and give an icon for an Ecore metaclass or feature by creating a throwaway instance of a
 * concrete class.
 */
package com.obvelin.uml.editor;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jdt.ui.JavaElementImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.RedefinableElement;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory;

public class ElementLabelProvider implements ILabelProvider {

	public static final ILabelProvider INSTANCE = new ElementLabelProvider();

	private static final ImageRegistry imageRegistry = new ImageRegistry();

	public static final UMLItemProviderAdapterFactory adapterFactory = new ModelImageProviderFactory();

	/**
	 * Returns the image registry containing images that have overlays or other
	 * decorations already applied.
	 */
	public static ImageRegistry getImageRegistry() {
		return imageRegistry;
	}

	/**
	 * A feature borrows an icon: its containing class when that is concrete, otherwise its type
	 * when that is a concrete EClass. For an attribute of abstract class A typed by concrete class
	 * B, the icon is B's. A feature whose container and type are both abstract, or typed by a data
	 * type, gives null.
	 */
	public static ImageDescriptor getImageDescriptor(ENamedElement element) {
		Object eObject = element;
		if (eObject instanceof EStructuralFeature) {
			EStructuralFeature feature = (EStructuralFeature) eObject;
			EClass containerClass = feature.getEContainingClass();
			EClassifier type = feature.getEType();
			if (containerClass != null && !containerClass.isAbstract()) {
				eObject = containerClass;
			} else if (type instanceof EClass && !((EClass) type).isAbstract()) {
				eObject = (EClass) type;
			}
		}
		if (eObject instanceof EClass && !((EClass) eObject).isAbstract()) {
			EClass eClass = (EClass) eObject;
			// A fresh instance is created only so that the adapter factory can return the icon its
			// item provider shows for that metaclass.
			return getImageDescriptor(eClass.getEPackage().getEFactoryInstance().create(eClass));
		}
		return null;
	}

	private static ImageDescriptor getImageDescriptor(Object eObject) {
		IItemLabelProvider labelProvider = (IItemLabelProvider) adapterFactory.adapt(eObject, IItemLabelProvider.class);
		if (labelProvider != null) {
			return ExtendedImageRegistry.getInstance().getImageDescriptor(labelProvider.getImage(eObject));
		}
		return null;
	}

	/**
	 * The cache key joins the descriptor hash and the flags with a colon; hash 4711 with flags 8
	 * gives "4711:8".
	 * The registry keeps the image it creates, so callers must not dispose it.
	 */
	private static Image getDecoratedImage(ImageDescriptor descriptor, int flags) {
		String key = descriptor.hashCode() + ":" + flags;
		Image image = getImageRegistry().get(key);
		if (image == null) {
			Rectangle r = ExtendedImageRegistry.getInstance().getImage(descriptor).getBounds();
			image = new JavaElementImageDescriptor(descriptor, flags, new Point(r.width, r.height)).createImage();
			getImageRegistry().put(key, image);
		}
		return image;
	}

	/**
	 * Sets each overlay bit independently. A static leaf Operation gets FINAL | STATIC, an
	 * abstract Class gets ABSTRACT, and an EnumerationLiteral always gets FINAL | STATIC. An
	 * element matching none of these gives 0.
	 */
	private static int getModifierFlags(Object element) {
		int flags = 0;
		if (element instanceof RedefinableElement) {
			if (((RedefinableElement) element).isLeaf()) {
				flags |= JavaElementImageDescriptor.FINAL;
			}
		}
		if (element instanceof BehavioralFeature) {
			if (((BehavioralFeature) element).isAbstract()) {
				flags |= JavaElementImageDescriptor.ABSTRACT;
			}
		}
		if (element instanceof Classifier) {
			if (((Classifier) element).isAbstract()) {
				flags |= JavaElementImageDescriptor.ABSTRACT;
			}
		}
		if (element instanceof Feature) {
			if (((Feature) element).isStatic()) {
				flags |= JavaElementImageDescriptor.STATIC;
			}
		}
		if (element instanceof EnumerationLiteral) {
			flags |= JavaElementImageDescriptor.FINAL | JavaElementImageDescriptor.STATIC;
		}
		return flags;
	}

	@Override
	public String getText(Object element) {
		IItemLabelProvider labelProvider = (IItemLabelProvider) adapterFactory.adapt(element, IItemLabelProvider.class);
		if (labelProvider != null) {
			return labelProvider.getText(element);
		}
		return "";
	}

	@Override
	public Image getImage(Object element) {
		// This goes through the Object overload, so the base icon is the item provider's icon for
		// this element; the flags then pick which cached variant is returned.
		return getDecoratedImage(getImageDescriptor(element), getModifierFlags(element));
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public static String getQualifiedName(NamedElement elment) {
		return getQualifiedName(elment, "::");
	}

	/**
	 * Gets the qualified name using the supplied separator.
	 */
	public static String getQualifiedName(NamedElement element, String separator) {
		// Returns null when the element, or any package that is counted, has a null or empty name,
		// so callers must handle a missing label.
		String name = element.getName();
		if (isEmpty(name)) {
			return null;
		}
		StringBuffer label = new StringBuffer(name);
		EList hier = element.allNamespaces();
		for (Iterator i = hier.iterator(); i.hasNext();) {
			Namespace ns = (Namespace) i.next();
			// Only namespaces whose metaclass is exactly Package contribute, so Models, Profiles
			// and Classes are skipped. Because allNamespaces lists owners from the innermost
			// outwards, prepending gives outer::inner::C for class C in package inner inside
			// package outer.
			if (!UMLPackage.eINSTANCE.getPackage().equals(ns.eClass())) {
				continue;
			}
			String nsName = ns.getName();
			if (isEmpty(nsName)) {
				return null;
			}
			label.insert(0, separator);
			label.insert(0, nsName);
		}
		return label.toString();
	}

	private static boolean isEmpty(String string) {
		return (string == null || string.length() == 0);
	}

}
