package com.obvelin.uml.core;

/**
 * Records that a member of a field was accessed with a given type in a
 * method: the type as name, the member as category, the method as version.
 */
public class FieldAccessRecord extends NamedVersionedItem {

	public FieldAccessRecord(String typeName, String member, String method) {
		super(typeName, member, method);
	}

	public int getKind() {
		return 0;
	}
}
