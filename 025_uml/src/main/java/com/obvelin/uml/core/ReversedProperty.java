/*
 * Describes one field that is being reversed into a model property: its descriptor, trimmed type
 * name, and the methods around it, each stored as "name.descriptor". findAccessors and
 * findAccessorsStrict pick a getter and setter from a ClassFile array and null out the entries
 * they take, so another property given the same array cannot claim them. findGetter and findSetter
 * instead search members by type and cache their pick. The list methods split members,
 * declaredMethods and inheritedMethods by signature shape, while shouldInclude and findTypeMatch
 * decide whether and how the field becomes a model element.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class ReversedProperty extends HandleBasedObject {
	
	public boolean ignored = false;
	/**
	 * Three states: null means not decided, and only Boolean.TRUE is tested, by identity.
	 */
	public Boolean readOnly = null;
	public String typeName;
	public String descriptor;
	public int accessFlags;
	public String propertyName=null;
	public String getter;
	public String setter;
	/**
	 * This list and the method lists below hold "name.descriptor" strings, e.g. "getAge.()I".
	 */
	public List members = new ArrayList();
	public List declaredMethods = new ArrayList();
	public List inheritedMethods = new ArrayList();
	public List extraMembers = new ArrayList();
	public List seedMembers = new ArrayList();
	public List typeMatchers = new ArrayList();

	/**
	 * Cache for findTypeMatch; once it is set, it is returned without checking typeMatchers again.
	 */
	public MemberInfo matchedType = null;
	
	public ReversedProperty(String handle, String descriptor, int flags) {
		super(handle);
		this.descriptor = descriptor;
		this.accessFlags = flags;
		// Every signature check compares trimmed types against this typeName.
		this.typeName = Utils.trimType(descriptor);
	}
	
	public boolean shouldInclude(IReverseManager reverseManager) {
		if (ignored) {
			return false;
		}
		// A read-only field with no type matchers is always kept; any other field is dropped when
		// the manager already has a classifier for its type.
		if (readOnly == Boolean.TRUE && this.typeMatchers.isEmpty()) {
			return true;
		}
		if (reverseManager.containsClassifier(typeName)) {
			return false;
		}

		return true;
	}
	
	public void findAccessors(IReverseManager reverseManager, ClassFile[] inheritedMembers) {
		String handle = getHandle();
		this.propertyName = reverseManager.suggestedPropertyName(handle, accessFlags);
		// The boolean flag is true for descriptor "Z" or for the Boolean descriptor exactly as
		// written here.
		String suggestedGetterName = reverseManager.suggestedGetterName(handle, accessFlags, descriptor.equals("Z") || descriptor.equals("Ljava.lang.Boolean;"));
		String suggestedSetterName = reverseManager.suggestedSetterName(handle, accessFlags);
		
		// The getter must return the field type, return the field, and carry the suggested name;
		// the setter must have a setter signature, the suggested name, and appear in
		// declaredMethods. Each taken entry is nulled in the caller's array.
		for (int i=0; i<inheritedMembers.length; i++) {
			if (inheritedMembers[i] == null) {
				continue;
			}
			String methodSignature = inheritedMembers[i].getMethodDescriptor();
			String methodName = inheritedMembers[i].getMethodName();
			String fullName = methodName + "." + methodSignature;
			if (getter == null && returnsPropertyType(methodSignature) && Utils.isReturnFieldMethod(inheritedMembers[i], handle) && methodName.equals(suggestedGetterName)) {
				getter = fullName;
				inheritedMembers[i] = null;
			}
			else if (setter == null && isSetterSignature(methodSignature) && methodName.equals(suggestedSetterName) && this.declaredMethods.contains(fullName)) {
				setter = fullName;
				inheritedMembers[i] = null;
			}
		}
	}
	
	/**
	 * Unlike findAccessors, this accepts any get or is name, requires the getter to be in members,
	 * and ignores the suggested getter name.
	 */
	public void findAccessorsStrict(IReverseManager reverseManager, ClassFile[] inheritedMembers) {
		String handle = getHandle();
		this.propertyName = reverseManager.suggestedPropertyName(handle, accessFlags);
		String suggestedSetterName = reverseManager.suggestedSetterName(handle, accessFlags);
		
		for (int i=0; i<inheritedMembers.length; i++) {
			if (inheritedMembers[i] == null) {
				continue;
			}

			String methodSignature = inheritedMembers[i].getMethodDescriptor();
			String methodName = inheritedMembers[i].getMethodName();
			String fullName = methodName + "." + methodSignature;
			if (getter == null && returnsPropertyType(methodSignature) && isGetterName(methodName, methodSignature) && this.members.contains(fullName) && Utils.isReturnFieldMethod(inheritedMembers[i], handle)) {
				getter = fullName;
				inheritedMembers[i] = null;
			}
			else if (setter == null && isSetterSignature(methodSignature) && suggestedSetterName.equals(methodName) && declaredMethods.contains(fullName)) {
				setter = fullName;
				inheritedMembers[i] = null;
			}
		}
	}
	
	public boolean isGetterName(String methodName, String methodSignature) {
		if (methodSignature.endsWith("Z") && methodName.startsWith("is")) {
			return true;
		}
		else {
			if (methodName.startsWith("get")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Without a cached getter, members are scanned for a no-argument method returning the field
	 * type. Each match is stored, and the scan stops early only on a preferred name, so without
	 * one the last match wins. For handle "age" the preferred name is getAge; an empty handle
	 * throws.
	 */
	public String findGetter() {
		if (getter != null) {
			return getter;
		}
		else {
			String suggestedPropertyName = handle.substring(1);
			String suggestedGetterName = "get" + Character.toUpperCase(handle.charAt(0)) + suggestedPropertyName;
			for (Iterator it = members.iterator(); it.hasNext();) {
				String candidate = (String) it.next();
				// The split is at the first dot, so the rest is the descriptor; with "(" removed,
				// only a descriptor that starts with ")" takes no arguments.
				int lastIndexOf = candidate.indexOf(".");
				String getterName = candidate.substring(0, lastIndexOf);
				String methodSignature = candidate.substring(lastIndexOf+1);
				if (methodSignature.startsWith("(")) {
					methodSignature = methodSignature.substring(1);
				}
				if (!methodSignature.startsWith(")")) {
					continue;
				}
				if (Utils.trimType(methodSignature.substring(1)).equals(typeName)) {
					getter = candidate;
					if (getterName.equals(suggestedGetterName) || getterName.startsWith("get") && getterName.endsWith(suggestedPropertyName)) {
						return getter;
					}
				}
			}
		}
		
		return getter;
	}
	
	public String findSetter() {
		if (setter != null) {
			return setter;
		}
		else {
			String suggestedPropertyName = handle.substring(1);
			String suggestedSetterName = "set" + Character.toUpperCase(handle.charAt(0)) + suggestedPropertyName;
			for (Iterator it = members.iterator(); it.hasNext();) {
				String candidate = (String) it.next();
				int lastIndexOf = candidate.indexOf(".");
				String setterName = candidate.substring(0, lastIndexOf);
				String methodSignature = candidate.substring(lastIndexOf+1);
				if (methodSignature.startsWith("(")) {
					methodSignature = methodSignature.substring(1);
				}
				// Splitting on ")" and ";" turns "Ljava/lang/String;)V" into "Ljava/lang/String"
				// and "V"; the first token must trim to the field type and the second to V.
				StringTokenizer tokens = new StringTokenizer(methodSignature, ");");
				// counts the matching tokens: the property type, then "V"
				int i = 0;
				for (; tokens.hasMoreTokens() && i < 2; i++) {
					String type = Utils.trimType(tokens.nextToken());
					if (i == 0 && !type.equals(typeName) || i == 1 && !type.equals("V")) {
						break;
					}
				}
				// i reaches 2 only when both tokens existed and neither check broke out of the
				// loop.
				if (i == 2) {
					setter = candidate;
					if (setterName.equals(suggestedSetterName) || setterName.startsWith("set") && setterName.endsWith(suggestedPropertyName)) {
						return setter;
					}
				}
			}
		}
		return setter;
	}
	
	/**
	 * Collects every member that takes no arguments and returns the field type, whatever its name.
	 */
	public List findGetters() {
		List getters = new ArrayList();
		for (Iterator it = members.iterator(); it.hasNext();) {
			String member = (String) it.next();
			int lastIndexOf = member.indexOf(".");
			String methodSignature = member.substring(lastIndexOf+1);
			if (returnsPropertyType(methodSignature)) {
				getters.add(member);
			}
		}
		return getters;
	}
	
	/**
	 * True only for a no-argument descriptor whose return type trims to typeName, e.g. "()I" for
	 * an int field; the leading "(" is optional.
	 */
	public final boolean returnsPropertyType(String methodSignature) {
		if (methodSignature.startsWith("(")) {
			methodSignature = methodSignature.substring(1);
		}
		if (!methodSignature.startsWith(")")) {
			return false;
		}
		if (Utils.trimType(methodSignature.substring(1)).equals(typeName)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Declared candidates come first, then inherited ones; a method found in both lists is added
	 * twice.
	 */
	public List findSetterCandidates() {
		List setters = new ArrayList();
		addSetters(setters, declaredMethods);
		addSetters(setters, inheritedMethods);
		return setters;
	}
	
	private void addSetters(List setters, List list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			String member = (String) it.next();
			int lastIndexOf = member.indexOf(".");
			String methodSignature = member.substring(lastIndexOf+1);
			if (isSetterSignature(methodSignature)) {
				setters.add(member);
			}
		}
	}

	/**
	 * Requires a void return and a token that trims to the field type followed by at least one
	 * later token. For "(I)V" the tokens are "I" and "V": a match on "I" sets isValueOk, and "V"
	 * then returns true.
	 */
	public boolean isSetterSignature(String methodSignature) {
		if (methodSignature.startsWith("(")) {
			methodSignature = methodSignature.substring(1);
		}
		if (!methodSignature.endsWith(")V")) {
			return false;
		}
		boolean isValueOk = false;
		StringTokenizer tokens = new StringTokenizer(methodSignature, ");");
		while (tokens.hasMoreTokens()) {
			String type = Utils.trimType(tokens.nextToken());
			if (type.equals(typeName)) {
				isValueOk = true;
			}
			else if (isValueOk) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Starts from seedMembers and adds every member that findGetters does not report; duplicates
	 * between the two lists are kept.
	 */
	public List findNonGetterMembers() {
		List nonGetterMembers = new ArrayList(seedMembers);
		List getters = findGetters();
		for (Iterator it = members.iterator(); it.hasNext();) {
			String member = (String) it.next();
			if (!getters.contains(member)) {
				nonGetterMembers.add(member);
			}
		}
		return nonGetterMembers;
	}
	
	/**
	 * Declared methods first, then inherited ones, leaving out any that look like a setter for
	 * this field.
	 */
	public List findNonSetterMethods() {
		List nonSetterMethods = new ArrayList();
		List setters = findSetterCandidates();
		for (Iterator it = this.declaredMethods.iterator(); it.hasNext();) {
			String method = (String) it.next();
			if (!setters.contains(method)) {
				nonSetterMethods.add(method);
			}
		}
		for (Iterator it = inheritedMethods.iterator(); it.hasNext();) {
			String method = (String) it.next();
			if (!setters.contains(method)) {
				nonSetterMethods.add(method);
			}
		}
		return nonSetterMethods;
	}

	/**
	 * Returns a new list, so callers can change it without touching members.
	 */
	public List getMembers() {
		List list = new ArrayList();
		list.addAll(members);
		return list;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(handle);
		
		return buffer.toString();
	}

	public void setIgnored(boolean ignored) {
		this.ignored = ignored;
	}

	public boolean isIgnored() {
		return ignored;
	}
	
	/**
	 * Returns the first typeMatchers entry whose name matches typeName and caches it; when none
	 * matches, the result is null and the search runs again on the next call.
	 */
	public MemberInfo findTypeMatch() {
		if (matchedType != null) {
			return matchedType;
		}

		for (Iterator it = this.typeMatchers.iterator(); it.hasNext();) {
			MemberInfo typeMatcher = (MemberInfo) it.next();
			if (typeMatcher.matchesName(typeName)) {
				matchedType = typeMatcher;
				break;
			}
		}
		return matchedType;
	}

	public String getGetter() {
		return getter;
	}

	public String getSetter() {
		return setter;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getPropertyName() {
		// Falls back to the handle until an accessor search sets propertyName.
		if (propertyName == null) {
			return handle;
		}
		return propertyName;
	}
}
