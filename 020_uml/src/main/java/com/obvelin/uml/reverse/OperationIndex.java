package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Type;

/**
 * An operation index used as a key helper class by the synchronizer.
 *
 */
class OperationIndex {
	final UMLModelManager owner;
	
	/**
	 * Maps a signature seen on exactly one registered operation to it, and a signature seen on
	 * several to null; every indexed operation is in operationsByFullName.
	 */
	protected HashMap operationsBySignature;
	protected HashMap operationsByFullName;
	
	OperationIndex(UMLModelManager owner) {
		this.owner = owner;
		
		operationsBySignature = new HashMap();
		operationsByFullName = new HashMap();
	}
	
	// Answer true if the operation was added.
	//
	public boolean register(Operation operation) {
		String fullName = owner.mapperContext.getCompleteName(operation);
		// A duplicate complete name is rejected, and the caller keeps that operation apart.
		if (operationsByFullName.containsKey(fullName)) return false;
		
		String signature = signatureOf(operation);
		// A second operation with the same signature marks the entry with null, so methods with
		// that signature fall back to the complete name.
		if (operationsBySignature.containsKey(signature))
			operationsBySignature.put(signature, null);
		else
			operationsBySignature.put(signature, operation);
		
		operationsByFullName.put(fullName, operation);
		return true;
	}
	
	// Take the matching operation, preferring an exact signature match,
	// finally falling back to a matching fully-qualified name.
	//
	public Operation takeMatch(IMethod javaMethod) {
		// operationsByFullName holds every untaken operation, so an empty map means nothing is
		// left to match.
		if (operationsByFullName.isEmpty()) return null;
		
		String signature = signatureOf(javaMethod);
		Operation operation = (Operation) operationsBySignature.get(signature);
		if (operation!=null) {
			String fullName = owner.mapperContext.getCompleteName(operation);
			// Both entries are removed so that the operation cannot be taken again.
			operationsByFullName.remove(fullName);
			operationsBySignature.remove(signature);
		}
		else {
			String fullName = owner.mapperContext.getCompleteName(javaMethod);
			operation = (Operation) operationsByFullName.get(fullName);
			if (operation!=null) {
				operationsByFullName.remove(fullName);
				String opSignature = signatureOf(operation);
				if (operationsBySignature.get(opSignature) == operation)
					operationsBySignature.remove(opSignature);
			}
		}
		
		return operation;
	}
	
	private String signatureOf(Operation operation) {
		// Builds "name(Type,Type)" from the UML type names, e.g. "add(int,String)". A parameter
		// without a type is written as "unknown".
		StringBuffer buffer = new StringBuffer(operation.getName());
		Collection paramList = HelperFactory.operation.getParameters(operation);
		boolean isFirst = true;
		buffer.append("(");
		for (Iterator ite = paramList.iterator(); ite.hasNext();) {
			Parameter param = (Parameter) ite.next();
			if (isFirst) isFirst = false;
			else buffer.append(",");
			Type type = param.getType();
			if (type!=null) {
				String paramType = type.getName();
				buffer.append(paramType);
			}
			else
				buffer.append("unknown");
		}
		buffer.append(")");
		
		return buffer.toString();
	}
	
	private String signatureOf(IMethod javaMethod) {
		StringBuffer buffer = new StringBuffer(javaMethod.getElementName());
		String[] paramTypes = javaMethod.getParameterTypes();
		buffer.append("(");
		for (int p=0; p<paramTypes.length; p++) {
			// Turns a JDT type signature into a simple name, e.g. "Ljava.lang.String;" becomes
			// "String", so that it matches the UML form "setName(String)".
			String paramType = Signature.getSimpleName(
					Signature.toString(paramTypes[p]));
			if (p>0) buffer.append(",");
			buffer.append(paramType);
		}
		buffer.append(")");
			
		return buffer.toString();
	}
	
	public Iterator operationIterator() {
		// Every operation registered and not yet taken.
		return operationsByFullName.values().iterator();
	}
	
	public void clear() {
		operationsBySignature.clear();
		operationsByFullName.clear();
	}
}
