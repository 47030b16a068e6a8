package com.obvelin.uml.common.emf.model;

import com.obvelin.uml.reverse.UmlResourceSet;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EMFModelHelper {
	
	/**
	 * transform the classifier's attributes and operations to different vectors
	 * for other uses. if the classifier has some internal children, also returns
	 * them.
	 */
	public static void splitClassFeaturesToVector(IProject project, EClassifier eClassifier, Vector attributes, Vector operations, Vector internalObjects){
		// Only an EClass has features; any other classifier, and null, leaves all three vectors
		// untouched.
		if(!(eClassifier instanceof EClass)) {
			return;
		}
		EClass eclass = (EClass)eClassifier;
		//feature
		for(Object feature : eclass.getEStructuralFeatures() ){
			if(feature instanceof EAttribute)
				attributes.addElement(feature);
		}
		//operations
		for(Object operation : eclass.getEOperations()){
			if(operation instanceof EOperation)
				operations.addElement(operation);
		}
		//nested classifier
		for(Object obj : eclass.eContents() ){
			if(obj instanceof EClassifier)
				internalObjects.addElement(obj);
		}
	}
	
	
	/**
	 * Always returns true: a null object, or one held by no resource, counts as already deleted.
	 */
	public static boolean deleteObject(EObject eObj) {
		if(eObj == null) {
			return true;
		}
		// The resource is read before removal because eResource no longer reaches it once the
		// object is detached.
		Resource res = eObj.eResource();
		if(res == null) {
			return true;
		}
		EcoreUtil.remove(eObj);
		res.setModified(true);
		return true;
	}
	
	/**
	 * @return ResourceSet-Instance,if you want to add some special-resource to ResourceSet, edit this method
	 */
	public static ResourceSet createResourceSet(){
		return new UmlResourceSet();
	}
		
}
