package com.obvelin.uml.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads a Java class file as the Java Virtual Machine Specification lays it
 * out: the constant pool, the class and its super class, interfaces, fields and
 * methods with their code, line number and local variable tables. Class names
 * and descriptors are given with dots as package separators.
 */
public class ClassFileReader {

	private int[] tags;

	/** Utf8 entries as String, numbers as their wrappers, references as int[] of indexes. */
	private Object[] pool;

	private int accessFlags;

	private String className;

	private String superName;

	private String[] interfaceNames;

	private FieldInfo[] fields;

	private MethodInfo[] methods;

	public ClassFileReader(byte[] bytes) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
		if (in.readInt() != 0xCAFEBABE) {
			throw new IOException("Not a class file");
		}
		in.readUnsignedShort(); // minor version
		in.readUnsignedShort(); // major version
		int count = in.readUnsignedShort();
		tags = new int[count];
		pool = new Object[count];
		for (int i = 1; i < count; i++) {
			tags[i] = in.readUnsignedByte();
			switch (tags[i]) {
			case 1: // Utf8
				pool[i] = in.readUTF();
				break;
			case 3: // Integer
				pool[i] = new Integer(in.readInt());
				break;
			case 4: // Float
				pool[i] = new Float(in.readFloat());
				break;
			case 5: // Long, takes two entries
				pool[i++] = new Long(in.readLong());
				break;
			case 6: // Double, takes two entries
				pool[i++] = new Double(in.readDouble());
				break;
			case 7: // Class
			case 8: // String
			case 16: // MethodType
			case 19: // Module
			case 20: // Package
				pool[i] = new int[] { in.readUnsignedShort() };
				break;
			case 15: // MethodHandle
				pool[i] = new int[] { in.readUnsignedByte(), in.readUnsignedShort() };
				break;
			case 9: // Fieldref
			case 10: // Methodref
			case 11: // InterfaceMethodref
			case 12: // NameAndType
			case 17: // Dynamic
			case 18: // InvokeDynamic
				pool[i] = new int[] { in.readUnsignedShort(), in.readUnsignedShort() };
				break;
			default:
				throw new IOException("Bad constant pool tag " + tags[i] + " at " + i);
			}
		}
		accessFlags = in.readUnsignedShort();
		className = getClassName(in.readUnsignedShort());
		int superIndex = in.readUnsignedShort();
		superName = superIndex == 0 ? null : getClassName(superIndex);
		interfaceNames = new String[in.readUnsignedShort()];
		for (int i = 0; i < interfaceNames.length; i++) {
			interfaceNames[i] = getClassName(in.readUnsignedShort());
		}
		fields = new FieldInfo[in.readUnsignedShort()];
		for (int i = 0; i < fields.length; i++) {
			int flags = in.readUnsignedShort();
			String name = utf8(in.readUnsignedShort());
			String descriptor = dotted(utf8(in.readUnsignedShort()));
			Object value = null;
			for (int n = in.readUnsignedShort(); n > 0; n--) {
				String attribute = utf8(in.readUnsignedShort());
				int length = in.readInt();
				if (attribute.equals("ConstantValue")) {
					value = getConstantAt(in.readUnsignedShort());
				} else {
					in.skipBytes(length);
				}
			}
			fields[i] = new FieldInfo(flags, name, descriptor, value);
		}
		methods = new MethodInfo[in.readUnsignedShort()];
		for (int i = 0; i < methods.length; i++) {
			methods[i] = new Method(in);
		}
	}

	private String utf8(int index) {
		return (String) pool[index];
	}

	private static String dotted(String name) {
		return name == null ? null : name.replace('/', '.');
	}

	private int[] ref(int index) {
		return (int[]) pool[index];
	}

	public int getAccessFlags() {
		return accessFlags;
	}

	public String getClassName() {
		return className;
	}

	public String getSuperName() {
		return superName;
	}

	public String[] getInterfaceNames() {
		return interfaceNames;
	}

	public FieldInfo[] getFields() {
		return fields;
	}

	public MethodInfo[] getMethods() {
		return methods;
	}

	/**
	 * @return the name of the class named by the Class entry at index
	 */
	public String getClassName(int index) {
		return dotted(utf8(ref(index)[0]));
	}

	/**
	 * @return the value an ldc instruction loads from the entry at index: a
	 *         number, a String, or the class name of a Class entry
	 */
	public Object getConstantAt(int index) {
		switch (tags[index]) {
		case 7:
			return getClassName(index);
		case 8:
			return utf8(ref(index)[0]);
		default:
			return pool[index];
		}
	}

	/**
	 * @return the class, field or method the entry at index refers to
	 */
	public ConstantEntry getConstantRef(int index) {
		if (tags[index] == 7) {
			return new ConstantEntry(getClassName(index), null, null);
		}
		int[] nameAndType = ref(ref(index)[1]);
		return new ConstantEntry(getClassName(ref(index)[0]), utf8(nameAndType[0]),
				dotted(utf8(nameAndType[1])));
	}

	/**
	 * A method of the class file, with the code and tables of its Code
	 * attribute.
	 */
	private class Method implements MethodInfo {

		private int flags;

		private String name;

		private String descriptor;

		private String signature;

		private String[] exceptionNames = new String[0];

		private Described[] attributes;

		private byte[] code;

		private Extent[] lineNumbers = new Extent[0];

		private LocalType[] localTypes = new LocalType[0];

		Method(DataInputStream in) throws IOException {
			flags = in.readUnsignedShort();
			name = utf8(in.readUnsignedShort());
			descriptor = dotted(utf8(in.readUnsignedShort()));
			signature = descriptor;
			attributes = new Described[in.readUnsignedShort()];
			for (int i = 0; i < attributes.length; i++) {
				final String attribute = utf8(in.readUnsignedShort());
				final int length = in.readInt();
				attributes[i] = new Described() {
					public int getStart() {
						return 0;
					}

					public int getEnd() {
						return length;
					}

					public int getLength() {
						return length;
					}

					public String getName() {
						return attribute;
					}
				};
				if (attribute.equals("Code")) {
					readCode(in);
				} else if (attribute.equals("Exceptions")) {
					exceptionNames = new String[in.readUnsignedShort()];
					for (int n = 0; n < exceptionNames.length; n++) {
						exceptionNames[n] = getClassName(in.readUnsignedShort());
					}
				} else if (attribute.equals("Signature")) {
					signature = dotted(utf8(in.readUnsignedShort()));
				} else {
					in.skipBytes(length);
				}
			}
		}

		private void readCode(DataInputStream in) throws IOException {
			in.readUnsignedShort(); // max stack
			in.readUnsignedShort(); // max locals
			code = new byte[in.readInt()];
			in.readFully(code);
			in.skipBytes(8 * in.readUnsignedShort()); // exception table
			for (int n = in.readUnsignedShort(); n > 0; n--) {
				String attribute = utf8(in.readUnsignedShort());
				int length = in.readInt();
				if (attribute.equals("LineNumberTable")) {
					lineNumbers = new Extent[in.readUnsignedShort()];
					for (int i = 0; i < lineNumbers.length; i++) {
						final int startPc = in.readUnsignedShort();
						final int line = in.readUnsignedShort();
						lineNumbers[i] = new Extent() {
							public int getWidth() {
								return startPc;
							}

							public int getHeight() {
								return line;
							}
						};
					}
				} else if (attribute.equals("LocalVariableTable")) {
					localTypes = new LocalType[in.readUnsignedShort()];
					for (int i = 0; i < localTypes.length; i++) {
						final int startPc = in.readUnsignedShort();
						final int range = in.readUnsignedShort();
						final String variable = utf8(in.readUnsignedShort());
						final String type = dotted(utf8(in.readUnsignedShort()));
						final int slot = in.readUnsignedShort();
						localTypes[i] = new LocalType() {
							public int getStartPc() {
								return startPc;
							}

							public int getLength() {
								return range;
							}

							public int getIndex() {
								return slot;
							}

							public String getDescriptor() {
								return type;
							}

							public String getName() {
								return variable;
							}
						};
					}
				} else {
					in.skipBytes(length);
				}
			}
		}

		public int getAccessFlags() {
			return flags;
		}

		public int getMethodAccessFlags() {
			return flags;
		}

		public String getName() {
			return name;
		}

		public String getMethodName() {
			return name;
		}

		public String getDescriptor() {
			return descriptor;
		}

		public String getMethodDescriptor() {
			return descriptor;
		}

		public String getSignature() {
			return signature;
		}

		public String[] getExceptionNames() {
			return exceptionNames;
		}

		public Described[] getAttributes() {
			return attributes;
		}

		public ClassFile[] getCodeAttributes() {
			return code == null ? new ClassFile[0] : new ClassFile[] { this };
		}

		/** The code of the method, <code>null</code> for abstract and native methods. */
		public byte[] getCode() {
			return code;
		}

		/** The line number table: the start offset as width, the line as height. */
		public Extent[] getLineNumbers() {
			return lineNumbers;
		}

		public LocalType[] getLocalTypes() {
			return localTypes;
		}

		public Object getConstantAt(int index) {
			return ClassFileReader.this.getConstantAt(index);
		}

		public ConstantEntry getConstantRef(int index) {
			return ClassFileReader.this.getConstantRef(index);
		}

		public String getClassName(int index) {
			return ClassFileReader.this.getClassName(index);
		}

		public int getConstantPoolCount() {
			return pool.length;
		}

		public String[] getInterfaceNames() {
			return interfaceNames;
		}
	}
}
