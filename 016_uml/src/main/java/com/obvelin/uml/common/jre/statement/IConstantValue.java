/*
 * Declares constant operand values: four shared instances for null, true, false and int zero, plus
 * the JVM descriptor characters of the eight primitive types. Each shared instance reports no
 * source position (-1 for both line and location), statement type 1, and a single-slot category 1
 * value. PrimitiveTable is built once when the interface is initialized and links each primitive's
 * wrapper class name, keyword and descriptor.
 */
package com.obvelin.uml.common.jre.statement;

public interface IConstantValue extends IValue {
	
	/**
	 * Stands for the null constant. Its value is the string "null", not a null reference, and its
	 * type signature names Object.
	 */
	public static final IConstantValue Null = new IConstantValue() {

		public String getTypeSignature() {
			return "Ljava.lang.Object;";//$NON-NLS-1$
		}
		public int getLineNo() {
			return -1;
		}

		public int getLocation() {
			return -1;
		}

		public int getStatementType() {
			return 1;
		}

		public Object getValue() {
			return "null"; //$NON-NLS-1$
		}
		public String toString() {
			return "null";
		}
		// Category 1 values take one operand-stack slot; only long and double are category 2, so
		// all four constants here answer true for category 1 and false for category 2.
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
	 * The boolean constants carry descriptor Z and return the shared Boolean.TRUE and
	 * Boolean.FALSE objects as their values.
	 */
	public static final IConstantValue TRUE = new IConstantValue() {

		public String getTypeSignature() {
			return "Z";//$NON-NLS-1$
		}
		public int getLineNo() {
			return -1;
		}

		public int getLocation() {
			return -1;
		}

		public int getStatementType() {
			return 1;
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
			return "Z";//$NON-NLS-1$
		}

		public int getLineNo() {
			return -1;
		}

		public int getLocation() {
			return -1;
		}

		public int getStatementType() {
			return 1;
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
	
	
	public static final IConstantValue ZERO = new IConstantValue() {

		// Created once for the ZERO instance, so every getValue call returns the same Integer
		// object.
		public Integer zeroValue = new Integer(0);
		public String getTypeSignature() {
			return "I";//$NON-NLS-1$
		}

		public int getStatementType() {
			return 1;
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
	 * Descriptor characters from the JVM class file format, given both as char and as one-letter
	 * String; J is long and Z is boolean.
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
	 * Each row is {wrapper class name, keyword, descriptor}, e.g. row 6 is {java.lang.Integer,
	 * int, I}. Rows run boolean, char, float, double, byte, short, int, long, which is not the tag
	 * order above. A ClassNotFoundException is rethrown as NoClassDefFoundError.
	 */
	static String[][] createPrimitiveTable() {
		String[][] table = new String[8][3];
		Class cls = null;
		try{ 
			cls = Class.forName("java.lang.Boolean"); //$NON-NLS-1$
 		 }catch(java.lang.ClassNotFoundException e ) {
				throw new NoClassDefFoundError(e.getMessage());
		 }
		table[0] = new String[]{cls.getName(),"boolean",BOOLEAN_TYPE};
		try{ 
			cls = Class.forName("java.lang.Character"); //$NON-NLS-1$
 		 }catch(java.lang.ClassNotFoundException e ) {
				throw new NoClassDefFoundError(e.getMessage());
		 }
		table[1] = new String[]{cls.getName(),"char",CHARACTER_TYPE};
		try{ 
			cls = Class.forName("java.lang.Float"); //$NON-NLS-1$
 		 }catch(java.lang.ClassNotFoundException e ) {
				throw new NoClassDefFoundError(e.getMessage());
		 }
		table[2] = new String[]{cls.getName(),"float",FLOAT_TYPE};
		try{ 
			cls = Class.forName("java.lang.Double"); //$NON-NLS-1$
 		 }catch(java.lang.ClassNotFoundException e ) {
				throw new NoClassDefFoundError(e.getMessage());
		 }
		table[3] = new String[]{cls.getName(),"double",DOUBLE_TYPE};
		try{ 
			cls = Class.forName("java.lang.Byte"); //$NON-NLS-1$
 		 }catch(java.lang.ClassNotFoundException e ) {
				throw new NoClassDefFoundError(e.getMessage());
		 }
		table[4] = new String[]{cls.getName(),"byte",BYTE_TYPE};
		try{ 
			cls = Class.forName("java.lang.Short"); //$NON-NLS-1$
 		 }catch(java.lang.ClassNotFoundException e ) {
				throw new NoClassDefFoundError(e.getMessage());
		 }
		table[5] = new String[]{cls.getName(),"short",SHORT_TYPE};
		try{ 
			cls = Class.forName("java.lang.Integer"); //$NON-NLS-1$
 		 }catch(java.lang.ClassNotFoundException e ) {
				throw new NoClassDefFoundError(e.getMessage());
		 }
		table[6] = new String[]{cls.getName(),"int",INTEGER_TYPE};
		try{ 
			cls = Class.forName("java.lang.Long"); //$NON-NLS-1$
 		 }catch(java.lang.ClassNotFoundException e ) {
				throw new NoClassDefFoundError(e.getMessage());
		 }
		table[7] = new String[]{cls.getName(),"long",LONG_TYPE};
		return table;
	}

	
	/**
	 * Interface fields are implicitly public static final, so this table is built once when
	 * IConstantValue is initialized and shared by every user.
	 */
	String[][] PrimitiveTable = createPrimitiveTable();

	public Object getValue();
	
}
