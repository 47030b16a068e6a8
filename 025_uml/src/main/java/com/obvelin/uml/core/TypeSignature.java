/*
 * Wraps a JVM type descriptor string and renders it as a readable type name, with static helpers
 * for object and array descriptors. equals compares the stored descriptor.
 */
package com.obvelin.uml.core;

public class TypeSignature extends TypeDescriptorBase {
	private String typeName;

	public TypeSignature(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public int getDimensions() {
		return 1;
	}

	public String getTypeName() {
		return typeName;
	}

	@Override
	public boolean equals(Object obj) {
		// Instances are equal when their typeName matches; the constant hashCode stays consistent with this.
		if (!(obj instanceof TypeSignature)) {
			return false;
		}
		String other = ((TypeSignature) obj).typeName;
		return typeName == null ? other == null : typeName.equals(other);
	}

	@Override
	public int hashCode() {
		return 1894891;
	}

	// Overriding to depict a class reference as a type name
	@Override
	public String toString() {
		return descriptorToName(typeName);
	}

	public static String unwrapObjectName(String typeName) {
		// Array descriptors come back unchanged and "Lpkg/Name;" becomes "pkg/Name"; any other
		// input, including a primitive descriptor, yields null.
		int len = typeName.length();
		if (len > 0) {
			int ch = typeName.charAt(0);
			if (ch == '[') {
				return typeName;
			} else if (ch == 'L' && typeName.charAt(len - 1) == ';') {
				return typeName.substring(1, len - 1);
			}
		}
		return null;
	}

	public static String descriptorToName(String typeName) {
		// Non-array descriptors are returned as given, without conversion.
		if (typeName.charAt(0) != '[') {
			return typeName;
		}
		// Leading '[' characters are counted: for "[[Lpkg/A;" offs ends at 2 with dimCount 2,
		// fromDescriptor gets "Lpkg/A;", and two "[]" pairs follow its name.
		int dimCount = 1;
		int offs = 1;
		while (typeName.charAt(offs) == '[') {
			++offs;
			++dimCount;
		}
		TypeDescriptorBase baseType = fromDescriptor(typeName
				.substring(offs));
		String baseTypeName = baseType.toString();
		if (baseTypeName == null) {
			return null;
		}
		StringBuffer buff = new StringBuffer();
		buff.append(baseTypeName);
		for (int i = 0; i < dimCount; ++i) {
			buff.append("[]");
		}
		return buff.toString();
	}

}
