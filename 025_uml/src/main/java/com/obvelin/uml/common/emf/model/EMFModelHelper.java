package com.obvelin.uml.common.emf.model;

import java.util.Vector;

import com.obvelin.uml.core.ResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EMFModelHelper {

	/**
	 * Split the underlying features of an <code>EClass</code> to several vectors.
	 * Does nothing if the classifier is not an <code>EClass</code>.<br>
	 * 
	 * @param root
	 *            the classifier to split.
	 * @param attributes
	 *            cannot be null, receives the <code>EAttribute</code>s;
	 * @param operations
	 *            cannot be null, receives the <code>EOperation</code>s;
	 * @param classifiers
	 *            cannot be null, receives the contained <code>EClassifier</code>s;
	 */
	public static void splitClassFeaturesToVector(IProject project,
			EClassifier root, Vector attributes, Vector operations,
			Vector classifiers) {
		// A classifier that is not an EClass, including null, leaves all three vectors untouched.
		if (!(root instanceof EClass))
			return;
		EClass clazz = (EClass) root;
		// Only features declared directly on this class are collected; inherited ones are skipped.
		for (Object object : clazz.getEStructuralFeatures()) {
			if (object instanceof EAttribute) {
				attributes.addElement(object);
			}
		}

		for (Object object : clazz.getEOperations()) {
			if (object instanceof EOperation) {
				operations.addElement(object);
			}
		}

		// eContents yields only direct children, so classifiers nested deeper are not added.
		for (Object object : clazz.eContents()) {
			if (object instanceof EClassifier) {
				classifiers.addElement(object);
			}
		}
	}

	/**
	 * Remove an existed model object from its resource and mark the resource
	 * as modified.
	 * 
	 * @param object
	 *            the model object, may be null.
	 * @return always true.
	 */
	public static boolean deleteObject(EObject object) {
		// Null or detached objects are left alone, and no resource is marked modified.
		if (object == null)
			return true;
		// The resource is read before removal, because removal detaches the object and eResource()
		// would then return null.
		Resource resource = object.eResource();
		if (resource == null)
			return true;
		EcoreUtil.remove(object);
		resource.setModified(true);
		return true;
	}

	/**
	 * create a ResourceSet with its own URI converter.
	 */
	public static ResourceSet createResourceSet() {
		return new ResourceSetImpl() {
			public URIConverter getURIConverter() {
				// The converter is created on first use and reused afterwards; uriConverter is the
				// field inherited from ResourceSetImpl.
				if (uriConverter == null) {
					uriConverter = new ResourceHandler(this);
				}
				return uriConverter;
			}
		};
	}

}
