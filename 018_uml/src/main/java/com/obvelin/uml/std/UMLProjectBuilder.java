package com.obvelin.uml.std;

import com.obvelin.uml.dialogs.ProjectBuilderBase;

public class UMLProjectBuilder extends ProjectBuilderBase {
	/**
	 * Static flag shared by all builder instances in the package; it starts false.
	 */
	static boolean initialized = false;
}
