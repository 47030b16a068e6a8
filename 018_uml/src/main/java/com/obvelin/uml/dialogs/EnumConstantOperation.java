package com.obvelin.uml.dialogs;

import java.util.Iterator;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.IMethodBinding;

/**
 * Model for enum constant signatures
 */
public class EnumConstantOperation extends Operation2 {
	protected EnumConstantDeclaration declaration;

	/**
	 * Constructor for EnumConstantOperation.
	 */
	public EnumConstantOperation(EnumConstantDeclaration declaration) {
		this.declaration = declaration;

		// Each argument of the constant's constructor call becomes one ArgumentValue, kept in
		// source order, so entries follow the order of the call's arguments.
		for (Iterator i = declaration.arguments().iterator(); i.hasNext(); ) {
			Expression expr = (Expression) i.next();

			entries.add(new ArgumentValue(expr));
		}
	}

	/**
	 * Adds an argument to the receiver's constructor call
	 * 
	 * @param exp
	 */
	public boolean addArgument(Expression exp) {
		return entries.add(new ArgumentValue(exp));
	}

	/**
	 * Answers the arguments of the receiver
	 * 
	 * @return
	 */
	public ArgumentValue[] getArguments() {
		return (ArgumentValue[]) entries.toArray(new ArgumentValue[entries.size()]);
	}
	
	/**
	 * Answers the name and signature of the constructor invoked by the constant
	 */
	public String getName() {
		// Resolved lazily and cached in the inherited name field. If the binding or element cannot
		// be resolved, name stays null and resolution is tried again on the next call.
		if (name == null) {
			IMethodBinding constructor = declaration.resolveConstructorBinding();
	
			if (constructor != null) {
				IMethod method = (IMethod) constructor.getJavaElement();
	
				if (method != null && method.exists()) {
					try {
						// Element name followed by the JDT signature, e.g. constructor "Color"
						// taking two ints gives "Color(II)V". EnumModel matches operations by this
						// exact string.
						name = method.getElementName() + method.getSignature();
					}
					catch (JavaModelException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return name;
	}

	/**
	 * Answers the enum constant declaration represented by the reciever
	 * 
	 * @return
	 */
	public EnumConstantDeclaration getDeclaration() {
		return declaration;
	}
}
