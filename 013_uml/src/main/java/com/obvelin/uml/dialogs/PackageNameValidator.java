/*
 * Checks a package name typed by the user and returns null when it passes, or an error message
 * prefixed by the quoted name. A null or empty name fails first, then a name already in the
 * existing collection. Only when a project is set does a name that is not among the project's
 * packages fail.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.core.resources.IProject;

public class PackageNameValidator implements NameValidator {
	private Collection existingNames;
	private IProject project;

	public PackageNameValidator(Collection calculatedPackages) {
		existingNames = calculatedPackages;
	}

	public PackageNameValidator() {
		this(null);
	}

	public String isValid(Object nameItem) {
		if (nameItem == null || nameItem.equals(ConfigurationConstants.EMPTY)) {
			return EMPTY_NAME_MESSAGE;
		}
		if (existingNames != null && existingNames.contains(nameItem)) {
			return formatError((String) nameItem, EXISTED_NAME_MESSAGE);
		}
		// whether in project packages
		if (project != null) {
			String packageName = (String) nameItem;
			// A wildcard may only end the name: "a.b.*" is looked up as "a.b", while "a.*.b" is
			// rejected.
			int index = packageName.indexOf(".*"); //$NON-NLS-1$
			if (index != -1) {
				if (!packageName.endsWith(".*")) { // ensure .* is only at the end //$NON-NLS-1$
					return formatError(packageName, INVALID_NAME_MESSAGE);
				}
				packageName = packageName.substring(0, index);
			}
			if (!ProjectPackages.getAllPackages(project).contains(packageName)) {
				return formatError(packageName, INVALID_NAME_MESSAGE);
			}
		}
		return VALID;
	}

	private String formatError(String packageName, String errorMessage) {
		// For example, name x and message M give 'x'M; any spacing must come from the message
		// text.
		return new StringBuilder().append("'").append(packageName).append("'").append(errorMessage).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * @param calculatedPackages the calculatedPackages to set
	 */
	public void setExistingNames(Collection calculatedPackages) {
		this.existingNames = calculatedPackages;
	}
}
