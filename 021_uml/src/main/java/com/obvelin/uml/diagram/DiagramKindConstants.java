/*
 * Holds the string keys shared by the diagram code. The factory keys name element kinds for class,
 * dependency, EMF class, database ER, sequence and project diagrams, and the preference keys name
 * background colours, gradient fill colours and back opacity. Factory keys are lowercase words
 * joined by underscores, while preference keys are joined by dots. Code that looks these keys up
 * matches the exact text, so changing a value changes the key.
 */
package com.obvelin.uml.diagram;

public interface DiagramKindConstants {
	/** Class Diagram factory keys */
	public static final String CLASS_DIAGRAM_CLASS = "class_diagram_class";
	/**
	 * The class diagram key set covers class, package, interface, enumeration and primitive
	 * elements.
	 */
	public static final String CLASS_DIAGRAM_PACKAGE = "class_diagram_package";
	public static final String CLASS_DIAGRAM_INTERFACE = "class_diagram_interface";
	public static final String CLASS_DIAGRAM_ENUMERATION = "class_diagram_enumeration";
	public static final String CLASS_DIAGRAM_PRIMITIVE = "class_diagram_primitive";

	/** EDepend Diagram factory keys */
	public static final String EDEPEND_CLASS_DIAGRAM_CLASS = "edepend_class_diagram_class";
	/**
	 * These are the same five element kinds again, prefixed with edepend_ so this diagram kind
	 * keeps its own key set.
	 */
	public static final String EDEPEND_CLASS_DIAGRAM_PACKAGE = "edepend_class_diagram_package";
	public static final String EDEPEND_CLASS_DIAGRAM_INTERFACE = "edepend_class_diagram_interface";
	public static final String EDEPEND_CLASS_DIAGRAM_ENUMERATION = "edepend_class_diagram_enumeration";
	public static final String EDEPEND_CLASS_DIAGRAM_PRIMITIVE = "edepend_class_diagram_primitive";

	/** EEMF Class Diagram factory keys */
	public static final String EEMF_CLASS_DIAGRAM_CLASS = "eemf_class_diagram_class";
	/**
	 * The same five kinds appear here under the eemf_ prefix.
	 */
	public static final String EEMF_CLASS_DIAGRAM_PACKAGE = "eemf_class_diagram_package";
	public static final String EEMF_CLASS_DIAGRAM_INTERFACE = "eemf_class_diagram_interface";
	public static final String EEMF_CLASS_DIAGRAM_ENUMERATION = "eemf_class_diagram_enumeration";
	public static final String EEMF_CLASS_DIAGRAM_PRIMITIVE = "eemf_class_diagram_primitive";

	/** Database ER Diagram factory keys */
	public static final String DATABASE_DIAGRAM_TABLE = "database_diagram_table";
	/**
	 * The last two database keys switch to camel case after the final underscore, so lookups must
	 * match that casing exactly.
	 */
	public static final String DATABASE_DIAGRAM_TABLE_INDEX = "database_diagram_table_index";
	public static final String DATABASE_DIAGRAM_TABLE_PRIMARY_KEY = "database_diagram_table_primaryKey";
	public static final String DATABASE_DIAGRAM_TABLE_FOREIGN_KEY = "database_diagram_table_foreignKey";

	/** Sequence Diagram factory keys */
	public static final String SEQUENCE_DIAGRAM_FRAME = "sequence_diagram_frame";
	public static final String SEQUENCE_DIAGRAM_ACTIVATION = "sequence_diagram_activation";
	public static final String SEQUENCE_DIAGRAM_INSTANCE_CLASS = "sequence_diagram_instance_class";
	public static final String SEQUENCE_DIAGRAM_INSTANCE_INTERFACE = "sequence_diagram_instance_interface";
	/**
	 * Unlike its neighbours this value has no _diagram_ infix, so it does not start with
	 * sequence_diagram_.
	 */
	public static final String SEQUENCE_INSTANCE = "sequence_instance";
	public static final String SEQUENCE_DIAGRAM_RESERVE_ACTIVATION = "sequence_diagram_reserve_activation";

	/** Project Diagram factory keys */
	public static final String PROJECT_DIAGRAM_PROJECT = "project_diagram_project";
	/**
	 * Project keys cover plain, exported and unused dependencies, plus an extension.
	 */
	public static final String PROJECT_DIAGRAM_DEPENDENCY = "project_diagram_dependency";
	public static final String PROJECT_DIAGRAM_EXPORTED_DEPENDENCY = "project_diagram_exported_dependency";
	public static final String PROJECT_DIAGRAM_UNUSED_DEPENDENCY = "project_diagram_unused_dependency";
	public static final String PROJECT_DIAGRAM_EXTENSION = "project_diagram_extension";
	/**
	 * 
	 ****************** preference implementation *********************
	 */
	public static final String COLOR_PROJECT_DIAGRAM_BACK = "color.project.diagram.back"; //$NON-NLS-1$
	/**
	 * Gradient fill colour keys exist only for the database, sequence and project diagrams, and
	 * back opacity only for the class, database and sequence diagrams.
	 */
	public static final String DATABASE_DIAGRAM_FILL_GRADIENT_COLOR = "database.diagram.fillgradientcolor"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_FILL_GRADIENT_COLOR = "sequence.diagram.fillgradientcolor"; //$NON-NLS-1$
	public static final String PROJECT_DIAGRAM_FILL_GRADIENT_COLOR = "project.diagram.fillgradientcolor"; //$NON-NLS-1$
	public static final String CLASS_DIAGRAM_BACK_OPAQUE = "class.diagram.back.opaque"; //$NON-NLS-1$
	public static final String DATABASE_DIAGRAM_BACK_OPAQUE = "database.diagram.back.opaque"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_BACK_OPAQUE = "sequence.diagram.back.opaque"; //$NON-NLS-1$

	/**
	 * There is one background colour key per diagram kind, and the project diagram's key sits in
	 * the group above.
	 */
	public static final String COLOR_CLASS_DIAGRAM_BACK = "color.class.diagram.back"; //$NON-NLS-1$
	public static final String COLOR_EDEPEND_CLASS_DIAGRAM_BACK = "color.edepend.class.diagram.back"; //$NON-NLS-1$
	public static final String COLOR_EEMF_CLASS_DIAGRAM_BACK = "color.eemf.class.diagram.back"; //$NON-NLS-1$
	public static final String COLOR_DATABASE_DIAGRAM_BACK = "color.database.diagram.back"; //$NON-NLS-1$
	public static final String COLOR_SEQUENCE_DIAGRAM_BACK = "color.sequence.diagram.back"; //$NON-NLS-1$

}
