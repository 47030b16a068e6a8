/*
 * Exposes static entry points that turn JDT Java model handles (types, compilation units, fields,
 * methods) into DOM AST nodes. Each method delegates to an inherited ASTHelper overload and passes
 * UMLPlugin.astParserOption, so these callers parse with the plugin's shared parser option.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.ASTHelper;

import java.util.Map;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class AstParser extends ASTHelper {

	public static AbstractTypeDeclaration parseTypeDeclaration(IType type) {
		return parse(type, UMLPlugin.astParserOption);
	}

	/**
	 * Returns the raw Map from the inherited parseMemberMap, with the plugin option added.
	 */
	public static java.util.Map parseMemberMap2(IType type) {
		return parseMemberMap(type, UMLPlugin.astParserOption);
	}

	/**
	 * The resolveBindings flag is passed through unchanged to the inherited parse overload.
	 */
	public static CompilationUnit parseCompilationUnit(ICompilationUnit unit,
			boolean resolveBindings) {
		return parse(unit, resolveBindings, UMLPlugin.astParserOption);
	}
	
	public static CompilationUnit parseCompilationUnit(ICompilationUnit unit){
		return parse(unit, UMLPlugin.astParserOption); 
	}
	
	public static VariableDeclarationFragment parseField(IField field) {
		return parse(field, UMLPlugin.astParserOption);
	} 

	public static MethodDeclaration parseMethod(IMethod method) {
		return parse(method, UMLPlugin.astParserOption);
	}
}
