package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.jdt.ASTHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.EnumDeclaration;

/**
 * Provides access to information of the enumeration 
 */
public class EnumModel {
	private EnumDeclaration declaration;
	private List operations;
	private Map literalsByName;

	/**
	 * Constructor EnumModel
	 */
	public EnumModel(IType enumClass, IClassifierAnnotation annotation) {
		// The enum is resolved once. Operations and constants are fixed for the life of this
		// model.
		declaration = (EnumDeclaration) ASTHelper.parse(enumClass, null);
		
		EnumResolver enumMap = new EnumResolver();
		
		enumMap.resolve(declaration, enumClass, annotation);
		
		operations = enumMap.getEnumClasses();
		literalsByName = enumMap.getConstants();
	}

	/**
	 * Answers true if the receiver contains operations with arguments
	 * 
	 * @return
	 */
	public boolean hasParameterizedOperation() {
		// True as soon as one operation's signature lacks "()".
		if (operations.isEmpty())
			return false;
		
		for (Iterator i = operations.iterator(); i.hasNext(); ) {
			Operation2 op = (Operation2) i.next();
			
			if (!op.hasNoArguments())
				return true;
		}
		
		return false;
	}
	
	/**
	 * Answers the operation with the nominated name
	 * 
	 * @param literalName
	 * @return
	 */
	public Operation2 findOperation(String literalName) {
		// Pairs a literal with the operation whose name equals the constant's constructor
		// signature, e.g. "Color(II)V".
		EnumConstantOperation op = (EnumConstantOperation) literalsByName.get(literalName);
		
		if (op  == null)
			return null;
		
		String sig = op.getName();
		
		// Null when the constructor binding could not be resolved.
		if (sig == null)
			return null;
			
		for (Iterator i = operations.iterator(); i.hasNext(); ) {
			Operation2 inf = (Operation2) i.next();
			
			if (sig.equals(inf.getName()))
				return inf;
		}

		return null;
	}

	/**
	 * Answers the signatures of the receiver
	 * 
	 * @return List
	 */
	public List getOperations() {
		return operations;
	}
	
	/**
	 * Answers the constants of the receiver
	 * 
	 * @return
	 */
	public Map getLiteralsByName() {
		return literalsByName;
	}
}
