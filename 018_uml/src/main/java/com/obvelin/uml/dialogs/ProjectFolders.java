package com.obvelin.uml.dialogs;

import java.util.Collections;
import java.util.List;

import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Extensions of the files a UML project derives from its Java sources: its UML model
 * (ProjectModelRepository's &lt;project&gt;.uml).
 */
public class ProjectFolders {

	public static final List DERIVED = Collections.singletonList(UMLResource.FILE_EXTENSION);
}
