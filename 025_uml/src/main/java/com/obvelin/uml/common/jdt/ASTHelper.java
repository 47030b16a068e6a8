package com.obvelin.uml.common.jdt;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class ASTHelper {
	/**
	 * All methods share this one parser. Each call sets its source and binding mode again, because
	 * createAST resets the parser's settings.
	 */
	private static final ASTParser parser = ASTParser.newParser(AST.JLS3);

	public static void makeConsistent(ICompilationUnit unit,
			IProgressMonitor monitor) {
		try {
			unit.makeConsistent(monitor);
		} catch (JavaModelException e) {
			// A failure is only printed, and parsing goes on with the unit as it stands.
			e.printStackTrace();
		}
	}

	public static CompilationUnit parse(ICompilationUnit unit,
			IProgressMonitor monitor) {
		return parse(unit, true, monitor);
	}

	public static CompilationUnit parse(ICompilationUnit unit,
			boolean resolveBindings, IProgressMonitor monitor) {
		// The unit is made consistent first so the tree reflects the current buffer contents.
		makeConsistent(unit, monitor);
		parser.setSource(unit);
		parser.setResolveBindings(resolveBindings);
		return (CompilationUnit) parser.createAST(monitor);
	}

	/**
	 * parse one type source
	 * 
	 * @param type
	 * @param monitor
	 * @return
	 */
	public static AbstractTypeDeclaration parse(IType type,
			IProgressMonitor monitor) {
		ICompilationUnit compilationUnit = type.getCompilationUnit();
		makeConsistent(compilationUnit, monitor);
		parser.setSource(compilationUnit);
		parser.setResolveBindings(true);
		ASTNode createAST = parser.createAST(monitor);
		// The result is null when no declaration in the tree matches the type.
		return (AbstractTypeDeclaration) new JavaMemberFinder().find(createAST,
				type);
	}

	/**
	 * map all type definition nodes to java element map with type to
	 * AbstractTypeDeclaration needed in compilation unit
	 * 
	 * @param type
	 * @param monitor
	 * @return map
	 */
	public static Map parseMemberMap(IType type, IProgressMonitor monitor) {
		ICompilationUnit compilationUnit = type.getCompilationUnit();
		makeConsistent(compilationUnit, monitor);
		parser.setSource(compilationUnit);
		parser.setResolveBindings(true);
		ASTNode createAST = parser.createAST(monitor);
		// Keys are primary Java elements and values are the matching declaration nodes, for types
		// and their fields, methods and enum constants.
		return new JavaMemberMapper().binds(createAST);
	}

	/**
	 * map all member definition nodes in the given AbstractTypeDeclaration
	 * to their java elements
	 * 
	 * @param parent
	 * @return map
	 */

	public static Map parseJavadocMap(AbstractTypeDeclaration parent) {
		// Nodes need resolved bindings. A declaration without a binding is not mapped, and its
		// members are not visited.
		return new JavaMemberMapper().binds(parent);
	}

	/**
	 * parse one field source with resolve bindings
	 * 
	 * @param field
	 * @param monitor
	 * @return
	 */
	public static VariableDeclarationFragment parse(IField field,
			IProgressMonitor monitor) {
		ICompilationUnit compilationUnit = field.getCompilationUnit();
		makeConsistent(compilationUnit, monitor);
		parser.setSource(compilationUnit);
		parser.setResolveBindings(true);
		CompilationUnit createAST = (CompilationUnit) parser
				.createAST(monitor);
		return (VariableDeclarationFragment) new JavaMemberFinder().find(
				createAST, field);
	}

	/**
	 * parse one method source
	 * 
	 * @param method
	 * @param monitor
	 * @return
	 */
	public static MethodDeclaration parse(IMethod method,
			IProgressMonitor monitor) {
		ICompilationUnit compilationUnit = method.getCompilationUnit();
		makeConsistent(compilationUnit, monitor);
		parser.setSource(compilationUnit);
		parser.setResolveBindings(true);
		ASTNode createAST = parser.createAST(monitor);
		return (MethodDeclaration) new JavaMemberFinder().find(createAST,
				method);
	}

}
