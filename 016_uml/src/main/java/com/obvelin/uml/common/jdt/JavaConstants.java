/*
 * Holds the string forms of Java keywords, modifiers, primitive names and type-kind names,
 * together with lookup tables and helpers that build default-value initializer text for a type.
 * The type can be given by name or by a JDT type binding. getDefaultValue and getDefaultExpression
 * both look the type up in the lazily built defaultValueMap and fall back to "null". When the type
 * has dimensions, they build nested array initializers.
 */
package com.obvelin.uml.common.jdt;

import java.util.HashMap;

import org.eclipse.jdt.core.dom.ITypeBinding;

/**
 * Java-specific constant values.
 */
public class JavaConstants {
	/**
	 * Keyed by the primitive names and the qualified name of String; built on the first
	 * getDefaultValueMap call.
	 */
	private static HashMap defaultValueMap;

	public static final String JAVA_LANG = "java.lang";//$NON-NLS-1$

	public static final String JAVA_LANGUAGE = "java";//$NON-NLS-1$

	// Modifier Keywords

	/**
	 * The static keyword
	 */
	public static final String STATIC = "static";//$NON-NLS-1$

	/**
	 * The public keyword
	 */
	public static final String PUBLIC = "public";//$NON-NLS-1$

	/**
	 * The private keyword
	 */
	public static final String PRIVATE = "private";//$NON-NLS-1$

	/**
	 * The protected keyword
	 */
	public static final String PROTECTED = "protected";//$NON-NLS-1$

	/**
	 * The package (default) visibility, which has no keyword
	 */
	public static final String PACKAGE = "";//$NON-NLS-1$

	/**
	 * The transient keyword
	 */
	public static final String TRANSIENT = "transient";//$NON-NLS-1$

	/**
	 * The final keyword
	 */
	public static final String FINAL = "final";//$NON-NLS-1$

	/**
	 * The volatile keyword
	 */
	public static final String VOLATILE = "volatile";//$NON-NLS-1$

	/**
	 * The abstract keyword
	 */
	public static final String ABSTRACT = "abstract";//$NON-NLS-1$

	/**
	 * The synchronized keyword
	 */
	public static final String SYNCHRONIZED = "synchronized";//$NON-NLS-1$

	/**
	 * The native keyword
	 */
	public static final String NATIVE = "native";//$NON-NLS-1$

	// Data Type Keywords
	/**
	 * The class keyword
	 */
	public static final String CLASS = "class";//$NON-NLS-1$

	/**
	 * The interface keyword
	 */
	public static final String INTERFACE = "interface";//$NON-NLS-1$

	/**
	 * Joins CLASS and INTERFACE in DATATYPES as the type-kind keywords.
	 */
	public static final String ENUMERATION = "enum";//$NON-NLS-1$

	public static final String[] DATATYPES = new String[] { CLASS, INTERFACE,
			ENUMERATION };

	// Primitives
	public static final String INT = "int"; //$NON-NLS-1$

	public static final String BOOLEAN = "boolean"; //$NON-NLS-1$

	public static final String LONG = "long"; //$NON-NLS-1$

	public static final String FLOAT = "float"; //$NON-NLS-1$

	public static final String DOUBLE = "double"; //$NON-NLS-1$

	public static final String SHORT = "short"; //$NON-NLS-1$

	public static final String BYTE = "byte"; //$NON-NLS-1$

	public static final String CHAR = "char"; //$NON-NLS-1$

	public static final String VOID = "void";

	public static final String STRING = String.class.getName();

	public static final String OBJECT_CLASSNAME = Object.class.getName();

	public static final String NAMED_PACKAGE = "package";//$NON-NLS-1$

	/**
	 * Parallel to VISIBILITY_VALUES by index: package visibility is shown as "package", but its
	 * modifier text is the empty PACKAGE.
	 */
	public static final String[] VISIBILITY_NAMES = { PUBLIC, PROTECTED,
			NAMED_PACKAGE, PRIVATE };

	public static final String[] VISIBILITY_VALUES = { PUBLIC, PROTECTED,
			PACKAGE, PRIVATE };

	/**
	 * The qualified String name sits among the primitives, so lists built from this array treat
	 * java.lang.String as a basic type; RETURN_TYPE_PRIMITIVES adds void.
	 */
	public static final String[] PRIMITIVES = { BOOLEAN, BYTE, CHAR, DOUBLE,
			FLOAT, INT, LONG, SHORT, STRING };

	public static final String[] RETURN_TYPE_PRIMITIVES = { BOOLEAN, BYTE,
			CHAR, DOUBLE, FLOAT, INT, LONG, SHORT, STRING, VOID };

	public static final String[] KEYWORDS = { "abstract", "double", "int",
			"strictfp", "boolean", "else", "interface", "super", "break",
			"extends", "long", "switch", "byte", "final", "native",
			"synchronized", "case", "finally", "new", "this", "catch", "float",
			"package", "throw", "char", "for", //$NON-NLS-1$
			"private", "throws", "class", "goto", "protected", "transient",
			"const", "if", "public", "try", "continue", "implements", "return",
			"void", "default", "import", "short", "volatile", "do", //$NON-NLS-1$
			"instanceof", "static", "while" //$NON-NLS-1$
	};

	/**
	 * For "int" with dimension 2 the result is "new int[][]{{0}}": the type, one "[]" per
	 * dimension, then one brace level per dimension around the element default, so each level
	 * holds one element. Unknown types use "null", so ("Foo", 1) gives "new Foo[]{null}".
	 */
	public static String getDefaultValue(String dataTypeStr, int dimension) {
		if (dimension > 0) {
			StringBuffer result = new StringBuffer();
			result.append("new ");
			result.append(dataTypeStr);
			for (int i = 0; i < dimension; i++)
				result.append("[]");
			for (int i = 0; i < dimension; i++)
				result.append("{");
			result.append(getDefaultValue(dataTypeStr, 0));
			for (int i = 0; i < dimension; i++)
				result.append("}");
			return result.toString();
		}
		// Lookup is by exact text, so "java.lang.String" gives "\"\"" but "String" gives "null". A
		// dimension of zero or below takes this path.
		String value = (String) getDefaultValueMap().get(dataTypeStr);
		if (value != null) {
			return value;
		}
		return "null";
	}

	/**
	 * @return HashMap
	 */
	public static HashMap getDefaultValueMap() {
		if (defaultValueMap == null) {
			defaultValueMap = new HashMap();
			// The literal 0 is a constant that fits in char, so it works as a char initializer.
			defaultValueMap.put(CHAR, "0");
			defaultValueMap.put(BOOLEAN, "false");
			defaultValueMap.put(BYTE, "0");
			defaultValueMap.put(INT, "0");
			defaultValueMap.put(SHORT, "0");
			defaultValueMap.put(LONG, "0");
			defaultValueMap.put(DOUBLE, "0.0");
			defaultValueMap.put(FLOAT, "0.0f");
			defaultValueMap.put(STRING, "\"\"");
		}
		return defaultValueMap;
	}

	/**
	 * @param dataTypeStr
	 * @return boolean
	 */
	public static boolean isPrimitiveType(String dataTypeStr) {
		// True for the eight primitive names and for java.lang.String; false for void and for
		// every other name.
		return getDefaultValueMap().containsKey(dataTypeStr);
	}

	/**
	 * Same shape as getDefaultValue but driven by a binding. The array part uses the element
	 * type's simple name, while the inner default looks up the element's qualified name, so a
	 * String[] binding gives "new String[]{\"\"}" and int[][] gives "new int[][]{{0}}".
	 */
	public static String getDefaultExpression(ITypeBinding typeBinding) {
		int dimension = typeBinding.getDimensions();
		if (dimension > 0) {
			String dataTypeStr = typeBinding.getElementType().getName();
			StringBuffer result = new StringBuffer();
			result.append("new ");
			result.append(dataTypeStr);
			for (int i = 0; i < dimension; i++)
				result.append("[]");
			for (int i = 0; i < dimension; i++)
				result.append("{");
			result.append(getDefaultExpression(typeBinding.getElementType()));
			for (int i = 0; i < dimension; i++)
				result.append("}");
			return result.toString();
		}
		String dataTypeStr = typeBinding.getQualifiedName();
		String value = (String) getDefaultValueMap().get(dataTypeStr);
		if (value != null) {
			return value;
		}
		return "null";
	}
}
