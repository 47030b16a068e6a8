/*
 * Separator strings and characters used to build and split the string IDs of UML elements: package
 * paths, nested classes, members, enum literals, association ends, associations, generalizations,
 * dependencies and merged packages. The resolver chooses how to parse an ID by testing which of
 * these separators it contains.
 */
package com.obvelin.uml.common.uml2.model;

/**
 * Interface for constants for generating new IDs.
 */
public interface IDConstants {

	public final static char PACKAGE_DELIMITER_CHAR = '/';

	public final static String ENUM_LITERAL_MARKER = "%";

	/**
	 * Built from the char constant, so the string and char forms of the package separator always
	 * agree.
	 */
	public final static String PACKAGE_DELIMITER = String
			.valueOf(PACKAGE_DELIMITER_CHAR);

	public final static String CLASS_DELIMITER = "$";

	public final static String MEMBER_DELIMITER = "#";
	
	public final static String ASSOCIATION_END_TERM_DELIMITER = "@";

	public final static String ASSOCIATION_END_DELIMITER = "|";
	
	public final static String ASSOCIATION_DELIMITER = "+";
	
	public final static String GENERALIZATION_DELIMITER = "<-";
	
	public final static String DEPENDENCY_DELIMITER = "->";

	public final static String MERGED_DEPENDENCY_DELIMITER = "*";

	public final static String DEPENDENCY_STEREOTYPE_DELIMITER = "-";

	public final static String LIST_DELIMITER = ",";

	public final static String CLASSPATH_DELIMITER = ".";

	public final static char CLASSPATH_DELIMITER_CHAR = '.';

	public final static String MERGED_PACKAGE_DELIMITER = "?";
}
