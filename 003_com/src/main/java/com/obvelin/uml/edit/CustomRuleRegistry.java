/*
 * Saves and loads a per-project list of named rules as an EMF resource kept in one project file.
 * saveCustomRules builds a single ProjectDescription root, named after the project, with one
 * CustomRule child for each eligible name, marks it active when that name was also selected, and
 * then replaces the file with it. loadCustomRules reads that file back and collects the children
 * of every ProjectDescription root into one list. Both methods find the file through
 * project.getFile(FILE_EXTENSION), so they always address the same file.
 */
package com.obvelin.uml.edit;

import com.obvelin.uml.explorer.CustomRule;
import com.obvelin.uml.explorer.ModelFactory;
import com.obvelin.uml.explorer.ProjectDescription;
import com.obvelin.uml.explorer.ValidationPackage2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class CustomRuleRegistry {

	/**
	 * May be null for loading, where loadCustomRules then returns an empty list; saveCustomRules
	 * reads from it without a check.
	 */
	private IProject project;

	public CustomRuleRegistry(IProject project) {
		super();
		this.project = project;
	}

	/**
	 * Each eligible name becomes one rule, in the collection's iteration order, and selection only
	 * sets the active flag. For example, eligible {"A","B"} with selected {"B","C"} gives rule A
	 * inactive and rule B active, and C is dropped because it is not eligible. Both collections
	 * must hold Strings.
	 */
	private ProjectDescription buildDescription(Collection eligibleStates,
			Collection selectedStates) {

		ProjectDescription description = ModelFactory.INSTANCE.createItem();
		description.setName(project.getName());
		Iterator itr = eligibleStates.iterator();
		String tempState = null;
		while (itr.hasNext()) {
			tempState = (String) itr.next();
			CustomRule rule = ModelFactory.INSTANCE.createNamedElement();
			rule.setName(tempState);
			rule.setActive(isRuleSelected(tempState, selectedStates));
			description.getChildren().add(rule);
		}
		return description;
	}

	private boolean isRuleSelected(String rule, Collection selectedStates) {
		return selectedStates.contains(rule);
	}

	/**
	 * getFile resolves this name relative to the project, so it is the whole name of one file at
	 * the project root, not a suffix.
	 */
	private static final String FILE_EXTENSION = ".eMDA";

	public Collection loadCustomRules() {
		// Runs on every load, before the resource set is created, whether or not the file exists.
		ValidationPackage2.init();
		List ret = new ArrayList();
		// With no project or no file the result is an empty, mutable list, never null.
		if (project != null) {
			IFile selectedStatesFile = project.getFile(FILE_EXTENSION);
			if (selectedStatesFile.exists()) {
				ResourceSet set = new ResourceSetImpl();
				String fileName = selectedStatesFile.getFullPath().toString();
				// Loads on demand, so a file that cannot be read makes this call throw instead of
				// returning an empty resource.
				Resource declaration = set.getResource(URI
						.createPlatformResourceURI(fileName), true);
				for (Iterator itr = declaration.getContents().iterator(); itr
						.hasNext();) {
					Object obj = itr.next();
					// Roots of other types are skipped. Children of a description are cast without
					// a check, so a child that is not a CustomRule throws ClassCastException.
					if (null != obj
							&& obj instanceof ProjectDescription) {
						ProjectDescription desc = (ProjectDescription) obj;
						for (Iterator iterator = desc.getChildren()
								.iterator(); iterator.hasNext();) {
							CustomRule customRule = (CustomRule) iterator
									.next();
							ret.add(customRule);
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Replaces the file with a fresh resource that holds only the description built from these two
	 * collections. Any exception during the save is rethrown as an unchecked exception.
	 */
	public void saveCustomRules(Collection eligibleRules, Collection selectedRules) {
		ProjectDescription desc = buildDescription(eligibleRules,selectedRules);
		Map options = Collections.EMPTY_MAP;
		try {
			IFile selectedStatesFile = project.getFile(FILE_EXTENSION);
			// The existing file is deleted first, forced even if it is out of sync with the file
			// system, with no progress monitor.
			if (selectedStatesFile.exists()) {
				selectedStatesFile.delete(true, null);
			}
			String fileName = selectedStatesFile.getFullPath().toString();
			ResourceSet set = new ResourceSetImpl();
			Resource declaration = set.createResource(URI
					.createPlatformResourceURI(fileName));
			EList contents = declaration.getContents();
			contents.add(desc);
			declaration.save(options);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Convenience entry point for a one-off load; a null project yields an empty list.
	 */
	public static Collection loadCustomRules(IProject project) {
		return new CustomRuleRegistry(project).loadCustomRules();
	}
}
