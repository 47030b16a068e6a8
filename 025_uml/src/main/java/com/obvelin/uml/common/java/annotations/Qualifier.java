/*
 * Describes an association qualifier as a key name, a key type and a value type, parsed from
 * "name:type" strings or passed in as three parts.
 */
package com.obvelin.uml.common.java.annotations;

public class Qualifier {

	public String keyName;

	public String keyType;

	public String valueType;

	/**
	 * The key must contain a colon: "id:int" gives keyName id and keyType int; without a colon
	 * indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
	 */
	public Qualifier(String key, String value) {
		int i = key.indexOf(':');
		this.keyName = key.substring(0, i);
		this.keyType = key.substring(i + 1);
		// The colon in the value is optional: both "v:String" and "String" give valueType String.
		int j = value.indexOf(':');
		if (j != -1)
			this.valueType = value.substring(j + 1);
		else
			this.valueType = value;
	}

	public Qualifier(String keyName, String keyType, String valueType) {
		this.keyName = keyName;
		this.keyType = keyType;
		this.valueType = valueType;
	}

	/**
	 * All three fields must match, with null matching only null.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof Qualifier))
			return false;

		Qualifier that = (Qualifier) obj;

		if (keyName == null && that.getKeyName() != null)
			return false;
		if (keyName != null && !keyName.equals(that.getKeyName()))
			return false;

		if (keyType == null && that.getKeyType() != null)
			return false;
		if (keyType != null && !keyType.equals(that.getKeyType()))
			return false;

		if (valueType == null && that.getValueType() != null)
			return false;
		if (valueType != null && !valueType.equals(that.getValueType()))
			return false;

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
