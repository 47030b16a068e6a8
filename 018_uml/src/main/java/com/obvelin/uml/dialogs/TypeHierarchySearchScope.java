/*
 * Java search scope that admits only types in the hierarchy of a given type. The hierarchy is
 * computed once, at construction, in the Java project made from the association end tab's project.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;

public class TypeHierarchySearchScope implements IJavaSearchScope
{
	private ITypeHierarchy newTypeHierarchy;
	final AssociationEndTabItem tabItem;

	public TypeHierarchySearchScope(AssociationEndTabItem associationEndTabItem, IType type)
	{
		this.tabItem = associationEndTabItem;
		try
		{
			// If building the hierarchy fails, the stack trace is printed and the field stays
			// null, so encloses(IJavaElement) then returns false for every element.
			this.newTypeHierarchy = type.newTypeHierarchy(JavaCore.create(this.tabItem.project), null);
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
	}

	public boolean encloses(String resourcePath)
	{
		// Path-based checks always answer false, so only element checks can admit anything.
		return false;
	}

	public boolean encloses(IJavaElement element)
	{
		// The element is cast to IType, so callers must pass types; the null check short-circuits
		// before the cast.
		return this.newTypeHierarchy != null && this.newTypeHierarchy.contains((IType) element);
	}

	public IPath[] enclosingProjectsAndJars()
	{
		throw new UnsupportedOperationException();
	}

	public boolean includesBinaries()
	{
		return true;
	}

	public boolean includesClasspaths()
	{
		return true;
	}

	/**
	 * The setters ignore their arguments, so both include flags stay true.
	 */
	public void setIncludesBinaries(boolean includesBinaries)
	{
	}

	public void setIncludesClasspaths(boolean includesClasspaths)
	{
	}
}
