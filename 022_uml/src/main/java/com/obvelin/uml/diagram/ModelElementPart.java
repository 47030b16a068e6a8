/*
 * Declares children, naming and description accessors extending ModelElementHelper.
 */
package com.obvelin.uml.diagram;

public interface ModelElementPart extends ModelElementHelper {
	public ResourceInfo[] getChildren();

	public void setName4(String name);

	public String getDescription2();
}
