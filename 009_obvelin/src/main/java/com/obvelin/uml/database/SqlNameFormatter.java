package com.obvelin.uml.database;

import java.util.Locale;

import org.eclipse.jdt.core.Signature;

/**
 * Provides default conversion for java types into sql compatible names
 */
public class SqlNameFormatter {

	/**
	 * Returns the name of the "constant" whose value a given type name.
	 * 
	 * <p>
	 * For instance the name of the constant that stores the table name for the
	 * class "<code>lang.example.SecurityGuard</code>" is
	 * <code>"SECURITY_GUARD"</code>.
	 * </p>
	 * 
	 * @param iTypeName
	 *            the type name defined in the object model
	 * @return the corresponding name of the constant
	 */
	public static String constantNameOfType(String iTypeName) {
		// Package qualifiers are dropped first: "a.b.SecurityGuard" becomes "SecurityGuard", then
		// "SECURITY_GUARD".
		return toUpperSnakeCase(Signature.getSimpleName(iTypeName));
	}

	/**
	 * Returns the name of the "constant" whose value is a given field name.
	 * 
	 * <p>
	 * For instance the name of the constant that stores the field name for the
	 * field "<code>helloUniverse</code>" is
	 * <code>"HELLO_UNIVERSE"</code>.
	 * </p>
	 * 
	 * @param iFieldName
	 *            the field name defined in the object model
	 * @return the corresponding name of the constant
	 */
	public static String constantNameOfField(String iFieldName) {
		return toUpperSnakeCase(iFieldName);
	}

	/**
	 * Returns the name of the "constant" whose value a given table name.
	 * 
	 * <p>
	 * For instance the name of the constant that stores the table name for the
	 * table "<code>HELLO_UNIVERSE</code>" is
	 * <code>"HELLO_UNIVERSE"</code>.
	 * </p>
	 * 
	 * @param iTableName
	 *            the table name defined in the object model
	 * @return the corresponding name of the constant
	 */
	public static String constantNameOfTable(String iTableName) {
		// Camel-case table names are split too: "helloWorld" gives "HELLO_WORLD".
		return toUpperSnakeCase(iTableName);
	}

	/**
	 * Returns the name of the "constant" whose value a given value name.
	 * 
	 * <p>
	 * For instance the name of the constant that stores the value name
	 * "<code>HELLO_UNIVERSE</code>" is
	 * <code>"HELLO_UNIVERSE"</code>.
	 * </p>
	 * 
	 * @param iValueName
	 *            the value name defined in the object model
	 * @return the corresponding name of the constant
	 */
	public static String constantNameOfValue(String iValueName) {
		return toUpperSnakeCase(iValueName);
	}

	/**
	 * Returns the name of the "constant" whose value is a given SQL table and
	 * column name separated by a '_', where 'TABLE_NAME' is the specified
	 * iTypeName in upper-snake case and column an iColumnName in upper snake
	 * case.
	 * 
	 * <p>
	 * For instance the name of the constant that stores the field name for the
	 * table "<code>SECURITY_GUARD</code>" and column
	 * "<code>HELLO_UNIVERSE</code>" is
	 * <code>"SECURITY_GUARD_HELLO_UNIVERSE"</code>.
	 * </p>
	 * 
	 * @param iTypeName
	 *            the column type name defined in the object model
	 * @param iColumnName
	 *            the column name defined in the object model
	 * @return the corresponding name of the constant
	 */
	public static String constantNameOfPair(String iTypeName,
			String iColumnName) {
		// Only the type part loses its qualifier: "x.Order" with "lineItem" gives
		// "ORDER_LINE_ITEM".
		return new StringBuilder().append(constantNameOfType(iTypeName))
				.append('_').append(constantNameOfField(iColumnName))
				.toString();
	}

	/**
	 * Returns the specified name converted into upper-snake-case.
	 * 
	 * <p>
	 * Snake case is like camelCase, except that words are separated by '_'
	 * instead of being made visible by uppercases.
	 * </p>
	 * 
	 * <p>
	 * Upper case snake case is like snake case, expect that letters are
	 * generated as uppercase.
	 * </p>
	 * 
	 * <p>
	 * The algortihm is as follows.
	 * </p>
	 * 
	 * <ul>
	 * <li> First, replace all '.' with '_'.</li>
	 * 
	 * <li> Second, walk the characters of the string one by one, skipping the
	 * first and the last one.
	 * <ul>
	 * 
	 * <li> For each one, check the previous character.
	 * <ul>
	 * 
	 * <li> If the previous character is not '_' and and the current character
	 * is uppercase, see if the next character is uppercase.</li>
	 * 
	 * <li> If not, insert a '_' in front of making the current character
	 * underscored.</li>
	 * </ul>
	 * 
	 * <li> A few examples:
	 * <ul>
	 * 
	 * <li> "Hello.Big.World" would become
	 * "HELLO_BIG_WORLD"</li>
	 * 
	 * <li> "privateFieldName" would become "PRIVATE_FIELD_NAME"</li>
	 * 
	 * <li> "WORLD_HELLO" would be unchanged.</li>
	 * </ul>
	 * </li>
	 * </ul>
	 * </li>
	 * </ul>
	 * 
	 * <p>
	 * This method is used for converting java field names to sql column names
	 * and java type names to sql table names.
	 * </p>
	 * 
	 * @param iName
	 *            the camelCase name
	 * @return the upper-snake-case name
	 */
	private static String toUpperSnakeCase(String iName) {
		// Throws NullPointerException on null. Dots become '_' first, so a qualified name splits
		// at each dot.
		StringBuffer sb = new StringBuffer(iName.replace('.', '_'));
		// The bound is re-read each pass because inserts lengthen the buffer. The first and last
		// characters never get an '_' before them, so "getURL" becomes "GETURL".
		for (int i = 1; i < sb.length() - 1; i++) {
			// An uppercase letter followed by a non-uppercase one starts a word, so an acronym
			// stays whole: "XMLFile" gives "XML_FILE".
			if ('_' != sb.charAt(i - 1) && Character.isUpperCase(sb.charAt(i))
					&& !Character.isUpperCase(sb.charAt(i + 1))) {
				// The extra i++ steps past the inserted '_' and the letter after it, which is not
				// tested again.
				sb.insert(i++, '_');
			}
		}
		// Upper-casing uses the root locale, independent of the default locale.
		return sb.toString().toUpperCase(Locale.ROOT);
	}

}
