/*
 * Builds text keys from the extension points that ProjectDependencyCache reports for a project
 * name. valuesFor keeps those whose parent part equals a second name and returns their simple
 * parts, and join puts them in one string.
 */
package com.obvelin.uml.ui;

import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ReferenceKeys {
	
	public static final char NAME_SEPARATOR = '-';
	public static final char ENTRY_SEPARATOR = '\n';
	public static final char LIST_SEPARATOR = ',';

	/**
	 * The source name picks the references and the target name filters them; entries are separated
	 * by newlines.
	 */
	public static String extensionKey(Extension extensionObj) {
		return joinLines(
				extensionObj.getSource().getName(), 
				extensionObj.getTarget().getName());
	}

	public static String joinLines(String name, String parent) {
		return join(name, parent, ENTRY_SEPARATOR);
	}

	/**
	 * Joins the simple names of the references of name that belong to parent,
	 * separated by the given separator.
	 */
	public static String join(String name, String parent, char separator) {
		List values = valuesFor(name, parent);
		StringBuffer _buf = new StringBuffer();
		// No matching values give an empty string. Values x, y, z joined with ',' give x,y,z, with
		// no separator at either end.
		if(values.size() == 0) {
			return _buf.toString();
			}
		
		_buf.append(values.get(0));
		if(values.size() > 1) {
			for(int i = 1; i < values.size(); i++) {
			_buf.append(separator);		
			_buf.append(values.get(i));
			}
		}
		return _buf.toString();
	}

	public static List valuesFor(String name, String parent) {
		List values = new ArrayList();
		for (Iterator iter = referencesOf(name).iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			if(ModelKeys.parentName(element).equals(parent)) {
				values.add(ModelKeys.simpleName(element));
			}
		}
		return values;
	}

	public static Set referencesOf(String name) {
		return ProjectDependencyCache.instance.getExtensionPoints(name);				
	}


}
