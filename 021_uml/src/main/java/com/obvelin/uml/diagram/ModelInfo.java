/*
 * Contract for a model's descriptive data: name, description, owning project, properties and a
 * dependency map, plus a modified flag, an annotation and a key name. addDependency takes a name,
 * a DependencyKind and the map to add to. formatNames and joinNames each turn a set of names into
 * one string.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.utils.Properties;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public interface ModelInfo {

	public String getDescription();

	public void setDescription(String description);

	public IProject getProject();

	public void setProject(IProject project);

	public String getKeyName();

	public Map getDependencies();

	public String formatNames(Set names);

	public IModelAnnotation getAnnotation();

	public String getName();

	public void setName(String name);

	public void addDependency(String dependencyName, DependencyKind kind,
			Map dependencyMap);

	public Properties getProperties();

	public void setProperties(Properties properties);

	public void setDependencies(Map dependencies);

	public boolean isModified();

	public String joinNames(Set names);
}
