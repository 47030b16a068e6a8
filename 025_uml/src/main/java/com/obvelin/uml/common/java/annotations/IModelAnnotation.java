/*
 * Declares the base contract shared by the annotation types: working copies linked back to their
 * original, an int type code, tagged values, stereotypes keyed by string, dependencies and
 * description text. updateJavaAnnotation writes through an ICompilationUnitModifier. appendString,
 * toString and updateJavaAnnotation all take a Set of visited objects, so a walk over linked
 * annotations can skip any it has already seen. A dirty flag can be read and set.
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
import org.eclipse.jdt.core.JavaModelException;

public interface IModelAnnotation {

    /**
     * A working copy answers true to isWorkingCopy and reaches its source through getOriginal.
     */
    IModelAnnotation createWorkingCopy();

    boolean isWorkingCopy();

    IModelAnnotation getOriginal();

    IProject getProject();

    void merge(List resources);

    int getType();

    List getStereotypeNames();

    Properties getTaggedValues();

    void setTaggedValues(Properties properties);

    void removeTaggedValue(String name);

    void putTaggedValue(String name, String value);

    String getTaggedValue(String key);

    void removeAllTaggedValue();

    /**
     * Appends text to the given buffer; visited carries the objects already seen across nested
     * calls.
     */
    void appendString(StringBuffer buffer, Set visited);

    IJavaBinding getJavaBinding();

    void setJavaBinding(IJavaBinding binding);

    String getDefaultComment();

    String getDescription();

    void setDescription(String description);

    String getUMLDescription();

    boolean hasUMLDescription();

    boolean updateJavaAnnotation(ICompilationUnitModifier modifier,
            Set visited, IProgressMonitor monitor) throws JavaModelException;

    boolean isDirty();

    boolean isExistingAnnotation();

    boolean isEmpty();

    void setDirty(boolean dirty);

    void clear();

    String toString(Set _seen);

    void setDependences(Collection dependences);

    Iterator dependencesIterator();

    boolean addDependences(IDependencyAnnotation dependency);

    boolean removeDependences(IDependencyAnnotation dependency);

    boolean isDependencesEmpty();

    void clearDependences();

    boolean containsDependences(IDependencyAnnotation dependency);

    /**
     * Takes a String together with a DependencyKind.
     */
    IDependencyAnnotation findDependencyAnnotation(String kind,
            DependencyKind dependencyKind);

    boolean containsAllDependences(Collection dependences);

    int dependencesSize();

    IDependencyAnnotation[] dependencesToArray();

    void removeAllStereotypes(Collection stereotypes);

    Set stereotypeKeySet();

    Map getStereotypes();

    Collection stereotypeValues();

    boolean stereotypeContainsKey(String key);

    boolean stereotypeContainsValue(IStereotypeAnnotation value);

    IStereotypeAnnotation getStereotype(String key);

    /**
     * Map-style put that returns an IStereotypeAnnotation.
     */
    IStereotypeAnnotation putStereotype(String key,
            IStereotypeAnnotation stereotypeAnnotation);

    IStereotypeAnnotation removeStereotype(String key);

    void clearStereotypes();

}
