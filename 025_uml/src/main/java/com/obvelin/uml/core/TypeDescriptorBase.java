package com.obvelin.uml.core;

import java.io.IOException;
import java.io.StringReader;

/**
 * A type read from a field or method descriptor.
 */
public abstract class TypeDescriptorBase {

	/** The receiver of an instance method, its first parameter. */
	public static final TypeDescriptorBase RECEIVER_TYPE = new NamedLevel("this");

	/**
	 * @return the number of stack slots a value of this type takes
	 */
	public int getLevel() {
		return getDimensions();
	}

	public int getDimensions() {
		return 1;
	}

	/**
	 * Reads the next type of a descriptor.
	 * 
	 * @return the type, or <code>null</code> at a ')' (left unread) or at the end
	 */
	public static TypeDescriptorBase parse(StringReader reader) throws IOException {
		reader.mark(1);
		int c = reader.read();
		if (c == -1 || c == ')') {
			reader.reset();
			return null;
		}
		StringBuffer descriptor = new StringBuffer().append((char) c);
		while (c == '[') {
			descriptor.append((char) (c = reader.read()));
		}
		if (c == 'L') {
			while ((c = reader.read()) != ';' && c != -1) {
				descriptor.append((char) c);
			}
			descriptor.append(';');
		}
		return fromDescriptor(descriptor.toString());
	}

	public static TypeDescriptorBase fromDescriptor(String descriptor) {
		switch (descriptor.charAt(0)) {
		case 'B':
			return new NamedLevel("byte");
		case 'C':
			return new NamedLevel("char");
		case 'D':
			return new NamedLevel("double", 2);
		case 'F':
			return new NamedLevel("float");
		case 'I':
			return new NamedLevel("int");
		case 'J':
			return new NamedLevel("long", 2);
		case 'S':
			return new NamedLevel("short");
		case 'Z':
			return new NamedLevel("boolean");
		case 'V':
			return new NamedLevel("void", 0);
		case 'L':
			return new TypeSignature(descriptor.substring(1, descriptor.length() - 1));
		case '[':
			return new TypeSignature(TypeSignature.descriptorToName(descriptor));
		default:
			throw new FatalError("Bad type descriptor " + descriptor);
		}
	}

	/**
	 * @return the number of parameters of a method descriptor
	 */
	public static int countParameters(String methodDescriptor) {
		StringReader reader = new StringReader(methodDescriptor.substring(methodDescriptor.indexOf('(') + 1));
		int count = 0;
		try {
			while (parse(reader) != null) {
				count++;
			}
		} catch (IOException e) {
			// a StringReader does not fail
		}
		return count;
	}
}
