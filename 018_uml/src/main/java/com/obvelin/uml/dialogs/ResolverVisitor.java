/*
 * Fills an EnumResolver's constants and methods maps while walking an enum declaration. Both
 * visits return false, so constant bodies and method bodies are not walked.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;

class ResolverVisitor extends ASTVisitor {
	final EnumResolver resolver;
	ResolverVisitor(EnumResolver enumResolver) {
		this.resolver = enumResolver;
	}

	public boolean visit(EnumConstantDeclaration enumConstantDeclaration) {
		SimpleName name = enumConstantDeclaration.getName();
		// Keyed by the constant's identifier; a later constant with the same name replaces the
		// earlier entry.
		this.resolver.constants.put(name.getIdentifier(), new EnumConstantOperation(enumConstantDeclaration));
		return false;
	}

	public boolean visit(MethodDeclaration methodDeclaration) {
		IMethodBinding resolveBinding = methodDeclaration.resolveBinding();
		if (resolveBinding != null) {
			IMethod iMethod = (IMethod) resolveBinding.getJavaElement();
			try {
				// The key joins the element name and its signature, such as "of(I)V" for a void
				// method named of taking an int, so overloads stay apart; a method without a
				// binding, or whose signature throws, is left out.
				this.resolver.methods
						.put(new StringBuilder(String.valueOf(iMethod.getElementName())).append(iMethod.getSignature())
								.toString(), methodDeclaration);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
