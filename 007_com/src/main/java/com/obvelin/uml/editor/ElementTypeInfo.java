/*
 * Keys for reading element type entries from an extension point, with accessors for a type's id,
 * numeric kind and groups.
 */
package com.obvelin.uml.editor;

import java.util.List;

public interface ElementTypeInfo {

	String EXTENSION_POINT = "org.obvelin.uml.core.elementTypeHierarchy";

	String PROVIDER_ATTRIBUTE = "provider";
	String NAME_ATTRIBUTE = "name";
	String ICON_ATTRIBUTE = "icon";
	String CLASS_ATTRIBUTE = "class";

	int          KIND_0 = 0;
	int          KIND_1 = 1;
	int          KIND_2 = 2;
	int          KIND_3 = 3;
	int          KIND_4 = 4;
	int          KIND_5 = 5;

	String getId();

	int getKind();

	List getGroups();
}
