package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseObject;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Name checks for the database files kept outside the workspace.
 */
public class CollectionUtil {

	private CollectionUtil() {
	}

	/**
	 * Whether no file of that exact name is in the folder. A null or empty name counts as used; a
	 * missing folder leaves every name free.
	 */
	public static boolean isNameUnused(IPath folder, String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		if (folder == null) {
			return true;
		}
		return !new File(folder.toFile(), name).exists();
	}

	/**
	 * Whether no object of the list has that name, ignoring case.
	 */
	public static boolean isNameUnique(List objects, String name) {
		for (int i = 0; objects != null && i < objects.size(); i++) {
			if (name.equalsIgnoreCase(((DatabaseObject) objects.get(i)).getName())) {
				return false;
			}
		}
		return true;
	}
}
