/*
 * Declares an editor for one compilation unit. Callers queue changes to members, Javadoc,
 * supertypes and imports, then call commit with force and keepHistory flags and a progress
 * monitor. Runnables can be registered and removed as post-commit actions. Imports can come from
 * template types, from qualified names, optionally with a Collection that receives missing
 * imports, or from arrays and collections of supertype names. A merge flag can be read and set.
 */
package com.obvelin.uml.common.java.annotations;

import com.obvelin.uml.common.templates.ITemplateType;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.Javadoc;

public interface ICompilationUnitModifier { 

	void addPostCommitAction(Runnable action);

	void removePostCommitAction(Runnable action);

	void setAbstractType(IType type) throws JavaModelException;

	void remove(IMember member) throws JavaModelException;

	boolean removeAllTags(String type);

	void addNewMember(IType parent, String content, int index);

	void modifyMember(IMember member, String newContent);

	void setJavadoc(IJavaElement parent, String newContent);

	/**
	 * The Javadoc AST overload returns a boolean, unlike the String overload, which returns
	 * nothing.
	 */
	boolean setJavadoc(IJavaElement parent, Javadoc newDoc);

	void addSupertype(IType subType, IType superType)
			throws JavaModelException;

	void removeSupertype(IType subType, IType superType)
			throws JavaModelException;

	boolean addImports(ITemplateType classifierType);

	String getPackageName();

	boolean hasConflitImport(ITemplateType classifierType);

	ITemplateType newImport(String qualifiedName);

	ITemplateType newImport(String qualifiedName, Collection missingImports);

	String addImport(String supplier) throws JavaModelException;

	void addImports(String[] superTypeNames) throws JavaModelException;

	void addImports(Collection superTypeNames) throws JavaModelException;

	void commit(boolean force, boolean keepHistory, IProgressMonitor monitor)
			throws JavaModelException;

	boolean isMerge();

	void setMerge(boolean merge);
}
