/*
 * Declares the context services a UML model mapper relies on: factories for its model repository,
 * cache manager, stereotype helper, type cache resolver, dependency capture, annotation converters
 * and enum mapper; lookups converting among Java elements, UML elements, string IDs and names;
 * setters that copy Java details onto classifiers, properties and operations; and hooks for
 * export, dialog errors and two reverse-mapping flags. Several factories take the IUMLModelMapper
 * they will serve, while IUMLModelMapper.getContextHandle returns this type, so mapper and handle
 * refer to each other.
 */
package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.explorer.IContextHandle;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.helpers.ITemplateHelper;
import com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public interface IMapperContextHandle extends IContextHandle {

	/**
	 * Create UML2 model repository.
	 * 
	 * @param monitor
	 * @return
	 */
	IUMLModelRepository createModelRepository(IProgressMonitor monitor);

	/**
	 * Each of these three factories receives the IUMLModelMapper the created helper works for;
	 * createDependencyCapture below takes no mapper, and the mapper's getDependencyCapture returns
	 * the same type.
	 */
	IModelCacheManager createModelCacheManager(IUMLModelMapper modelMapper);

	IStereotypeHelper createStereotypeHelper(IUMLModelMapper modelMapper);

	ITypeCacheResolver createTypeCacheResolver(IUMLModelMapper modelMapper);

	IDependencyCapture createDependencyCapture();

	IPackageAnnotation2UML createPackageAnnotation2UML(
			IUMLModelMapper modelMapper, IPackageFragment packageFragment);

	/**
	 * Same as the two-argument overload plus the package declarations, the extra argument that
	 * createPackageAnnotation also takes.
	 */
	IPackageAnnotation2UML createPackageAnnotation2UML(
			IUMLModelMapper modelMapper, IPackageFragment packageFragment,
			IPackageDeclaration[] packageDeclarations);

	IJavaTypeAnnotation2UML createJavaTypeAnnotation2UML(
			IUMLModelMapper modelMapper, IType javaType, Classifier classifier);

	IPackageAnnotation createPackageAnnotation(IPackageFragment packageFragment,
			IPackageDeclaration[] packageDeclarations);

	IClassifierAnnotation createClassifierAnnotation(IType javaType);

	ITemplateHelper getTemplateHelper();

	/**
	 * Return the template signature.
	 * 
	 * @param typeNameResolver
	 * @param signature
	 * @return
	 */
	String getTemplateSignature(ITypeNameResolver typeNameResolver,
			String signature);

	IEnumMapper createEnumMapper(IType javaType);

	String getMemberPropertyName(IMember member);

	IJavaElement getLogicalParent(IType javaType);

	IJavaElement[] getAllJavaParentPackages(IJavaElement javaType);

	String getJavaFullReturnSimpleTypeName(IMethod javaMethod);

	IMethod getPropertyGetter(IType javaType, String propertyQueryName,
			IClassifierAnnotation annotation);

	/**
	 * Each set...Properties method takes an ITypeFinder first; ITypeFinder in this package holds a
	 * Java host type and a templateable element, set directly or through push and pop.
	 */
	void setClassifierProperties(ITypeFinder typeFinder, IType javaType,
			Classifier classifier);

	/**
	 * The two setPropertyProperties overloads differ in source: this one takes the property name
	 * (its member is the annotation's), the next one takes the Java method.
	 */
	void setPropertyProperties(ITypeFinder typeFinder, Property property,
			IPropertyAnnotation annotation, String propertyName);

	void setPropertyProperties(ITypeFinder typeFinder, Property property,
			IMethod method, IPropertyAnnotation annotation);

	void setOperationProperties(ITypeFinder typeFinder, Operation operation,
			IType javaType, IMethod method);

	String getPackageRootID();
	
	String getJavaFullQualifiedName(IJavaElement javaType);

	String getJavaFullTypeName(IField field);
	
	String getCompleteName(Operation operation);
	
	/**
	 * getCompleteName is overloaded for a UML Operation and a Java IMethod, both giving a String.
	 */
	String getCompleteName(IMethod method);
	
	String getJavaID(IJavaElement element);
	
	String getTypeId(Type type);
	
	String getUMLID(NamedElement element);
	
	String classNameToID(String qualifiedName);
	
	String idToClassName(String commentBody);

	Generalization findGeneralization(Classifier originalBase, Classifier type);
	
	/**
	 * findJavaType resolves a Java IType either from a String ID or from a UML Classifier.
	 */
	IType findJavaType(String superTypeID);
	
	IType findJavaType(Classifier classifier);
	
	Property[] findAssociationEnds(Classifier classifier);
	
	Property findClassifierAttribute(Classifier classifier, String propertyQueryName);
	
	/**
	 * The raw Collection declares no element type, so callers cast each element themselves.
	 */
	Collection getClassifierOperations(Classifier genericClassifier);
	
	String getSignature(Operation operation, IStereotypeHelper stereotyoeHelper, boolean flag);

	/**
	 * Takes an IUMLModelRepository, the type createModelRepository returns, plus a target file
	 * name and an exporter.
	 */
	void exportModel(String fileName, IExporter exporter, IUMLModelRepository modelRepository, IProgressMonitor monitor);

	void handleDialogError(Shell shell, Throwable t);

	/**
	 * Takes the Java type, a raw Collection, its classifier annotation and a monitor, and answers
	 * with a boolean.
	 */
	boolean recognizeProperty(IType javaType, Collection collection,
			IClassifierAnnotation annotation, IProgressMonitor monitor);

	boolean isReversePropertyDetection();

	boolean isReverseCaptureCompletePackageDependency();
}
