package com.obvelin.uml.diagram;

/**
 * A method parameter as typed in the parameter tables: its name and its type name. Two pairs are
 * equal when both names and types are equal, so comparing parameter arrays tells whether the
 * list changed.
 */
public class NameTypePair {

	private final String name;

	private final String type;

	public NameTypePair(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof NameTypePair)) {
			return false;
		}
		NameTypePair other = (NameTypePair) obj;
		return equal(name, other.name) && equal(type, other.type);
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		return (name == null ? 0 : name.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
	}
}
