/*
 * Declares the state and operations shared by model annotations on Java elements: a working copy
 * with a link back to its original, the owning project, an int type code, tagged values as string
 * pairs, stereotypes held in a string-keyed map, dependency annotations, a Java binding and
 * descriptions. A dirty flag records changes, and updateJavaAnnotation writes the annotation into
 * source through an ICompilationUnitModifier, given a set of properties and a progress monitor.
 */
package com.obvelin.uml.common.java.annotations;

import com.obvelin.uml.common.utils.Properties;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IModelAnnotation {

	public IModelAnnotation createWorkingCopy();

	public boolean isWorkingCopy();

	public IModelAnnotation getOriginal();

	public IProject getProject();

	public void merge(List supers);

	public int getType();

	public List getStereotypeNames();

	public Properties getTaggedValues();

	public void setTaggedValues(Properties taggedValues);

	public void removeTaggedValue(String tag);

	public void putTaggedValue(String tag, String value);

	public String getTaggedValue(String tag);

	public void removeAllTaggedValue();

	/**
	 * Writes into the caller's StringBuffer rather than returning a string, so several annotations
	 * can be appended into one buffer, with the flags set passed along.
	 */
	public void appendString(StringBuffer tmp, Set flags);

	public IJavaBinding getJavaBinding();

	public void setJavaBinding(IJavaBinding pJavaBinding);

	public String getDefaultComment();

	public String getDescription();

	public void setDescription(String description);

	public String getUMLDescription();

	public boolean hasUMLDescription();

	public boolean updateJavaAnnotation(ICompilationUnitModifier javaModifier, Set props, IProgressMonitor monitor);

	public boolean isDirty();

	public boolean isExistingAnnotation();

	public boolean isEmpty();

	public void setDirty(boolean dirty);

	public void clear();

	public String toString(Set props);

	public void setDependences(Collection deps);

	public Iterator dependencesIterator();

	public boolean addDependences(IDependencyAnnotation annotation);

	public boolean removeDependences(IDependencyAnnotation annotation);

	public boolean isDependencesEmpty();

	public void clearDependences();

	public boolean containsDependences(IDependencyAnnotation annotation);

	/**
	 * Takes the kind as a DependencyKind constant; DependencyKind.lookup can turn a stored code,
	 * name or metaclass into one, falling back to Usage.
	 */
	public IDependencyAnnotation findDependencyAnnotation(String elementName, DependencyKind type);

	public boolean containsAllDependences(Collection deps);

	public int dependencesSize();

	public IDependencyAnnotation[] dependencesToArray();

	public void removeAllStereotypes(Collection deps);

	public Set stereotypeKeySet();

	public Map getStereotypes();

	public Collection stereotypeValues();

	public boolean stereotypeContainsKey(String key);

	public boolean stereotypeContainsValue(IStereotypeAnnotation value);

	public IStereotypeAnnotation getStereotype(String key);

	public IStereotypeAnnotation putStereotype(String key, IStereotypeAnnotation annotation);

	public IStereotypeAnnotation removeStereotype(String key);

	public void clearStereotypes();

}
