/*
 * Builds DiagramStyleSet values either from user preferences or from the options stored in a
 * diagram edit model. The model-based methods send class diagrams to the class-specific variants,
 * which read class style from the class diagram options; other diagrams take class style from
 * preferences.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

public class DiagramStyles extends DiagramOptionsFactory {
	/**
	 * create a default diagram style
	 * 
	 */
	public static DiagramStyleSet createDefaultStyle() {
		return new DiagramStyleSet(
			UMLPreferences.getDefaultDiagramStyle(),
			UMLPreferences.getDefaultClassStyle(),
			UMLPreferences.getDefaultShowScope()
		);
	}
	/**
	 * Differs from the default style in using the alternate diagram style and in getting the show
	 * scope by looking up ShowScope from the stored preference value.
	 */
	public static DiagramStyleSet createAltStyle() {
		return new DiagramStyleSet(
			UMLPreferences.getAlternateDiagramStyle(),
			UMLPreferences.getDefaultClassStyle(),
			ShowScope.get(UMLPreferences.getDefaultShowScopeValue())
		);
	}
	
	public static DiagramStyleSet createClassStyle(ClassDiagramEditModel cmodel) {
		ClassDiagramOptions coptions = cmodel.getClassDiagramOptions();
		return new DiagramStyleSet(
			coptions.getDiagramStyle(),
			coptions.getClassStyle(),
			coptions.getShowScope()
		);
	}
	
	/**
	 * For a class diagram the class style comes from its own options; for any other diagram the
	 * preference class style is used, since plain diagram options carry none.
	 */
	public static DiagramStyleSet createModelStyle(DiagramEditModel dmodel) {
		if (dmodel instanceof ClassDiagramEditModel) {
			return createClassStyle((ClassDiagramEditModel) dmodel); 
		}
		DiagramOptions options = dmodel.getDiagramOptions();
		return new DiagramStyleSet(
			options.getDiagramStyle(),
			UMLPreferences.getDefaultClassStyle(),
			options.getShowScope()
		);
	}
	
	/**
	 * Returns a ClassDiagramStyleSet with its flag false, while createAltModelStyle passes true
	 * for non-class diagrams.
	 */
	public static DiagramStyleSet createAltClassStyle(ClassDiagramEditModel cmodel) {
		ClassDiagramOptions coptions = cmodel.getClassDiagramOptions();
		return new ClassDiagramStyleSet(
			coptions.getDiagramStyle(),
			coptions.getClassStyle(),
			false
		);
	}
	
	public static DiagramStyleSet createAltModelStyle(DiagramEditModel dmodel) {
		if (dmodel instanceof ClassDiagramEditModel) {
			return createAltClassStyle((ClassDiagramEditModel) dmodel); 
		}
		DiagramOptions options = dmodel.getDiagramOptions();
		return new ClassDiagramStyleSet(
			options.getDiagramStyle(),
			UMLPreferences.getDefaultClassStyle(),
			true
		);
	}
	
}
