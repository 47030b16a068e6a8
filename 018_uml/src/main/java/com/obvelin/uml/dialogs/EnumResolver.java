/*
 * Works out, for an enum declaration, which attribute each constructor parameter and each constant
 * argument feeds. resolve collects member-to-property names from the classifier annotation and
 * lets ResolverVisitor fill the constants and methods maps. It then builds an Operation2 for each
 * constructor, with entries named by the mapped property names, and names and types each
 * constant's arguments from the matching constructor. The maps persist across calls until clear
 * runs, and clear leaves enumClasses as it is.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class EnumResolver {

	protected ResolverVisitor resolver = new ResolverVisitor(this);

	/**
	 * Operations built for constructors; because clear does not empty it, operations from earlier
	 * resolve calls stay.
	 */
	protected List enumClasses = new ArrayList();

	protected HashMap constants = new HashMap();

	protected HashMap methods = new HashMap();

	/**
	 * Maps a field member name to its property name, taken from the classifier's attribute
	 * annotations.
	 */
	protected HashMap attributeNames = new HashMap();

	public EnumResolver() {
	}

	public void clear() {
		this.constants.clear();
		this.methods.clear();
		this.attributeNames.clear();
	}

	public boolean resolve(EnumDeclaration enumDeclaration, IType type, IClassifierAnnotation iClassifierAnnotation) {
		if (enumDeclaration == null) {
			return false;
		}
		Iterator it = iClassifierAnnotation.getAttributeAnnotations().iterator();
		while (it.hasNext()) {
			IPropertyAnnotation iPropertyAnnotation = (IPropertyAnnotation) it.next();
			String memberName = iPropertyAnnotation.getMemberName();
			String propertyName = iPropertyAnnotation.getPropertyName();
			// An annotation missing either name is skipped, so its member keeps its own name
			// below.
			if (!(memberName == null || propertyName == null)) {
				this.attributeNames.put(memberName, propertyName);
			}
		}
		enumDeclaration.accept(this.resolver);
		HashMap hashMap = new HashMap();
		Iterator it2 = this.methods.keySet().iterator();
		while (it2.hasNext()) {
			String str = (String) it2.next();
			MethodDeclaration methodDeclaration = (MethodDeclaration) this.methods.get(str);
			if (methodDeclaration.isConstructor()) {
				ArgumentFlowVisitor argumentFlowVisitor = new ArgumentFlowVisitor(this.methods);
				argumentFlowVisitor.analyze(methodDeclaration);
				hashMap.put(str, argumentFlowVisitor);
				TrackedVariable[] params = argumentFlowVisitor.getParams();
				Operation2 operation2 = new Operation2(str);
				// Example: a parameter mapped to member "code" whose annotation names the property
				// "label" becomes entry "label"; an unmapped one keeps "code".
				for (int i = 0; i < params.length; i++) {
					TypedValue entry = new TypedValue();
					String mappedName = params[i].getMappedName();
					String str2 = (String) this.attributeNames.get(mappedName);
					if (str2 == null) {
						str2 = mappedName;
					}
					entry.setName(str2);
					entry.setType(params[i].getType());
					operation2.addEntry(entry);
				}
				this.enumClasses.add(operation2);
			}
		}
		Iterator it3 = this.constants.keySet().iterator();
		while (it3.hasNext()) {
			EnumConstantOperation enumConstantOperation = (EnumConstantOperation) this.constants.get((String) it3.next());
			Collection argumentList = enumConstantOperation.getEntries();
			// Looked up by the constant operation's name among the constructor keys; a constant
			// with no match keeps its arguments as they are.
			ArgumentFlowVisitor argumentFlowVisitor2 = (ArgumentFlowVisitor) hashMap.get(enumConstantOperation.getName());
			if (argumentFlowVisitor2 != null) {
				Object[] array = argumentList.toArray();
				TrackedVariable[] params2 = argumentFlowVisitor2.getParams();
				// Arguments are named and typed by position only when the counts agree, and they
				// take the raw mapped name; two arguments against a three-parameter constructor
				// are only logged as "3 != 2".
				if (params2.length == array.length) {
					for (int i2 = 0; i2 < array.length; i2++) {
						ArgumentValue argumentValue = (ArgumentValue) array[i2];
						argumentValue.setName(params2[i2].getMappedName());
						argumentValue.setType(params2[i2].getType());
					}
				} else {
					TraceLog.debug(new StringBuilder("enum resolution: ").append(params2.length).append(" != ").append(array.length).toString());
				}
			}
		}
		return true;
	}

	public Map getConstants() {
		return this.constants;
	}

	public HashMap getMethods() {
		return this.methods;
	}

	public List getEnumClasses() {
		return this.enumClasses;
	}
}
