/*
 * Builds ElementFilter objects either from global UMLPreferences or from a diagram edit model's
 * options. Class diagrams take visibility, member display and show scope all from their
 * ClassDiagramOptions. Other diagrams take visibility and scope from their DiagramOptions but
 * member display from the preferences. The view variants build an InheritedElementFilter instead
 * and pass false as its third argument for class diagrams and true for every other diagram.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

/**
 * Construct filters from various sources and standard patterns of use.
 */
public class FilterFactory extends AbstractFilterFactory {

	/**
	 * Creates a filter from the global preferences values.
	 */
	public static ElementFilter createPreferenceFilter() {
		return new ElementFilter(UMLPreferences.getVisibility(), UMLPreferences
				.getMemberDisplay(), UMLPreferences.getShowScope());
	}

	/**
	 * Creates a scoped filter from the global preferences values.
	 */
	public static ElementFilter createScopedPreferenceFilter() {
		// Differs from createPreferenceFilter in two ways: it uses the scoped visibility, and it
		// resolves the show scope from its stored value through ShowScope.get.
		return new ElementFilter(UMLPreferences.getScopedVisibility(), UMLPreferences
				.getMemberDisplay(), ShowScope.get(UMLPreferences.getShowScopeValue()));
	}

	/**
	 * Creates a filter from the ClassDiagram options.
	 */
	public static ElementFilter createClassDiagramFilter(ClassDiagramEditModel cd) {
		ClassDiagramOptions options = cd.getClassDiagramOptions();
		return new ElementFilter(options.getVisibility(), options.getMemberDisplay(), options.getShowScope());
	}

	/**
	 * Class diagrams go to createClassDiagramFilter. For any other diagram, member display is read
	 * from the global preferences, not from the diagram.
	 */
	public static ElementFilter createDiagramFilter(DiagramEditModel cd) {
		if (cd instanceof ClassDiagramEditModel) {
			return FilterFactory.createClassDiagramFilter((ClassDiagramEditModel) cd);
		}
		DiagramOptions options = cd.getDiagramOptions();
		return new ElementFilter(options.getVisibility(), UMLPreferences
				.getMemberDisplay(), options.getShowScope());
	}

	/**
	 * Show scope is not used here. Only visibility and member display come from the diagram's
	 * options.
	 */
	public static ElementFilter createClassDiagramViewFilter(ClassDiagramEditModel cd) {
		ClassDiagramOptions options = cd.getClassDiagramOptions();
		return new InheritedElementFilter(options.getVisibility(), options.getMemberDisplay(), false);
	}

	/**
	 * Non-class diagrams get the global member display and true as the third argument.
	 */
	public static ElementFilter createDiagramViewFilter(DiagramEditModel cd) {
		if (cd instanceof ClassDiagramEditModel) {
			return FilterFactory.createClassDiagramViewFilter((ClassDiagramEditModel) cd);
		}
		DiagramOptions options = cd.getDiagramOptions();
		return new InheritedElementFilter(options.getVisibility(), UMLPreferences
				.getMemberDisplay(), true);
	}
}
