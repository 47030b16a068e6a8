package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile. Also provides a custom UML model
 * factory and color provider.
 */
public class UmlProfileB extends UmlProfile {
	public UmlProfileB() {
		diagramFactory = new DiagramFactoryB(this);
		// Replaces the ColorProvider the base constructor made. getConnectionProvider then returns
		// this one.
		elementProvider = new AltColorProvider();
	}

	protected UmlModelFactory createModelFactory() {
		return new ModelFactoryB(this);
	}

	public String getProfileId() {
		return "b"; //$NON-NLS-1$
	}
}
