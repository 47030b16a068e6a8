/*
 * Defines seven dependency kinds as shared constants, each holding a name, an int code from 0 to 6
 * and the UML metaclass used for that kind. The lookup methods map a code, a name or an EClass
 * back to a constant, and each falls back to Usage when nothing matches. Equality and hashing
 * depend only on the code, and readResolve replaces a resolved object with the constant of the
 * same code.
 */
package com.obvelin.uml.common.java.annotations;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.UMLPackage;

public final class DependencyKind {
	private final String mName;
	private final int mValue;
	private final EClass type;
	public static final DependencyKind Usage = new DependencyKind("usage", 0, UMLPackage.eINSTANCE.getUsage());
	public static final DependencyKind Abstraction = new DependencyKind("abstraction", 1, UMLPackage.eINSTANCE.getAbstraction());
	/**
	 * Implementation is tied to the InterfaceRealization metaclass rather than one of its own
	 * name, so looking up that EClass yields this constant.
	 */
	public static final DependencyKind Implementation = new DependencyKind("implementation", 2, UMLPackage.eINSTANCE.getInterfaceRealization());
	public static final DependencyKind Substitution = new DependencyKind("substitution", 3, UMLPackage.eINSTANCE.getSubstitution());
	public static final DependencyKind Realization = new DependencyKind("realization", 4, UMLPackage.eINSTANCE.getRealization());
	public static final DependencyKind Manifestation = new DependencyKind("manifestation", 5, UMLPackage.eINSTANCE.getManifestation());
	public static final DependencyKind Deployment = new DependencyKind("deployment", 6, UMLPackage.eINSTANCE.getDeployment());
	/**
	 * Kept private and in code order; the lookups scan it front to back and return the first
	 * match.
	 */
	private final static DependencyKind[] ALL = new DependencyKind[] {Usage, Abstraction, Implementation, Substitution, Realization, Manifestation, Deployment};

	private DependencyKind(String pName, int pValue, EClass type){
		this.mName = pName;
		this.mValue = pValue;
		this.type = type;
	}

	/**
	 * Returns a fresh copy on every call, so a caller that overwrites entries cannot alter the
	 * table the lookups rely on.
	 */
	public static DependencyKind[] all() {
		final DependencyKind[] result = new DependencyKind[ALL.length];
		System.arraycopy(ALL, 0, result, 0, ALL.length);
		return result;
	}

	/**
	 * An unknown code, such as 9, returns Usage rather than null, so a result of Usage does not
	 * prove the code was 0.
	 */
	public static DependencyKind lookup(final int pValue) {
		for(int i = 0; i < ALL.length; i++){
			if (ALL[i].getValue() == pValue) return ALL[i];
		}
		return Usage;
	}

	/**
	 * Matching is exact and case-sensitive: "abstraction" gives Abstraction, but "Abstraction" or
	 * null falls through to Usage.
	 */
	public static DependencyKind lookup(final String pName) {
		for(int i = 0; i < ALL.length; i++){
			if (ALL[i].getName().equals(pName)) return ALL[i];
		}
		return Usage;
	}

	/**
	 * Compares by identity, so only the exact metaclass stored in a constant matches; any other
	 * EClass returns Usage.
	 */
	public static DependencyKind lookup(EClass eClass) {
		for(int i = 0; i < ALL.length; i++){
			if (ALL[i].getType() == eClass) return ALL[i];
		}
		return Usage;
	}

	public boolean isUsage() {
		if (this == Usage) return true;
		return false;
	}

	public boolean isAbstraction() {
		if (this == Abstraction) return true;
		return false;
	}

	public boolean isImplementation() {
		if (this == Implementation) return true;
		return false;
	}

	public boolean isSubstitution() {
		if (this == Substitution) return true;
		return false;
	}

	public boolean isRealization() {
		if (this == Realization) return true;
		return false;
	}

	public boolean isManifestation() {
		if (this == Manifestation) return true;
		return false;
	}

	public boolean isDeployment() {
		if (this == Deployment) return true;
		return false;
	}

	public String getName() {
		return mName;
	}

	public int getValue() {
		return mValue;
	}

	public EClass getType() {
		return type;
	}

	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("DependencyKind[");
		buffer.append("name=").append(getName());
		buffer.append(", ");
		buffer.append("value=").append(getValue());
		buffer.append("]");
		return buffer.toString();
	}

	public boolean equals(Object pObject) {
		if (pObject == this) return true;
		if (!(pObject instanceof DependencyKind)) return false;
		final DependencyKind that = (DependencyKind) pObject;
		if (this.getValue() == that.getValue()) return true;
		return false;
	}

	public int hashCode() {
		// Combines the class name hash with the code, so two kinds with the same code hash alike,
		// in line with equals.
		return 37 * (17 * getClass().getName().hashCode()) + this.getValue();
	}

	private Object readResolve() {
		return lookup(this.mValue);
	}
}
