package com.obvelin.uml.common.java.annotations;

import com.obvelin.uml.common.templates.ITemplateType;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.Javadoc;

/**
 * Edits the members, comments, supertypes and imports of a Java compilation unit. Post-commit
 * actions run after commit.
 */
public interface ICompilationUnitModifier {
	/**
	 * add a Runnable to be executed after commit
	 * 
	 * @param runnable
	 */
	public void addPostCommitAction(Runnable runnable);

	/**
	 * remove a Runnable to be executed after commit
	 * 
	 * @param runnable
	 */
	public void removePostCommitAction(Runnable runnable);

	// Code merge
	/**
	 * Sets an type default abstract state
	 * @param type
	 */
	public abstract void setAbstractType(IType type);
	
	// remove
	/**
	 * Removes a member from the Source
	 * 
	 * @param member
	 */
	public abstract void remove(IMember member);

	/**
	 * removes all tags
	 * 
	 * @param tagName
	 * @return boolean
	 */
	public abstract boolean removeAllTags(String tagName);
	
	// Members
	/**
	 * Adds a new member to the compilation unit
	 * @param type
	 * @param newMember
	 * @param postToAdd
	 */
	public abstract void addNewMember(IType type, String newMember, int postToAdd);
	
	
	/**
	 * Updates an existing member to the code source
	 * @param existingMember
	 * @param newMember
	 */
	public abstract void modifyMember(IMember existingMember, String newMember);
	
	
	// Comments
	/**
	 * Sets a Javadoc comment for an Java element
	 * @param newElement
	 * @param newComment
	 */
	public abstract void setJavadoc(IJavaElement newElement, String newComment);

	/**
	 * Overload taking a parsed DOM Javadoc node instead of comment text. Unlike the String form,
	 * it returns a boolean result.
	 */
	public boolean setJavadoc(IJavaElement element, Javadoc javadoc);

	public abstract void addSupertype(IType type, IType newSuperType_);
	
	public void removeSupertype(IType type, IType newSuperType_);
	
	// Imports
	/**
	 * Adds import to the class
	 * @param listTypes
	 */
	public abstract boolean addImports(ITemplateType listTypes);
	
	public abstract String getPackageName();
	
	public abstract boolean hasConflitImport(ITemplateType types);
	
	public abstract ITemplateType newImport(String type);
	
	/**
	 * Same as newImport(String) but also given a collection of default imports.
	 */
	public abstract ITemplateType newImport(String type, Collection defaultImports);
	
	public abstract String addImport(String importTypeName);
	
	/**
	 * The array and Collection forms return nothing, while addImport(String) returns a String.
	 */
	public abstract void addImports(String[] importTypes);
	
	public abstract void addImports(Collection importTypes);
	
	public void commit(boolean reconcile, boolean force, IProgressMonitor monitor);
	
	public boolean isMerge();
	
	public void setMerge(boolean merge);
}
