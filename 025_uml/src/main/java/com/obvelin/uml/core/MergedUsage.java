package com.obvelin.uml.core;

/**
 * The types found for a field across the analyzed methods: the element type,
 * and for a qualifier (map) the key and value types read and written.
 */
public class MergedUsage {

	public String plainReadKey;

	/** The element type. */
	public String primary;

	public String second;

	public String third;

	public String fourth;

	public String fifth;

	/** Whether some analyzed method altered the field. */
	public boolean hasFlag;

	/** Whether a key or value type was found, so the field is a qualifier. */
	public boolean hasAny;

	public String getName() {
		return primary;
	}

	public String getKeyName() {
		return second;
	}

	public String getKeyType() {
		return third;
	}

	public String getValueName() {
		return fourth;
	}

	public String getValueType() {
		return fifth;
	}
}
