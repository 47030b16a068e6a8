/*
 * Names one side of an association inverse as a class name plus an optional property name. The
 * value is either parsed from a "property:class" string or passed in as two parts.
 */
package com.obvelin.uml.common.java.annotations;

public class Participant {

	public String className;

	public String propertyName;

	/**
	 * Parses either "className" or "propertyName:className".
	 */
	public Participant(String name) {
		// Splits at the first colon: "owner:Person" gives property owner and class Person, while
		// "Person" leaves propertyName null; a null name throws NullPointerException.
		int i = name.indexOf(':');
		if (i == -1)
			this.className = name;
		else {
			this.propertyName = name.substring(0, i);
			this.className = name.substring(i + 1);
		}
	}

	public Participant(String className, String property) {
		this.propertyName = property;
		this.className = className;
	}

	/**
	 * Compares both fields pairwise, with null matching only null.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof Participant))
			return false;

		Participant that = (Participant) obj;
		if (propertyName == null && that.getPropertyName() != null)
			return false;
		if (propertyName != null && !propertyName.equals(that.getPropertyName()))
			return false;

		if (className == null && that.getClassName() != null)
			return false;
		if (className != null && !className.equals(that.getClassName()))
			return false;

		return true;
	}

	public String getClassName() {
		return className;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setClassName(String name) {
		className = name;
	}
}
