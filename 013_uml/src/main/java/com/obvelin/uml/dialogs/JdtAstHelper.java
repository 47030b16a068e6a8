/*
 * Static wrappers over ASTHelper's parse methods that turn JDT Java model elements (types,
 * compilation units, fields, methods) into DOM AST nodes. Each wrapper passes the plugin-wide
 * UMLPlugin.astSettings, so callers never supply parser settings themselves.
 */
package com.obvelin.uml.dialogs;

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

public class JdtAstHelper extends ASTHelper {

	public static AbstractTypeDeclaration parseType(IType type) {
		return parse(type, UMLPlugin.astSettings);
	}

	public static Map parseMemberMap2(IType type) {
		return parseMemberMap(type, UMLPlugin.astSettings);
	}

	/**
	 * The flag goes straight to ASTHelper.parse along with the shared settings. The one-argument
	 * overload below calls a different parse overload that takes no flag.
	 */
	public static CompilationUnit parseUnit(ICompilationUnit cu, boolean ignoreMethodBody) {
		return parse(cu, ignoreMethodBody, UMLPlugin.astSettings);
	}

	public static CompilationUnit parseUnit(ICompilationUnit cu) {
		return parse(cu, UMLPlugin.astSettings);
	}

	public static VariableDeclarationFragment parseField(IField field) {
		return parse(field, UMLPlugin.astSettings);
	}

	public static MethodDeclaration parseMethod(IMethod method) {
		return parse(method, UMLPlugin.astSettings);
	}
}
