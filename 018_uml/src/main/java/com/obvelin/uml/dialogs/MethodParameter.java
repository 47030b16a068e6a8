package com.obvelin.uml.dialogs;

/**
 * One parameter of a method or constructor as the method tabs list it: its name and its type as
 * typed. Two parameters are equal when both match, so the tabs can tell whether the list changed.
 */
public class MethodParameter {

	private final String name;

	private final String type;

	public MethodParameter(String name, String type) {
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
		if (!(obj instanceof MethodParameter)) {
			return false;
		}
		MethodParameter other = (MethodParameter) obj;
		return same(name, other.name) && same(type, other.type);
	}

	public int hashCode() {
		return (name == null ? 0 : name.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
