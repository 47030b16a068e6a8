/*
 * Pairs one diagram file with the set of type names found in it. A set is used so that repeated
 * names collapse into one. getTypes turns the names into the compilation units of the Java types
 * that exist in the file's project, looked up through AccessorResolver's name conversion.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.diagram.UMLJavaBridge;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

public class ResourceTypeSet {
	protected IFile file;
	protected Collection typeNames = new HashSet();

	public ResourceTypeSet(IFile file) {
		this.file = file;
	}

	public boolean addTypeName(String typeName) {
		return typeNames.add(typeName);
	}

	public Collection getTypes() {
		// With no names, the shared empty list is returned and no lookup is done.
		if (typeNames.isEmpty()) {
			return Collections.EMPTY_LIST;
		}

		Collection types = new HashSet();
		IProject project = file.getProject();
		KeyProvider resolver = AccessorResolver.getInstance();
		for (Iterator iterator = typeNames.iterator(); iterator.hasNext();) {
			String typeName = (String) iterator.next();

			// Each name is converted to a Java type name before it is looked up, and only types
			// that exist are kept.
			IType type = UMLJavaBridge.findTypeByName(project,
					resolver.toJavaTypeName(typeName));

			if (type != null && type.exists()) {
				// Types are reduced to their compilation units in a set, so two types from the
				// same unit appear once.
				types.add(type.getCompilationUnit());
			}
		}
		return types;
	}

	public void clearTypeNames() {
		typeNames.clear();
	}

	public boolean containsTypeName(String typeName) {
		return typeNames.contains(typeName);
	}

	public boolean isEmpty() {
		return typeNames.isEmpty();
	}

	public Iterator iterator() {
		return typeNames.iterator();
	}

	public boolean removeTypeName(String typeName) {
		return typeNames.remove(typeName);
	}

	public int size() {
		return typeNames.size();
	}

	public String[] toArray() {
		return (String[]) typeNames.toArray(new String[typeNames.size()]);
	}

	public String toString() {
		// The text is the file's location on a first line, then one line for each type name
		// indented by two spaces.
		StringBuffer buffer = new StringBuffer(file.getLocation().toString());
		buffer.append(StringUtil.END_LINE);
		for (Iterator iterator = typeNames.iterator(); iterator.hasNext();) {
			String typeName = (String) iterator.next();
			buffer.append("  " + typeName + StringUtil.END_LINE);
		}
		return buffer.toString();
	}

	public IFile getFile() {
		return file;
	}

}
