/*
 * Builds AbstractSearchModel option objects from either user preferences or a diagram's stored
 * options. Class diagrams read their level, visibility level and scope from getOptions2. Other
 * diagrams take level and scope from getOptions but the visibility level from preferences. The
 * print variants return TypeHierarchyModel instances and pass a boolean that is false for class
 * diagrams and true otherwise.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

public class OptionsFactory2 extends DiagramOptionsFactory {

	/**
	 * Built entirely from preferences, with no diagram involved.
	 */
	public static AbstractSearchModel createDefaultOptions() {
		return new AbstractSearchModel(UMLPreferences.getCoreIntOption(),
				UMLPreferences.getEditorOptionInt1(), UMLPreferences
						.getShowScope());
	}

	/**
	 * The scope is parsed from a string preference by its literal name.
	 */
	public static AbstractSearchModel createScopedOptions() {
		return new AbstractSearchModel(UMLPreferences.getEditorOptionInt2(),
				UMLPreferences.getEditorOptionInt1(), ShowScope
						.findByLiteral(UMLPreferences.getEditorOptionString1()));
	}

	public static AbstractSearchModel createClassDiagramOptions(
			ClassDiagramEditModel diagram) {
		ClassDiagramOptions diagramOptions = diagram.getOptions2();
		return new AbstractSearchModel(diagramOptions.getLevel(),
				diagramOptions.getVisibilityLevel(), diagramOptions.getShowScope());
	}

	public static AbstractSearchModel createDiagramOptions(
			DiagramEditModel diagram) {
		// Class diagrams are handed off first, because they keep their options in a separate
		// object.
		if (diagram instanceof ClassDiagramEditModel) {
			return createClassDiagramOptions((ClassDiagramEditModel) diagram);
		}
		DiagramOptions diagramOptions = diagram.getOptions();
		return new AbstractSearchModel(diagramOptions.getLevel(),
				UMLPreferences.getEditorOptionInt1(), diagramOptions.getShowScope());
	}

	public static AbstractSearchModel createClassDiagramPrintOptions(
			ClassDiagramEditModel diagram) {
		ClassDiagramOptions diagramOptions = diagram.getOptions2();
		// Print options carry no scope, only level, visibility level and the boolean flag.
		return new TypeHierarchyModel(diagramOptions.getLevel(),
				diagramOptions.getVisibilityLevel(), false);
	}

	public static AbstractSearchModel createDiagramPrintOptions(
			DiagramEditModel diagram) {
		if (diagram instanceof ClassDiagramEditModel) {
			return createClassDiagramPrintOptions((ClassDiagramEditModel) diagram);
		}
		DiagramOptions diagramOptions = diagram.getOptions();
		return new TypeHierarchyModel(diagramOptions.getLevel(),
				UMLPreferences.getEditorOptionInt1(), true);
	}
}
