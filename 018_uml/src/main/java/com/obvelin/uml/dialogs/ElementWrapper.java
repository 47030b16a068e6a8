package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;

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
}
