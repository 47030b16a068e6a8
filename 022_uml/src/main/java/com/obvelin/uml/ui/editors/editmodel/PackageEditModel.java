/*
 * Module edit model for a package on a class diagram, holding a draw2d size read by getSize2 and
 * written by setSize3, a float scale, a collapsed flag, a ClassDiagramPackagePreference, a name
 * and an array of member ResourceInfo entries.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.ResourceInfo;

import org.eclipse.draw2d.geometry.Dimension;

public interface PackageEditModel extends ModuleEditModel {
	public Dimension getSize2();

	public void setSize3(Dimension size2);

	public float getScale();

	public void setScale(float scale);

	public boolean isCollapsed();

	public void setCollapsed(boolean collapsed);

	public ClassDiagramPackagePreference getPreference();

	public void setPreference(ClassDiagramPackagePreference preference);

	public ResourceInfo[] getMembers();

	void setName(String name);
	
	String getName();
	
}
