/*
 * Registers the plugin's default preference values. initializeDefaultPreferences takes the
 * plugin's store and hands it to setAllDefaults, which runs a fixed chain of setters, one per
 * area: notation, toolbar, fonts, printing, grid, class and sequence diagrams, colours, model
 * assistant and edepend. Some setters delegate further; for example, the class diagram setter goes
 * on to the stereotype, router, package and dependency setters. Only defaults are written, so
 * values a user has stored keep precedence. Enumerated values are stored as their string forms and
 * colours as comma-separated RGB triples.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.dialogs.DiagramKeys;
import com.obvelin.uml.dialogs.OptionCommand;
import com.obvelin.uml.dialogs.PageLayoutSupport;
import com.obvelin.uml.dialogs.PageSettingsSupport;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Implementing the key and option interfaces gives the setters unqualified access to their
 * constants, such as STEREOTYPE_CLASS_PRIORITIES in the dependency defaults.
 */
public class CorePreferencesInitializer extends AbstractPreferenceInitializer implements PageLayoutSupport, PageSettingsSupport, OptionCommand, DiagramKeys {

	/**
	 * Entry point of AbstractPreferenceInitializer. It always fills the plugin's own store.
	 */
	public void initializeDefaultPreferences() {
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		setAllDefaults(store);
	}

	/**
	 * Public and taking the store as an argument, so the same chain of defaults can be applied to
	 * any store a caller passes in.
	 */
	public void setAllDefaults(IPreferenceStore store) {
		setNotationDefaults(store);
		setToolBarDefaults(store);
		setGeneralPropertyDefaults(store);
		setPrintDefaults(store);
		setGridDefaults(store);
		setClassDiagramDefaults(store);
		setSequenceDefaults(store);
		setDiagramColorDefaults(store);
		setModelAssistantDefaults(store);
		setEdependDefaults(store);
	}

	public void setNotationDefaults(IPreferenceStore store) {
		// setDefault supplies only the fallback value and never overwrites a value the user has
		// stored.
		store.setDefault("UMLPreference.notation", "2.x");
		store.setDefault("UMLPreference.style", "Eclipse");
		store.setDefault("UMLPreference.startup.splashscreen", true);
		store.setDefault("UMLPreference.diagram.antialias", true);
	}

	protected void setToolBarDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.toolBar.image", true);
		store.setDefault("UMLClassDiagramPreference.toolBar.text", false);
		store.setDefault("UMLClassDiagramPreference.toolBar.flat", true);
	}

	protected void setGeneralPropertyDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.generalProperties.dialog.delete", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.dialog.accessor.delete", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.editor.split", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.code.status.indication", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation", true);
		store.setDefault("UMLPreference.options.encoding", "UTF-8");
		// Starts empty, so an OS other than the three checked gets an empty font name for notes,
		// titles and labels.
		String lab = "";
		// Platform.getOS() is compared with the Eclipse OS identifiers: win32 gets Arial, while
		// linux and macosx both get Sans.
		if ("win32".equals(Platform.getOS())) {
			lab = "Arial";
		} else if ("linux".equals(Platform.getOS())) {
			lab = "Sans";
		} else if ("macosx".equals(Platform.getOS())) {
			lab = "Sans";
		}
		// One OS-chosen name serves all three font groups. Titles use size 10 and style 1, while
		// notes and labels use size 8 and style 0.
		store.setDefault("UMLPreference.options.note.font.name", lab);
		store.setDefault("UMLPreference.options.note.font.size", 8);
		store.setDefault("UMLPreference.options.note.font.style", 0);
		store.setDefault("UMLPreference.options.title.font.name", lab);
		store.setDefault("UMLPreference.options.title.font.size", 10);
		store.setDefault("UMLPreference.options.title.font.style", 1);
		store.setDefault("UMLPreference.options.label.font.name", lab);
		store.setDefault("UMLPreference.options.label.font.size", 8);
		store.setDefault("UMLPreference.options.label.font.style", 0);
	}

	protected void setPrintDefaults(IPreferenceStore store) {
		// The scale is stored as a double, so reading it needs the double getter; the four margins
		// are ints that share the value 50.
		store.setDefault("UMLPreference.print.scale", 1.0d);
		store.setDefault("UMLPreference.print.margin.left", 50);
		store.setDefault("UMLPreference.print.margin.right", 50);
		store.setDefault("UMLPreference.print.margin.top", 50);
		store.setDefault("UMLPreference.print.margin.bottom", 50);
	}

	protected void setGridDefaults(IPreferenceStore store) {
		store.setDefault("UMLPreference.diagram.board.gridEnabled", true);
		store.setDefault("UMLPreference.diagram.board.gridVisibility", false);
		// The grid origin starts at 0,0 with 15 by 15 spacing. The grid is enabled with snapping
		// on but is hidden, while the ruler is shown.
		store.setDefault("UMLPreference.diagram.board.grid.origin.x", 0);
		store.setDefault("UMLPreference.diagram.board.grid.origin.y", 0);
		store.setDefault("UMLPreference.diagram.board.grid.spacing.wdith", 15);
		store.setDefault("UMLPreference.diagram.board.grid.spacing.height", 15);
		store.setDefault("UMLPreference.diagram.board.ruler.visibility", true);
		store.setDefault("UMLPreference.diagram.board.snapEnabled", true);
		// The ruler unit is stored by the name of the unit enum's DEFAULT_UNIT.
		store.setDefault("UMLPreference.diagram.board.ruler.unit", RulerUnit.DEFAULT_UNIT.getName());
	}

	protected void setClassDiagramDefaults(IPreferenceStore store) {

		store.setDefault("UMLPreference.textcolor", true);
		store.setDefault("UMLPreference.archetypecolor", true);
		store.setDefault("UMLPreference.naturecolor", true);
		store.setDefault("UMLPreference.fillgradientcolor", true);
		store.setDefault("UMLPreference.eemf.fillgradientcolor", true);
		store.setDefault("UMLPreference.edepend.fillgradientcolor", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.source.format", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.source.import", false);
		// Reverse engineering shows inheritance links by default but not association or dependency
		// links.
		store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.association", false);
		store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.inheritance", true);
		store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.dependency", false);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.class", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.package", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.completePackage", true);
		store.setDefault("UMLClassDiagramPreference.reverseProperties.showClassifierImporter", true);
		store.setDefault("UMLDiagramPreference.dynamicSave", true);
		// Class level and scope come from the public static getters below, which can be read
		// without an instance. The package level is a fixed -1.
		store.setDefault("UMLClassDiagramPreference.reverseProperties.class.level", getDefaultClassLevel());
		store.setDefault("UMLClassDiagramPreference.reverseProperties.class.scope", getDefaultClassScope().getName());
		store.setDefault("UMLClassDiagramPreference.reverseProperties.package.level", -1);
		// Scope values are written as their name strings rather than as objects.
		store.setDefault("UMLClassDiagramPreference.reverseProperties.package.scope", ShowScope.DEFAULT_PACKAGE_SCOPE.getName());
		store.setDefault("UMLDiagramPreference.reverseProperties.interactiveNavigation", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.property.detection", true);
		store.setDefault("com.obvelin.uml.CodeGenerationActivation", true);

		// Running these five setters from here makes them part of setAllDefaults through
		// setClassDiagramDefaults.
		setStereotypeDefaults(store);
		setLinkRouterDefaults(store);
		setInheritanceRouterDefaults(store);
		setPackageDefaults(store);
		setDependencyDefaults(store);
	}

	/**
	 * Fixed at 1; it supplies the class level default in setClassDiagramDefaults.
	 */
	public static int getDefaultClassLevel() {
		return 1;
	}

	public static ShowScope getDefaultClassScope() {
		return ShowScope.DEFAULT_CLASS_SCOPE;
	}

	protected void setStereotypeDefaults(IPreferenceStore store) {
		// Plain class, interface and enumeration stereotypes are shown by default, while their
		// edepend variants are hidden.
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.class.show", true);
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.interface.show", true);
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.enumeration.show", true);
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.edepend.class.show", false);
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.edepend.interface.show", false);
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.edepend.enumeration.show", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.package", "subtitle");
		store.setDefault("UMLClassDiagramPreference.edepend.classDiagram.package", "subtitle");
		// For attributes, methods and inner classes alike, public, package and static members are
		// shown while protected and private ones are hidden.
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.public", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.protected", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.private", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.package", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.static", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.property", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.association.member", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.public", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.protected", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.private", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.package", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.static", true);
		// Method entries start without arguments, argument names or return types.
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.arguments", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.arguments.name", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.return", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.public", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.protected", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.private", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.package", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.static", true);
	}

	protected void setLinkRouterDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.linkProperties.member.final", false);
		store.setDefault("UMLClassDiagramPreference.linkProperties.member.static", false);
		store.setDefault("UMLClassDiagramPreference.linkProperties.member.transient", true);
		store.setDefault("UMLClassDiagramPreference.linkProperties.member.volatile", false);
		// Router kinds are stored through toString(). Associations and provided or required
		// interfaces use the Manhattan literal, and interface connections use the manual one.
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.association", RouterType.MANHATTAN_LITERAL.toString());
		store.setDefault("UMLClassDiagramPreference.eemf.linkProperties.router.association", RouterType.MANHATTAN_LITERAL.toString());
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.interface.provider", RouterType.MANHATTAN_LITERAL.toString());
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.required.interface", RouterType.MANHATTAN_LITERAL.toString());
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.interface.connection", RouterType.MANUAL_LITERAL.toString());

	}

	protected void setInheritanceRouterDefaults(IPreferenceStore store) {
		// Inheritance links, both plain and eemf, default to the manual router.
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.inheritance", RouterType.MANUAL_LITERAL.toString());
		store.setDefault("UMLClassDiagramPreference.eemf.linkProperties.router.inheritance", RouterType.MANUAL_LITERAL.toString());
	}

	protected void setPackageDefaults(IPreferenceStore store) {
		// Plain packages show long names and their stereotype, while edepend packages show short
		// names and hide it.
		store.setDefault("UMLClassDiagramPreference.packageProperties.nameFormat", "longName");
		store.setDefault("UMLClassDiagramPreference.packageProperties.edepend.nameFormat", "shortName");
		store.setDefault("UMLClassDiagramPreference.packageProperties.stereotype.show", true);
		store.setDefault("UMLClassDiagramPreference.packageProperties.edepend.stereotype.show", false);
	}

	protected void setDependencyDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.stereotype.show", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show", true);
		// The priority array is flattened into one semicolon-separated string, because the store
		// holds strings and not arrays.
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities", joinWithSemicolons(STEREOTYPE_CLASS_PRIORITIES));
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.classReference", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.attribute", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.method", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.inheritance", true);
		store.setDefault("UMLClassDiagramPreference.linkProperties.merged.dependency", true);
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.dependency", RouterType.MANUAL_LITERAL.toString());

	}

	/**
	 * Puts ';' between elements and none at the ends. For example, {"a","b","c"} gives "a;b;c",
	 * one element gives just that element, and an empty array gives an empty string; a null
	 * element is appended by StringBuffer as the text null.
	 */
	protected String joinWithSemicolons(String[] av) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < av.length; i++) {
			// The separator is written before every element except the first, which avoids a
			// leading or trailing ';'.
			if (i != 0) {
				buf.append(";");
			}
			buf.append(av[i]);
		}
		return buf.toString();
	}

	protected void setSequenceDefaults(IPreferenceStore store) {
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show", false);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.methodName.show", true);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.userLabel.show", true);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.condition.show", true);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation", true);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.returnArrow.generation", false);
		// These filter patterns are comma-separated, unlike the semicolon list used for stereotype
		// priorities.
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.filters.active.list", "java.*,*.toString,*.equals");
		store.setDefault("UMLSequenceDiagramPreference.frameMode.automic", true);
	}

	protected void setDiagramColorDefaults(IPreferenceStore store) {
		// Colours are stored as "r,g,b" strings, the form that JFace's PreferenceConverter reads
		// back for ColorFieldEditor.
		setClassColorDefaults(store);
		setDatabaseColorDefaults(store);
		setSequenceColorDefaults(store);
		setProjectColorDefaults(store);
	}

	private void setProjectColorDefaults(IPreferenceStore store) {
		store.setDefault("project_diagram_project", "0,0,255");
		// The 250,248,238 background used for every diagram kind equals the diagramBackground
		// colour in CommonPreferencesPage.
		store.setDefault("color.project.diagram.back", "250,248,238");
		store.setDefault("project.diagram.fillgradientcolor", true);
		store.setDefault("project_diagram_dependency", "128,128,128");
		store.setDefault("project_diagram_exported_dependency", "128,128,128");
		store.setDefault("project_diagram_unused_dependency", "255,0,0");
		store.setDefault("project_diagram_extension", "208,109,11");

	}

	private void setSequenceColorDefaults(IPreferenceStore store) {
		store.setDefault("sequence_diagram_activation", "0,0,0");
		store.setDefault("sequence_diagram_reserve_activation", "0,0,0");
		store.setDefault("sequence_diagram_frame", "128,128,128");
		// The class instance colour 63,159,63 is the same triple as the class diagram's class
		// colour.
		store.setDefault("sequence_instance", "0,0,127");
		store.setDefault("sequence_diagram_instance_class", "63,159,63");
		store.setDefault("sequence_diagram_instance_interface", "127,63,159");
		store.setDefault("sequence.diagram.fillgradientcolor", true);
		store.setDefault("color.sequence.diagram.back", "250,248,238");
	}

	private void setDatabaseColorDefaults(IPreferenceStore store) {
		store.setDefault("database_diagram_table", "158,36,172");
		store.setDefault("database_diagram_table_index", "248,178,3");
		store.setDefault("database_diagram_table_primaryKey", "167,80,22");
		store.setDefault("database_diagram_table_foreignKey", "32,106,160");
		store.setDefault("color.database.diagram.back", "250,248,238");
		store.setDefault("database.diagram.fillgradientcolor", true);
	}

	private void setClassColorDefaults(IPreferenceStore store) {
		// Plain, eemf and edepend class diagrams get identical colour defaults under separate
		// keys, so each can be changed on its own.
		store.setDefault("class_diagram_package", "255,223,127");
		store.setDefault("class_diagram_class", "63,159,63");
		store.setDefault("class_diagram_interface", "27,63,159");
		store.setDefault("class_diagram_enumeration", "150,115,60");
		store.setDefault("class_diagram_primitive", "64,79,217");
		store.setDefault("color.class.diagram.back", "250,248,238");
		store.setDefault("eemf_class_diagram_package", "255,223,127");
		store.setDefault("eemf_class_diagram_class", "63,159,63");
		store.setDefault("eemf_class_diagram_interface", "27,63,159");
		store.setDefault("eemf_class_diagram_enumeration", "150,115,60");
		store.setDefault("eemf_class_diagram_primitive", "64,79,217");
		store.setDefault("color.eemf.class.diagram.back", "250,248,238");
		store.setDefault("edepend_class_diagram_package", "255,223,127");
		store.setDefault("edepend_class_diagram_class", "63,159,63");
		store.setDefault("edepend_class_diagram_interface", "27,63,159");
		store.setDefault("edepend_class_diagram_enumeration", "150,115,60");
		store.setDefault("edepend_class_diagram_primitive", "64,79,217");
		store.setDefault("color.edepend.class.diagram.back", "250,248,238");
	}

	protected void setModelAssistantDefaults(IPreferenceStore store) {
		// Model assistant defaults are set by static methods of the three diagram-specific
		// preference pages.
		ClassDiagramModelAssistantPreferencePage.setDefaults(store);
		SequenceDiagramModelAssistantPreferencePage.setDefaults(store);
		DatabaseDiagramModelAssistantPreferencePage.initializeDefaults(store);
	}

	protected void setEemfPerspectiveDefaults(IPreferenceStore store) {
		store.setDefault("eemf.show.perspective.automatically", false);
	}

	protected void setEdependDefaults(IPreferenceStore store) {
		// Automatic perspective opening is off, and the cycle save file name defaults to
		// cycle.xml.
		store.setDefault("edepend.show.perspective.automatically", false);
		store.setDefault("edepend.cycle.save.filename", "cycle.xml");
	}
}
