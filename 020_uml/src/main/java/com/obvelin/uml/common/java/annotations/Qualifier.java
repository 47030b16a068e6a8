/*
 * Describes a qualifier as a key name, key type and value type, parsed from two colon-separated
 * strings or given directly, with null-aware field-by-field equality.
 */
package com.obvelin.uml.common.java.annotations;

public class Qualifier {

	String keyName;
	String keyType;
	String valueType;
	
	/**
	 * keyAndType must contain a colon: "id:String" gives key "id" of type "String", while text
	 * without one makes substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public Qualifier(String keyAndType, String value) {
		int index = keyAndType.indexOf(':');
		keyName = keyAndType.substring(0,index);
		keyType = keyAndType.substring(index+1);
		// Only the part after the value's first colon is kept as its type, so "v:Order" and plain
		// "Order" both give "Order".
		index = value.indexOf(':');
		if(index != -1) {
			valueType = value.substring(index+1);
		} else {
			valueType = value;
		}
	}

	public Qualifier(String keyName, String keyType, String valueType) {
		this.keyName = keyName;
		this.keyType = keyType;
		this.valueType = valueType;
	}

	public boolean equals(Object obj) {
		if(obj == null) {
			return false;
		}
		if(!(obj instanceof Qualifier)) {
			return false;
		}
		Qualifier q = (Qualifier)obj;
		if(keyName == null && q.getKeyName() != null) {
			return false;
		}
		if(keyName != null && !keyName.equals(q.getKeyName())) {
			return false;
		}
		if(keyType == null && q.getKeyType() != null) {
			return false;
		}
		if(keyType != null && !keyType.equals(q.getKeyType())) {
			return false;
		}
		if(valueType == null && q.getValueType() != null) {
			return false;
		}
		if(valueType != null && !valueType.equals(q.getValueType())) {
			return false;
		}
		return true;
	}

	public String getKeyName() {
		return keyName;
	}

	public String getKeyType() {
		return keyType;
	}

	public String getValueType() {
		return valueType;
	}

	public void setKeyType(String type) {
		keyType = type;
	}

	public void setValueType(String type) {
		valueType = type;
	}
}
