/*
 * Builds string keys for model elements from their names, joined by fixed separators: dependencies
 * use "->", extensions use "::", projects get a leading "/", and libraries join the project name
 * and the library name with ".jar/". Two more helpers split dotted names into their parent and
 * their last segment.
 */
package com.obvelin.uml.ui;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;

public class ModelKeys
{
	public static final String PATH_SEPARATOR = "/"; //$NON-NLS-1$
	public static final String ARROW = "->"; //$NON-NLS-1$
	public static final String NAMESPACE_SEPARATOR = "::"; //$NON-NLS-1$
	public static final String JAR_SEPARATOR = ".jar/"; //$NON-NLS-1$

	public static String joinArrow(String a, String b)
	{
		StringBuilder buf = new StringBuilder();
		// Example: source "core" and target "ui" give "core->ui".
		return buf.append(a).append(ARROW).append(b).toString();
	}

	public static String dependencyKey(Dependency o)
	{
		return joinArrow(o.getSource().getName(), o
				.getTarget().getName());
	}

	public static String diagramKey(Diagram o)
	{
		// Every diagram gets the same key "/", whatever its content.
		return PATH_SEPARATOR;
	}

	public static String projectKey(Project o)
	{
		StringBuilder buf = new StringBuilder();
		return buf.append(PATH_SEPARATOR).append(o.getName()).toString();
	}

	public static String joinNamespace(String a, String b)
	{
		// String.valueOf turns a null first name into the text "null".
		return new StringBuilder(String.valueOf(a)).append(NAMESPACE_SEPARATOR).append(b)
				.toString();
	}

	public static String extensionKey(Extension o)
	{
		return joinNamespace(o.getSource().getName(),
				o.getTarget().getName());
	}

	public static String libraryKey(Library o)
	{
		// The library must be contained directly in a Project, or this cast fails; project "p" and
		// library "lib" give "p.jar/lib".
		String projectName = ((Project) o.eContainer()).getName();
		String libraryName = o.getName();
		StringBuilder buf = new StringBuilder();
		return buf.append(projectName).append(JAR_SEPARATOR).append(libraryName).toString();
	}

	public static String parentName(String name)
	{
		String parent = ""; //$NON-NLS-1$
		// "a.b.C" gives "a.b", while a name without a dot gives "".
		int index = name.lastIndexOf("."); //$NON-NLS-1$
		if (index >= 0)
		{
			parent = name.substring(0, index);
		}
		return parent;
	}

	public static String simpleName(String name)
	{
		String child = ""; //$NON-NLS-1$
		// Without a dot lastIndexOf gives -1, so the substring starts at 0 and the whole name is
		// returned; "a.b.C" gives "C".
		child = name.substring(name.lastIndexOf(".") + 1); //$NON-NLS-1$
		return child;
	}
}
