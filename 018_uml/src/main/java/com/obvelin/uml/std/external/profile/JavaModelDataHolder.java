package com.obvelin.uml.std.external.profile;

/**
 * Data of an element that has Java source, and so a Javadoc comment.
 */
public interface JavaModelDataHolder extends ModelDataHolder {

	public String getJavaDoc();

	public void setJavaDoc(String javaDoc);
}
