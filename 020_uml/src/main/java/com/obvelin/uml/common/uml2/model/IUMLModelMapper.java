/*
 * Declares the mapper between Java elements and UML2 elements: binding types and packages to
 * classifiers and packages, interning types, resyncing models with Java sources, tracking changed
 * model IDs, loading, exporting and reading Java annotations. It reaches its helpers through
 * getContextHandle, whose factories take a mapper, and its store through getRepository, which
 * returns the IUMLModelRepository type. The interface pairs startDiagramLoad with endDiagramLoad
 * and refactorStart with refactorEnd, and keeps UMLModelManagerState values through push and pop.
 */
package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

public interface IUMLModelMapper {

	/**
	 * @return the contextHandle
	 */
	IMapperContextHandle getContextHandle();

	IDependencyCapture getDependencyCapture();

	boolean isInRefactoring();
	
	void startDiagramLoad();

	/**
	 * This map and the ID maps below are raw HashMaps, so key and value types are not declared.
	 */
	void updateChangeModelID(HashMap changedIdMap, IProgressMonitor monitor);
	
	/**
	 * resolveModel returns an Element for an ID, while getModel further down returns a
	 * NamedElement for one.
	 */
	Element resolveModel(String modelID);
	
	void endDiagramLoad();
	
	void registeAddJavaElement(IJavaElement javaElement);
	
	boolean checkPackageInfo(IJavaElement javaElement, boolean allowedRecursive);
	
	void refactorStart();
	
	void refactorEnd();

	void changeIDMapPut(String oldID, String newID);

	boolean changeIDMapIsEmpty();

	HashMap getChangeIDMap();

	String resolveQualifiedName(IType javaType, String fullQualifiedTypeName);

	/**
	 * Unlike ITypeFinder.internType, which takes only a qualified name, this also takes the Java
	 * host type and templateable element and may throw CoreException.
	 */
	Type internType(IType javaType, TemplateableElement templateableElement,
			String javaQualifiedTypeName) throws CoreException;

	/**
	 * Generic variant: adds a type-name resolver, a classifier and a String array to internType's
	 * arguments.
	 */
	Type internGenericType(IType javaType, TemplateableElement templateableElement, AbstractTypeNameResolver abstractTypeNameResolver, Classifier classifier, String[] stringArray) throws CoreException;
	/**
	 * Get Eclipse UML2 package mapping with qualifiedName.
	 * 
	 * @param qualifiedName
	 * @param jPackage
	 * @return
	 */
	org.eclipse.uml2.uml.Package getPackage(String qualifiedName,
			IPackageFragment jPackage);

	org.eclipse.uml2.uml.Package getPackageRoot();

	Classifier bindsJavaToUMLModel(IType javaType);

	boolean isClassifierDefined(Classifier classifier);

	/**
	 * bindsClassContents accepts either an existing Classifier or a Java IType.
	 */
	Classifier bindsClassContents(Classifier classifier);

	Classifier bindsClassContents(IType javaType);

	Classifier getBindingClassifier(String qualifiedName);

	Property[] findAssociationEnds(Type umlType);

	Property findFirstAssociationEnd(Type firstType, Type secondType,
			String propertyName);

	Property findAssociationEnd(Type firstType, Type secondType,
			String propertyName, String associationName);
	
	org.eclipse.uml2.uml.Package bindsJavaToUML(
			IPackageFragment packageFragment);
	
	org.eclipse.uml2.uml.Package findPackage(IPackageFragment packageFragment);

	/**
	 * Returns void and takes the caller's raw List of error messages alongside the classifier.
	 */
	void reverseClassifier(Classifier modelClass, List errorMessageList);

	void collectUMLModels(IJavaElement element, Collection models);

	NamedElement getModel(String modelID);

	/**
	 * removeModel works from either a model ID or the element itself.
	 */
	void removeModel(String modelID);
	
	void removeModel(Element modelElement);

	void resyncModel(NamedElement model, IJavaElement element);

	/**
	 * The three-argument resyncModel adds a force flag to the two-argument one.
	 */
	void resyncModel(NamedElement model, IJavaElement element, boolean force);
	
	Hashtable getAllRootClassifier(String fullQualifiedName);
	
	boolean hasSameStructure(IType source, Classifier targetModel, boolean immediate);
	
	void resyncInheritance(Classifier modelClassifier, IType originJavaType);
	
	void resyncStructure(Classifier classifier, IType javaType, boolean immediate) throws CoreException;

	/**
	 * Same shape as resyncStructure but takes an AbstractTypeFinder in place of the immediate
	 * flag.
	 */
	void safeResyncStructure(Classifier modelClassifier, IType javaType, AbstractTypeFinder abstractTypeFinder) throws CoreException;
	
	void resyncPackages(NamedElement model, IJavaElement element);
	
	/**
	 * Remove all tag key for this java element.
	 * 
	 * @param element
	 */
	void removeJavaElement(IJavaElement element);
	
	void removeClassifier(Classifier target);

	NamedElement getModel(IJavaElement element);

	void replaceKey(String oldFullQualifiedPath, String newFullQualifiedPath);

	int getDimension(NamedElement element);

	void setDimension(NamedElement element, int dimension);

	void enableUpdate(IJavaElement element);

	boolean modelNeedUpdate(IJavaElement element);

	void load(IFile file, IProgressMonitor monitor) throws CoreException;

	/**
	 * Get the Java annotation of a Java type.
	 * 
	 * @param javaType
	 * @return
	 */
	IClassifierAnnotation getJavaAnnotation(IType javaType);

	void clearJavaAnnotation(IType javaType);

	void reset(IProgressMonitor monitor);

	/**
	 * directGetJavaAnnotation has four overloads: Java type, package fragment with or without
	 * package declarations, and UML classifier, each returning a classifier or package annotation
	 * to match.
	 */
	IClassifierAnnotation directGetJavaAnnotation(IType javaType);
	
	IPackageAnnotation directGetJavaAnnotation(IPackageFragment packageFragment);
	
	IPackageAnnotation directGetJavaAnnotation(IPackageFragment packageFragment, IPackageDeclaration[] packageDeclarations);

	IClassifierAnnotation directGetJavaAnnotation(Classifier classifier);

	/**
	 * Takes compilation units, a dialog title, an exporter and a monitor;
	 * IMapperContextHandle.exportModel instead takes a file name and a repository.
	 */
	void exportModelAs(ICompilationUnit[] compilationUnits,
			String dialogTitle, IExporter exporter, IProgressMonitor yourMonitor);

	IProject getProject();

	IStereotypeHelper getStereotypeHelper();
	/**
	 * Get Save States.
	 * 
	 * @return
	 */
	UMLModelManagerState getState();

	UMLModelManagerState popState();

	/**
	 * popState has a no-argument form and one taking a UMLModelManagerState instance; pushState
	 * takes the same type.
	 */
	UMLModelManagerState popState(UMLModelManagerState instance);

	void pushState(UMLModelManagerState instance);
	
	IUMLModelRepository getRepository();
	
	HashMap getOldToNewIDMap();
	
	HashMap getNewToOldIDMap();
}
