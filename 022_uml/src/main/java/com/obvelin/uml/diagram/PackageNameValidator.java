/*
 * Checks a package name and returns a message for the first problem found, or NAME_NULL when the
 * name passes.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

import org.eclipse.core.resources.IProject;

public class PackageNameValidator implements NameValidatorMessages {
	private Collection reservedNames;

	private IProject project;

	public PackageNameValidator(Collection reservedNames) {
		this.reservedNames = reservedNames;
	}

	public PackageNameValidator() {
		this(null);
	}

	public String isValid(Object newName) {
		// Checks run in order: empty, reserved, then, only when a project is set, existence among
		// the project's packages.
		if (newName == null || newName.equals("")) {
			return NAME_EMPTY;
		}

		if (reservedNames != null && reservedNames.contains(newName)) {
			return formatMessage((String) newName, NAME_EXISTED);
		}
		if (project != null) {
			String packageName = (String) newName;
			int index = packageName.indexOf(".*");
			// A wildcard is accepted only as a trailing .*, so com.foo.* is looked up as com.foo
			// while com.*.foo is rejected at once.
			if (index != -1) {
				if (!packageName.endsWith(".*")) {
					return formatMessage(packageName, NAME_INVALIDATED);
				} else {
					packageName = packageName.substring(0, index);
				}
			}
			if (!JavaProjectPackages.getAllPackageNames(project).contains(packageName)) {
				return formatMessage(packageName, NAME_INVALIDATED);
			}
		}
		return NAME_NULL;
	}

	private String formatMessage(String name, String message) {
		// Puts the name in single quotes directly ahead of the message text.
		return new StringBuilder("'").append(name).append("'").append(message).toString();
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setReservedNames(Collection reservedNames) {
		this.reservedNames = reservedNames;
	}
}
