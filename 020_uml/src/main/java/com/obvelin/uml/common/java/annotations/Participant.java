/*
 * Holds one participant as a class name and an optional property name, either parsed from text or
 * given directly, and compares two participants field by field.
 */
package com.obvelin.uml.common.java.annotations;

public class Participant {

	String className;

	String propertyName;
	
	/**
	 * Splits at the first colon: "owner:Person" gives property "owner" and class "Person", plain
	 * "Person" leaves the property null, and "a:b:c" gives property "a" with class "b:c".
	 */
	public Participant(String text) {
		int index = text.indexOf(':');
		if(index == -1) {
			className = text;
		} else {
			propertyName = text.substring(0,index);
			className = text.substring(index+1);
		}
	}

	public Participant(String className, String propertyName) {
		this.propertyName = propertyName;
		this.className = className;
	}

	public boolean equals(Object obj) {
		if(obj == null) {
			return false;
		}
		if(!(obj instanceof Participant)) {
			return false;
		}
		Participant p = (Participant)obj;
		// Two null fields count as equal; a null on only one side makes the participants differ.
		if(propertyName == null && p.getPropertyName() != null) {
			return false;
		}
		if(propertyName != null && !propertyName.equals(p.getPropertyName())) {
			return false;
		}
		if(className == null && p.getClassName() != null) {
			return false;
		}
		if(className != null && !className.equals(p.getClassName())) {
			return false;
		}
		return true;
	}

	public String getClassName() {
		return className;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
