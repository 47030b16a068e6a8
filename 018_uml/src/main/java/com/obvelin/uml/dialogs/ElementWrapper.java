package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import java.util.Collection;
import java.util.Map;

/**
 * A model element as the element dialogs edit it: its Javadoc, documentation and annotation.
 */
public interface ElementWrapper {

	String getJavaDoc();

	void setJavaDoc(String javaDoc);

	String getDocumentation();

	void setDocumentation(String documentation);

	IModelAnnotation getAnnotation();

	IModelAnnotation getJavaModel();

	boolean isReadOnly();

	/**
	 * Puts the chosen stereotypes with their attribute values (name to value map per stereotype
	 * name) on the element's annotation.
	 */
	void setProperties(Map properties);

	/**
	 * Gives the element's dependency of the kind on the supplier the named stereotypes, adding
	 * the dependency to the annotation when it has none.
	 */
	void updateDependency(String supplier, DependencyKind kind, Collection stereotypeNames);
}
