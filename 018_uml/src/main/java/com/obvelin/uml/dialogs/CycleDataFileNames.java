package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

/**
 * Name of the file, inside each project, that the cycle explorer saves its cycle data to.
 */
public class CycleDataFileNames {

	public static String getFileName() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("edepend.cycle.save.filename"); //$NON-NLS-1$
	}
}
