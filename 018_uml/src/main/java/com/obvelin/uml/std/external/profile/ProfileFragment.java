package com.obvelin.uml.std.external.profile;

/**
 * The part of a profile that adds tabs to the property dialog of one element kind on one diagram
 * type, possibly only for one stereotype.
 */
public abstract class ProfileFragment {

	int diagramType;

	int elementType;

	protected String stereotype;

	public abstract ExtensionTabItem[] getExtensionTabItems();

	public void setDiagramType(int diagramType) {
		this.diagramType = diagramType;
	}

	public void setElementType(int elementType) {
		this.elementType = elementType;
	}

	public void setStereotype(String stereotype) {
		this.stereotype = stereotype;
	}
}
