/*
 * Collects the methods seen for one typed property and decides which of them act as its getter and
 * setter. The constructor derives typeName from the descriptor, while the methods, voidMethods and
 * inheritedSetters lists hold name.signature entries filled from outside. matchGetter and
 * matchSetter claim methods from a shared BytecodeMethod array, and findGetter and findSetter scan
 * the lists by signature. Each of the four keeps a getterName or setterName set by an earlier
 * call. isUsable and findProperty tie the property to the manager's classifiers and to candidate
 * Multiplicity entries.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class ReverseProperty extends NamedItem {

	protected boolean ignored = false;

	public Boolean forced = null;

	protected String propertyName = null;

	public String typeName;

	public String descriptor;

	/**
	 * Passed to the manager together with the handle to obtain suggested property, getter and
	 * setter names.
	 */
	protected int slot;

	public String getterName;

	public String setterName;

	/**
	 * Entries have the form name.signature, for example getSize.()I. The text before the first dot
	 * is the method name.
	 */
	public List methods = new ArrayList();

	public List voidMethods = new ArrayList();

	public List inheritedSetters = new ArrayList();

	public List fields = new ArrayList();

	public List extraMethods = new ArrayList();

	public List properties = new ArrayList();

	/**
	 * Caches the first accepting Multiplicity. A null result is not cached, so the search repeats
	 * until one is found.
	 */
	protected Multiplicity cachedProperty = null;

	public ReverseProperty(String name, String descriptor, int slot) {
		super(name);
		this.descriptor = descriptor;
		this.slot = slot;
		this.typeName = Utils.trimType(descriptor);
	}

	/**
	 * The checks run in a fixed order. An ignored property is never usable. A forced property with
	 * no Multiplicity candidates is always usable. Otherwise a type that the manager knows as a
	 * classifier makes the property unusable.
	 */
	public boolean isUsable(IReverseManager manager) {
		boolean forcedUse = this.ignored;
		if (forcedUse) {
			return false;
		}
		forcedUse = this.forced == Boolean.TRUE && this.properties.isEmpty();
		if (forcedUse) {
			return true;
		}
		if (manager.containsClassifier(this.typeName)) {
			return false;
		}
		return true;
	}

	/**
	 * The handle, not typeName, is passed to the manager and to Utils.isReturnFieldMethod. The
	 * boolean argument is true for the descriptors Z and Ljava.lang.Boolean;.
	 */
	public void matchGetter(IReverseManager manager, BytecodeMethod[] behaviours) {
		String typeName = this.getHandle();
		this.propertyName = manager.suggestedPropertyName(typeName, this.slot);
		String getterPrefix = manager.suggestedGetterName(typeName, this.slot,
				this.descriptor.equals("Z")
						|| this.descriptor.equals("Ljava.lang.Boolean;"));
		String setterPrefix = manager.suggestedSetterName(typeName, this.slot);
		for (int i = 0; i < behaviours.length; i++) {
			if (behaviours[i] != null) {
				String signature = behaviours[i].getSignature();
				String method = behaviours[i].getName();
				String utterName = new StringBuilder(String.valueOf(method))
						.append(".").append(signature).toString();
				// The getter must return the property type with no parameters, be recognised by
				// Utils.isReturnFieldMethod, and carry exactly the suggested getter name.
				if (this.getterName == null && returnsType(signature)
						&& Utils.isReturnFieldMethod(behaviours[i], typeName)
						&& method.equals(getterPrefix)) {
					this.getterName = utterName;
					// Clearing the slot in the shared array stops later properties from claiming
					// the same method. The order in which properties are matched therefore decides
					// who wins.
					behaviours[i] = null;
				} else if (this.setterName == null && this.isSetterSignature(signature)
						&& method.equals(setterPrefix)
						&& this.voidMethods.contains(utterName)) {
					this.setterName = utterName;
					behaviours[i] = null;
				}
			}
		}
	}

	/**
	 * Same claiming loop as matchGetter, but the getter is chosen by prefix through isGetterName
	 * and must appear in methods, instead of matching one suggested name.
	 */
	public void matchSetter(IReverseManager manager, BytecodeMethod[] behaviours) {
		String typeName = this.getHandle();
		this.propertyName = manager.suggestedPropertyName(typeName, this.slot);
		String setterPrefix = manager.suggestedSetterName(typeName, this.slot);
		for (int i = 0; i < behaviours.length; i++) {
			if (behaviours[i] != null) {
				String signature = behaviours[i].getSignature();
				String method = behaviours[i].getName();
				String utterName = new StringBuilder(String.valueOf(method))
						.append(".").append(signature).toString();
				if (this.getterName == null
						&& returnsType(signature)
						&& isGetterName(method, signature)
						&& this.methods.contains(utterName)
						&& Utils.isReturnFieldMethod(behaviours[i], typeName)) {
					this.getterName = utterName;
					behaviours[i] = null;
				} else if (this.setterName == null && this.isSetterSignature(signature)
						&& setterPrefix.equals(method)
						&& this.voidMethods.contains(utterName)) {
					this.setterName = utterName;
					behaviours[i] = null;
				}
			}
		}
	}

	protected boolean isGetterName(String method, String signature) {
		if (signature.endsWith("Z") && method.startsWith("is")) {
			return true;
		}
		return method.startsWith("get");
	}

	/**
	 * Every no-arg candidate returning the property type is written to getterName, and the call
	 * returns the cached value, as later calls do. The name must be non-empty. For example, "size"
	 * gives "getSize" with suffix "ize".
	 */
	public String findGetter() {
		if (this.getterName != null) {
			return this.getterName;
		}
		List result = new ArrayList();
		// An empty name throws here, because charAt(0) and substring(1) need at least one
		// character.
		String suffix = this.name.substring(1);
		String getterName = new StringBuilder("get").append(
				Character.toUpperCase(this.name.charAt(0))).append(suffix).toString();
		for (Iterator i = this.methods.iterator(); i.hasNext();) {
			String utterMethod = (String) i.next();
			int x = utterMethod.indexOf(".");
			// An entry without a dot gives indexOf -1, and substring(0, -1) then throws.
			String method = utterMethod.substring(0, x);
			String signature = utterMethod.substring(x + 1);
			if (signature.startsWith("(")) {
				signature = signature.substring(1);
			}
			if (signature.startsWith(")")
					&& Utils.trimType(signature.substring(1)).equals(
							this.typeName)) {
				this.getterName = utterMethod;
				result.add(utterMethod);
				if (method.equals(getterName)) {
					return this.getterName;
				} else if (method.startsWith("get") && method.endsWith(suffix)) {
					return this.getterName;
				}
			}
		}
		// When no name matched the preferred forms, the last matching candidate in list order
		// stays in getterName and is returned.
		if (!result.isEmpty()) {
			return this.getterName;
		}
		return null;

	}

	public String findSetter() {
		if (this.setterName != null) {
			return this.setterName;
		}
		List result = new ArrayList();
		String suffix = this.name.substring(1);
		String setterName = new StringBuilder("set").append(
				Character.toUpperCase(this.name.charAt(0))).append(suffix).toString();
		for (Iterator i = this.methods.iterator(); i.hasNext();) {
			String utterMethod = (String) i.next();
			int x = utterMethod.indexOf(".");
			String method = utterMethod.substring(0, x);
			String signature = utterMethod.substring(x + 1);
			if (signature.startsWith("(")) {
				signature = signature.substring(1);
			}
			// expects exactly one parameter of the property type and a void return
			boolean matched = true;
			int j = 0;
			StringTokenizer tokens = new StringTokenizer(signature, ");");
			while (tokens.hasMoreTokens() && j < 2) {
				String token = Utils.trimType(tokens.nextToken());
				if (j == 0 && !token.equals(this.typeName)) {
					matched = false;
					break;
				} else if (j == 1 && !token.equals("V")) {
					matched = false;
					break;
				}
				j++;
			}
			// j reaches 2 only when the first token is the property type and the second is V. A
			// signature with a single token, or with a wrong second token, fails.
			if (matched && j == 2) {
				this.setterName = utterMethod;
				result.add(utterMethod);
				if (method.equals(setterName)) {
					return this.setterName;
				} else if (method.startsWith("set") && method.endsWith(suffix)) {
					return this.setterName;
				}
			}
		}
		if (!result.isEmpty()) {
			return this.setterName;
		}
		return null;

	}

	/**
	 * Lists every no-argument method returning the property type, whatever its name.
	 */
	public List findGetterCandidates() {
		List result = new ArrayList();
		for (Iterator i = this.methods.iterator(); i.hasNext();) {
			String utterMethod = (String) i.next();
			int x = utterMethod.indexOf(".");
			String signature = utterMethod.substring(x + 1);
			if (this.returnsType(signature)) {
				result.add(utterMethod);
			}
		}
		return result;
	}

	/**
	 * Requires an empty parameter list followed by a return type equal to typeName after
	 * Utils.trimType.
	 */
	protected final boolean returnsType(String signature) {
		if (signature.startsWith("(")) {
			signature = signature.substring(1);
		}
		if (signature.startsWith(")")
				&& Utils.trimType(signature.substring(1)).equals(this.typeName)) {
			return true;
		}
		return false;
	}

	/**
	 * Own void methods come first, then inherited setters. An entry present in both lists appears
	 * twice.
	 */
	public List findSetterCandidates() {
		List result = new ArrayList();
		this.addSetters(result, this.voidMethods);
		this.addSetters(result, this.inheritedSetters);
		return result;
	}

	private void addSetters(List target, List list) {
		for (Iterator i = list.iterator(); i.hasNext();) {
			String utterMethod = (String) i.next();
			int x = utterMethod.indexOf(".");
			String signature = utterMethod.substring(x + 1);
			if (this.isSetterSignature(signature)) {
				target.add(utterMethod);
			}
		}
	}

	/**
	 * The signature must end with )V, and a token equal to typeName must be followed by at least
	 * one more token. The property type may therefore sit in any parameter position, unlike
	 * findSetter.
	 */
	protected boolean isSetterSignature(String signature) {
		if (signature.startsWith("(")) {
			signature = signature.substring(1);
		}
		if (!signature.endsWith(")V")) {
			return false;
		}
		boolean matched = false;
		StringTokenizer tokens = new StringTokenizer(signature, ");");
		while (tokens.hasMoreTokens()) {
			String token = Utils.trimType(tokens.nextToken());
			if (token.equals(this.typeName)) {
				matched = true;
			} else if (matched) {
				return true;
			}
		}
		return false;
	}

	/**
	 * extraMethods come first, followed by each entry of methods that is not a getter candidate.
	 * Duplicates are not removed.
	 */
	public List getOtherMethods() {
		List result = new ArrayList(this.extraMethods);
		List getters = this.findGetterCandidates();
		for (Iterator i = this.methods.iterator(); i.hasNext();) {
			String utterMethod = (String) i.next();
			if (!getters.contains(utterMethod)) {
				result.add(utterMethod);
			}
		}
		return result;
	}

	/**
	 * Returns void and inherited methods that fail isSetterSignature, in list order.
	 */
	public List getUnmatchedSetters() {
		List result = new ArrayList();
		List setters = this.findSetterCandidates();
		for (Iterator i = this.voidMethods.iterator(); i.hasNext();) {
			String utterMethod = (String) i.next();
			if (!setters.contains(utterMethod)) {
				result.add(utterMethod);
			}
		}
		for (Iterator i = this.inheritedSetters.iterator(); i.hasNext();) {
			String utterMethod = (String) i.next();
			if (!setters.contains(utterMethod)) {
				result.add(utterMethod);
			}
		}
		return result;
	}

	public List getMethods() {
		List result = new ArrayList();
		result.addAll(this.methods);
		return result;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.name);
		return buffer.toString();
	}

	public void setIgnored(boolean ignored) {
		this.ignored = ignored;
	}

	public boolean isIgnored() {
		return this.ignored;
	}

	/**
	 * Candidates are tried in list order, and the first one whose acceptsName agrees with typeName
	 * is kept.
	 */
	protected Multiplicity findProperty() {
		if (this.cachedProperty != null) {
			return this.cachedProperty;
		}
		for (Iterator i = this.properties.iterator(); i.hasNext();) {
			Multiplicity candidate = (Multiplicity) i.next();
			if (candidate.acceptsName(this.typeName)) {
				this.cachedProperty = candidate;
				break;
			}
		}
		return this.cachedProperty;
	}

	public String getGetterName() {
		return this.getterName;
	}

	public String getSetterName() {
		return this.setterName;
	}

	public String getTypeName() {
		return this.typeName;
	}

	/**
	 * Falls back to the plain name until matchGetter or matchSetter stores a suggestion. A null
	 * suggestion from the manager also falls back.
	 */
	public String getPropertyName() {
		if (this.propertyName == null) {
			return this.name;
		}
		return this.propertyName;
	}
}
