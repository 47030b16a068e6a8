/*
 * Holds shared int codes and strings for annotations; the codes repeat across groups, so 1 means
 * ADD_ONLY, UNORDERED, SHARED or PROPERTY_ANNOTATION depending on which field is read.
 */
package com.obvelin.uml.common.java.annotations;

public interface AnnotationConstants {
    int ADD_ONLY = 1;

	int FROZEN = 2;

	int CHANGEABLE = 3;

	int UNORDERED = 1;

	int ORDERED = 2;

	int NONE = 0;

	int SHARED = 1;

	int COMPOSITE = 2;

	int NONE_ANNOTATION = 0;

	int PROPERTY_ANNOTATION = 1;

	int CLASS_ANNOTATION = 2;

	int ASSOCIATION_END_ANNOTATION = 3;

	int ASSOCIATION_ANNOTATION = 4;

	int METHOD_ANNOTATION = 5;

	int PACKAGE_ANNOTATION = 6;

	String UML_TAG = "@uml";

	String PACKAGE_INFO_FILE = "package-info.java";
}
