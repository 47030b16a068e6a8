/*
 * Represents a literal value and supplies four shared instances: null, true, false and integer
 * zero. Each of the four reports CONSTANT as its kind, -1 as its line number and location,
 * category 1, and never empty. The tag characters, type strings and PrimitiveTable pair Java
 * primitives with one-letter signature codes, and Helper.hasCompatibleSignature reads the table's
 * third column.
 */
package com.obvelin.uml.common.jre.statement;

public interface IConstantValue extends IValue {
	/**
	 * Its value is the text "null", not a Java null, and its signature is "Ljava.lang.Object;".
	 */
	public static final IConstantValue Null = new IConstantValue() {
		public String getTypeSignature() {
			return "Ljava.lang.Object;";
		}
		public int getLineNo() {
			return -1;
		}
		public int getLocation() {
			return -1;
		}
		public int getStatementType() {
			return CONSTANT;
		}
		public Object getValue() {
			return "null";
		}
		public String toString() {
			return "null";
		}
		public boolean isCategory1ValueType() {
			return true;
		}
		public boolean isCategory2ValueType() {
			return false;
		}
		public boolean isEmpty() {
			return false;
		}
	};
	/**
	 * TRUE and FALSE both have signature Z and differ only in their Boolean value and their text.
	 */
	public static final IConstantValue TRUE = new IConstantValue() {
		public String getTypeSignature() {
			return "Z";
		}
		public int getLineNo() {
			return -1;
		}
		public int getLocation() {
			return -1;
		}
		public int getStatementType() {
			return CONSTANT;
		}
		public Object getValue() {
			return Boolean.TRUE;
		}
		public String toString() {
			return "true";
		}
		public boolean isCategory1ValueType() {
			return true;
		}
		public boolean isCategory2ValueType() {
			return false;
		}
		public boolean isEmpty() {
			return false;
		}
	};
	
	public static final IConstantValue FALSE = new IConstantValue() {
		public String getTypeSignature() {
			return "Z";
		}
		public int getLineNo() {
			return -1;
		}
		public int getLocation() {
			return -1;
		}
		public int getStatementType() {
			return CONSTANT;
		}
		public Object getValue() {
			return Boolean.FALSE;
		}
		public String toString() {
			return "false";
		}
		public boolean isCategory1ValueType() {
			return true;
		}
		public boolean isCategory2ValueType() {
			return false;
		}
		public boolean isEmpty() {
			return false;
		}
	};
	
	public static final IConstantValue ZERO = new IConstantValue(){
		// One Integer created when the instance is built; getValue returns this same object on
		// every call.
		public Integer zeroValue = new Integer(0);
		public String getTypeSignature() {
			return "I";
		}
		public int getStatementType() {
			return CONSTANT;
		}
		public int getLineNo() {
			return -1;
		}
		public int getLocation() {
			return -1;
		}
		public Object getValue() {
			return zeroValue;
		}
		public String toString() {
			return "0";
		}
		public boolean isCategory1ValueType() {
			return true;
		}
		public boolean isCategory2ValueType() {
			return false;
		}
		public boolean isEmpty() {
			return false;
		}
	};

	/**
	 * Char forms of the same letters as the String constants below.
	 */
	public static final char BOOLEAN_TAG = 'Z';
	public static final char CHARACTER_TAG = 'C';
	public static final char BYTE_TAG = 'B';
	public static final char SHORT_TAG = 'S';
	public static final char INTEGER_TAG = 'I';
	public static final char LONG_TAG = 'J';
	public static final char FLOAT_TAG = 'F';
	public static final char DOUBLE_TAG = 'D';

	public static final String BOOLEAN_TYPE = "Z";
	public static final String CHARACTER_TYPE = "C";
	public static final String BYTE_TYPE = "B";
	public static final String SHORT_TYPE = "S";
	public static final String INTEGER_TYPE = "I";
	public static final String LONG_TYPE = "J";
	public static final String FLOAT_TYPE = "F";
	public static final String DOUBLE_TYPE = "D";

	/**
	 * Each row is wrapper class name, keyword and signature code; for example, row 6 is
	 * java.lang.Integer, "int", "I". The rows are not in the order of the tags above.
	 */
	public static final String[][] PrimitiveTable = { { Boolean.class.getName(), "boolean", BOOLEAN_TYPE },
			{ Character.class.getName(), "char", CHARACTER_TYPE }, { Float.class.getName(), "float", FLOAT_TYPE },
			{ Double.class.getName(), "double", DOUBLE_TYPE }, { Byte.class.getName(), "byte", BYTE_TYPE },
			{ Short.class.getName(), "short", SHORT_TYPE }, { Integer.class.getName(), "int", INTEGER_TYPE },
			{ Long.class.getName(), "long", LONG_TYPE } };
	
	/**
	 * The shared constants return a Boolean, an Integer or the string "null" here.
	 */
	public Object getValue();
}
