package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.ast.ASTVisitorFactory;
import com.obvelin.uml.diagram.ProjectModelFacade;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.uml2.uml.Operation;

/**
 * Resolves a UML Operation to the parsed declaration of the matching method in a Java type.
 */
public class MethodFinder {

    /**
     * Finds the declaration of the given UML Operation based on the given type
     */
    public static IMethod findMethod(final IProject project, final IType type, final Operation operation) {
	MethodDeclaration methodDecl = null;
	// The source is taken from the file named after the type's simple name plus ".java" in the
	// type's package, so the type is expected to be the top-level type of that file.
	CompilationUnit astRoot = CompilationUnitParser.parseUnit(JavaElementHelper.getPackage(type).getCompilationUnit(
		type.getElementName() + ".java"));
	// The node is located by the key that findMethodKey builds from the Java model method.
	ASTNode node = astRoot.findDeclaringNode(findMethodKey(project, type, operation));
	if (node == null) {
	    return null;
	}
	methodDecl = (MethodDeclaration) node;
	// The declaration is visited before it is wrapped, so the visitor's work is done when
	// createASTMethod runs.
	methodDecl.accept(ASTVisitorFactory.factory.createASTVistor());
	return ASTVisitorFactory.factory.createASTMethod(methodDecl);
    }

    private MethodFinder(){
	// not called.
    }

    /**
     * Builds the unique key for the given Java method.
     */
    private static String buildMethodKey(IProject project, org.eclipse.jdt.core.IMethod method) {

	StringBuffer buf = new StringBuffer();

	String[] parameterTypes = method.getParameterTypes();
	IType type = method.getDeclaringType();

	try {
	    boolean isConstructor = method.isConstructor();
	    String returnType = method.getReturnType();
	    // Array brackets are counted and stripped before name resolution, e.g. "[[QString;" gives
	    // count 2 and "String".
	    int arrayCount = Signature.getArrayCount(returnType);
	    String s = returnType.substring(arrayCount);
	    s = Signature.toString(s);
	    String typeName = ProjectModelFacade.resolveTypeName(project, type, s);
	    // An unresolved name is kept as the simple name from the signature.
	    if (typeName == null)
		typeName = s;
	    buf.append(typeName);
	    if (arrayCount != 0) {
		buf.append(arrayCount);
	    }
	    if (!isConstructor) {
		buf.append(method.getElementName());
		buf.append('/');
	    }
	    buf.append(type.getFullyQualifiedName());
	    buf.append('(');
	    for (int i = 0; i < parameterTypes.length; i++) {
		String pt = parameterTypes[i];
		arrayCount = Signature.getArrayCount(pt);
		s = pt.substring(arrayCount);
		s = Signature.toString(s);
		typeName = ResourceLoader.resolveTypeName(type, s);
		if (typeName == null) {
		    typeName = s;
		}
		buf.append(typeName);
		if (arrayCount != 0) {
		    buf.append(arrayCount);
		}
	    }
	    buf.append(')');
	} catch (JavaModelException e) {
	    Log.logException(e);
	    return null;
	}
	return buf.toString();
	
    }

    /**
     * Finds and builds the unique method key for the given UML Operation.
     * @return null if no method of the type matches the given UML Operation,
     * otherwise the unique method key.
     */
    private static String findMethodKey(IProject project, IType type, Operation operation) {
	try {
	    org.eclipse.jdt.core.IMethod foundMethod = null;
	    org.eclipse.jdt.core.IMethod[] methods = type.getMethods();
	    for (int i = 0; i < methods.length; i++) {
		org.eclipse.jdt.core.IMethod method = methods[i];
		if (ResourceLoader.matchesOperation(operation, method)) {
		    foundMethod = method;
		}
	    }
	    if (foundMethod == null) {
		return null;
	    }
	    return buildMethodKey(project, foundMethod);
	} catch (JavaModelException ex) {
	    Log.logException(ex);
	    return null;
	}
    }

    /**
     * Checks if the two types are the same, especially for primitive types.
     */
    public static boolean isSameType(String type1, String type2) {

	if (type1.equals(type2)) {
	    return true;
	}

	// if not the same and the length is different, then
	// they are not the same type
	if (type1.length() != 1 || type2.length() != 1) {
	    return false;
	}

	// check for primitive types
	boolean isPrim1 = false;
	boolean isPrim2 = false;

	for (int i = 0; i < IConstantValue.PrimitiveTable.length; i++) {

	    String[] tmp = IConstantValue.PrimitiveTable[i];
	    // compare with the third column of the primitive table

	    if (tmp[2].equals(type1)) {
		isPrim1 = true;
	    }

	    if (tmp[2].equals(type2)) {
		isPrim2 = true;
	    }
	}

	if (isPrim1 != isPrim2) {
	    return false;
	}

	// match unless one of them is boolean
	if (!type1.equals("Z") && !type2.equals("Z")) {
	    return true;
	}

	return false;
    }

}
