/*
 * Defines a fixed set of seven dependency kinds, each pairing a name, an int value and a UML2
 * metaclass. The static block builds the instances and then the ALL table that the three lookup
 * methods scan. Unknown input falls back to Usage rather than null. Deserialization goes through
 * readResolve, which returns the shared instance, so the identity checks in the isXxx methods keep
 * working.
 */
package com.obvelin.uml.common.java.annotations;

import java.io.ObjectStreamException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.UMLPackage;

public final class DependencyKind {

    /**
     * Table in value order 0 to 6; it is filled last in the static block, after every constant
     * exists.
     */
    private static final DependencyKind[] ALL;

    public static final DependencyKind Deployment;

    public static final DependencyKind Manifestation;

    public static final DependencyKind Realization;

    public static final DependencyKind Substitution;

    public static final DependencyKind Implementation;

    public static final DependencyKind Abstraction;

    public static final DependencyKind Usage;

    private final String mName;

    private final int mValue;

    private final EClass type;

    private DependencyKind(String name, int value, EClass type) {
        mName = name;
        mValue = value;
        this.type = type;
    }

    /**
     * Returns a fresh copy, so callers cannot reorder or overwrite the shared table.
     */
    public static DependencyKind[] all() {
        final DependencyKind[] copy = new DependencyKind[ALL.length];
        System.arraycopy(ALL, 0, copy, 0, ALL.length);
        return copy;
    }

    /**
     * Linear scan by value; any value outside 0 to 6, such as 9, yields Usage and never null.
     */
    public static DependencyKind lookup(int value) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].getValue() == value) {
                return ALL[i];
            }
        }
        return Usage;
    }

    /**
     * Name match is exact and case-sensitive, so "Usage" matches nothing and falls back to Usage;
     * a null name also yields Usage, because equals(null) is false.
     */
    public static DependencyKind lookup(String name) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].getName().equals(name)) {
                return ALL[i];
            }
        }
        return Usage;
    }

    /**
     * Compares metaclasses by identity; Implementation is paired with the InterfaceRealization
     * metaclass.
     */
    public static DependencyKind lookup(EClass type) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].getType() == type) {
                return ALL[i];
            }
        }
        return Usage;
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

    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("DependencyKind[");
        sb.append("name=").append(getName());
        sb.append(", ");
        sb.append("value=").append(getValue());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Equality rests on the value alone, so name and metaclass are ignored.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DependencyKind)) {
            return false;
        }
        DependencyKind inst = (DependencyKind) o;
        if (getValue() != inst.getValue()) {
            return false;
        }
        return true;
    }

    /**
     * Consistent with equals: it mixes the class name hash with the value only.
     */
    public final int hashCode() {
        int hash = 17 * getClass().getName().hashCode();
        hash = 37 * hash + getValue();
        return hash;
    }

    /**
     * Swaps the deserialized object for the shared constant with the same value, keeping ==
     * comparisons valid.
     */
    private final Object readResolve() throws ObjectStreamException {
        return lookup(mValue);
    }

    static {
        // Values run 0 to 6 in the same order the constants are stored in ALL.
        Usage = new DependencyKind("usage", 0, UMLPackage.eINSTANCE.getUsage());
        Abstraction = new DependencyKind("abstraction", 1, UMLPackage.eINSTANCE
                .getAbstraction());
        Implementation = new DependencyKind("implementation", 2,
                UMLPackage.eINSTANCE.getInterfaceRealization());
        Substitution = new DependencyKind("substitution", 3, UMLPackage.eINSTANCE
                .getSubstitution());
        Realization = new DependencyKind("realization", 4, UMLPackage.eINSTANCE
                .getRealization());
        Manifestation = new DependencyKind("manifestation", 5,
                UMLPackage.eINSTANCE.getManifestation());
        Deployment = new DependencyKind("deployment", 6, UMLPackage.eINSTANCE
                .getDeployment());
        ALL = (new DependencyKind[] { Usage, Abstraction, Implementation,
                Substitution, Realization, Manifestation, Deployment });
    }

    /**
     * Identity test; it holds for deserialized instances because readResolve returns the shared
     * constant.
     */
    public boolean isUsage() {
        return this == Usage;
    }

    public boolean isAbstraction() {
        return this == Abstraction;
    }

    public boolean isImplementation() {
        return this == Implementation;
    }

    public boolean isSubstitution() {
        return this == Substitution;
    }

    public boolean isRealization() {
        return this == Realization;
    }

    public boolean isManifestation() {
        return this == Manifestation;
    }

    public boolean isDeployment() {
        return this == Deployment;
    }
}
