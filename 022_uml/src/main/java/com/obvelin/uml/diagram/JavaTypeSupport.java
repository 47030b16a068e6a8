/*
 * A contract for Java-side support of the UML diagrams, stated over JDT types, fields, methods and
 * members. It covers building ModelOperation objects for diagram models, type pairs and Java
 * element holders. It also covers looking up members and methods by name or by annotation, and
 * deciding whether fields are attributes, read-only attributes, or whether methods are operations.
 * The rest generates names, signatures and source, and validates names and members. Several
 * queries come in pairs, where the second form takes an extra annotation or rewriter argument.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public interface JavaTypeSupport { 
	
	// Update members
	
	void applyFieldModifiers(IField field, boolean name, boolean type, IProgressMonitor monitor); 
	
	// Code generation

	public JavaSourceGenerator getCodeGenerator();
	
	// Operations
	
	public ModelOperation getTypeRelation(IType theType, IType relatedType);

	/**
	 * Takes the same type pair as getTypeRelation.
	 */
	public ModelOperation getInverseTypeRelation(IType theType, IType relatedType);

	/**
	 * Each of these factory methods maps one kind of diagram or Java element to a ModelOperation.
	 */
	public ModelOperation getAttributeOperation(AttributeModel attribute);
	
	public ModelOperation getDiagramOperation(DiagramModel model);

	public ModelOperation getModelOperation(OperationModel model);

	/**
	 * An overload of getModelOperation that also receives a CompilationUnitRewriter.
	 */
	public ModelOperation getModelOperation(OperationModel model, CompilationUnitRewriter rewriter);
	
	public ModelOperation getMethodOperation(MethodEditModel2 method);
	
	public ModelOperation getElementOperation(OperationElement element);
	
	public ModelOperation getHolderOperation(JavaElementHolder holder);

	// Attributes
	
	/**
	 * The accessors of an attribute: those of its field, or else the members of the owner type
	 * named like it.
	 */
	public Collection getAttributeAnnotations(IField field, String name, IType ownerType);
	
	// Java elements 

	public Collection getMembersNamed(IType model, String name);
	
	/**
	 * Narrows the members of a type by a text and a classifier annotation.
	 */
	public Collection getAnnotatedMembers(IType model, String text, IClassifierAnnotation classifierAnnotation);	
	
	/**
	 * Returns a raw Collection; the element type is not fixed by this interface.
	 */
	public Collection getAllMembers(IType model);

	// Methods
	
	public IMethod getMethod(IType model, String name);
	
	/**
	 * It takes the same arguments as getMethod.
	 */
	public IMethod findMethod(IType model, String name);	
	
	/**
	 * The annotation-based counterparts of findMethod and getMethod.
	 */
	public IMethod findAnnotatedMethod(IType model, String text, IClassifierAnnotation classifierAnnotation);
	
	public IMethod getAnnotatedMethod(IType model, String text, IClassifierAnnotation classifierAnnotation);
	
	/**
	 * Answers a yes/no question about a single method, like hasMethodAnnotation.
	 */
	public boolean isOperation(IMethod method);
	
	public boolean hasMethodAnnotation(IMethod method, IMethodAnnotation membernAnnotation);
	
	// Members
	
	public String getMemberName(IMember member);
	
	/**
	 * An overload of getMemberName that adds a member annotation.
	 */
	public String getMemberName(IMember member, IMemberAnnotation annotation);
	
	// Fields	

	public boolean isAttribute(IField field);
	
	/**
	 * An overload of isAttribute that adds a property annotation.
	 */
	public boolean isAttribute(IField field, IPropertyAnnotation annotation);
	
	public boolean isReadOnlyAttribute(IField field);

	/**
	 * An overload of isReadOnlyAttribute that adds a property annotation.
	 */
	public boolean isReadOnlyAttribute(IField field, IPropertyAnnotation annotation);
	
	// Sources

	public String getGeneratedName(IType model, String text, boolean showVisibility, int maxParams, int maxChars);

	/**
	 * Returns a name based on the given one that is none of the names to avoid.
	 */
	public String createUniqueName(IType model, String name, String[] names);
	
	/**
	 * Takes the same parameters as getGeneratedName; the boolean here is named b.
	 */
	public String getGeneratedSignature(IType model, String text, boolean b, int maxParams, int maxChars);

	/**
	 * Returns nothing and takes a progress monitor, unlike buildSource, which returns a String.
	 */
	public void generateSource(IType model, String text, IProgressMonitor progressMonitor);

	public String buildSource(IType model, String text, String[] elements);
	 
	/**
	 * Returns a MethodPair for a single method.
	 */
	public MethodPair getMethodSignature(IMethod model);
	
	/**
	 * Takes the same parameters as buildSource.
	 */
	public String buildSignature(IType model, String text, String[] elements);
	
	// Validation

	public IStatus validateName(IType model, String text, String[] elements);
	
	/**
	 * It adds a boolean name flag to the parameters of validateName.
	 */
	public IStatus validateMember(IType model, String text, boolean name, String[] elements);
	
	// Annotations

	public IMemberAnnotation getMemberAnnotation(IType model, String text);

	/**
	 * Returns the supertype names as an array.
	 */
	public String[] getSuperTypeNames(IType model);
}
