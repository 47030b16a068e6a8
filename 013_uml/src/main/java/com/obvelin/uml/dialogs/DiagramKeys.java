/*
 * Collects the string keys used by the diagram preference pages, one constant per key, with no
 * methods. DiagramPreferencePage implements this interface so its subclasses can use the names
 * unqualified. Every field is a compile-time constant, so Java copies its value into each class
 * that reads it, and those classes must be recompiled to see a changed value.
 */
package com.obvelin.uml.dialogs;

public interface DiagramKeys {
	/**
	 * Class diagram element keys; each value is its constant name in lower case, a pattern the
	 * EDEPEND and EEMF groups repeat with their prefix.
	 */
	public static final String CLASS_DIAGRAM_CLASS = "class_diagram_class"; //$NON-NLS-1$

	public static final String CLASS_DIAGRAM_PACKAGE = "class_diagram_package"; //$NON-NLS-1$

	public static final String CLASS_DIAGRAM_INTERFACE = "class_diagram_interface"; //$NON-NLS-1$
	public static final String CLASS_DIAGRAM_ENUMERATION = "class_diagram_enumeration"; //$NON-NLS-1$
	public static final String CLASS_DIAGRAM_PRIMITIVE = "class_diagram_primitive"; //$NON-NLS-1$
	/**
	 * The same five element kinds as the class diagram group, each value prefixed with edepend_.
	 */
	public static final String EDEPEND_CLASS_DIAGRAM_CLASS = "edepend_class_diagram_class"; //$NON-NLS-1$
	public static final String EDEPEND_CLASS_DIAGRAM_PACKAGE = "edepend_class_diagram_package"; //$NON-NLS-1$
	public static final String EDEPEND_CLASS_DIAGRAM_INTERFACE = "edepend_class_diagram_interface"; //$NON-NLS-1$
	public  static final String EDEPEND_CLASS_DIAGRAM_ENUMERATION = "edepend_class_diagram_enumeration"; //$NON-NLS-1$
	public static final String EDEPEND_CLASS_DIAGRAM_PRIMITIVE = "edepend_class_diagram_primitive"; //$NON-NLS-1$
	/**
	 * Again the five element kinds, here prefixed with eemf_.
	 */
	public static final String EEMF_CLASS_DIAGRAM_CLASS = "eemf_class_diagram_class"; //$NON-NLS-1$
	public static final String EEMF_CLASS_DIAGRAM_PACKAGE = "eemf_class_diagram_package"; //$NON-NLS-1$
	public static final String EEMF_CLASS_DIAGRAM_INTERFACE = "eemf_class_diagram_interface"; //$NON-NLS-1$
	public static final String EEMF_CLASS_DIAGRAM_ENUMERATION = "eemf_class_diagram_enumeration"; //$NON-NLS-1$
	public static final String EEMF_CLASS_DIAGRAM_PRIMITIVE = "eemf_class_diagram_primitive"; //$NON-NLS-1$
	public static final String DATABASE_DIAGRAM_TABLE = "database_diagram_table"; //$NON-NLS-1$
	public static final String DATABASE_DIAGRAM_TABLE_INDEX = "database_diagram_table_index"; //$NON-NLS-1$
	/**
	 * Unlike its neighbours, this value keeps a camel-case tail, so it must be matched as
	 * primaryKey exactly.
	 */
	public static final String DATABASE_DIAGRAM_TABLE_PRIMARY_KEY = "database_diagram_table_primaryKey"; //$NON-NLS-1$
	public static final String DATABASE_DIAGRAM_TABLE_FOREIGN_KEY = "database_diagram_table_foreignKey"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_FRAME = "sequence_diagram_frame"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_ACTIVATION = "sequence_diagram_activation"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_INSTANCE_CLASS = "sequence_diagram_instance_class"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_INSTANCE_INTERFACE = "sequence_diagram_instance_interface"; //$NON-NLS-1$
	/**
	 * SEQUENCE_INSTANCE has no diagram segment in its name or its value, so it does not share the
	 * sequence_diagram_ prefix.
	 */
	public static final String SEQUENCE_INSTANCE = "sequence_instance"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_RESERVE_ACTIVATION = "sequence_diagram_reserve_activation"; //$NON-NLS-1$
	public static final String PROJECT_DIAGRAM_PROJECT = "project_diagram_project"; //$NON-NLS-1$
	public static final String PROJECT_DIAGRAM_DEPENDENCY = "project_diagram_dependency"; //$NON-NLS-1$
	public static final String PROJECT_DIAGRAM_EXPORTED_DEPENDENCY = "project_diagram_exported_dependency"; //$NON-NLS-1$
	public static final String PROJECT_DIAGRAM_UNUSED_DEPENDENCY = "project_diagram_unused_dependency"; //$NON-NLS-1$
	public static final String PROJECT_DIAGRAM_EXTENSION = "project_diagram_extension"; //$NON-NLS-1$
	/**
	 * From here on the values use dot-separated words, so their spelling cannot be derived from
	 * the underscore scheme above; this one puts color first.
	 */
	public static final String PROJECT_DIAGRAM_BACK_COLOR = "color.project.diagram.back"; //$NON-NLS-1$
	public static final String DATABASE_DIAGRAM_FILL_GRADIENT_COLOR = "database.diagram.fillgradientcolor"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_FILL_GRADIENT_COLOR = "sequence.diagram.fillgradientcolor"; //$NON-NLS-1$
	public static final String PROJECT_DIAGRAM_FILL_GRADIENT_COLOR = "project.diagram.fillgradientcolor"; //$NON-NLS-1$
	/**
	 * Opaque keys exist only for the class, database and sequence diagrams.
	 */
	public static final String CLASS_DIAGRAM_BACK_OPAQUE = "class.diagram.back.opaque"; //$NON-NLS-1$
	public static final String DATABASE_DIAGRAM_BACK_OPAQUE = "database.diagram.back.opaque"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_BACK_OPAQUE = "sequence.diagram.back.opaque"; //$NON-NLS-1$
	/**
	 * Back colour keys follow color.<diagram>.diagram.back; the EDEPEND and EEMF variants insert
	 * their prefix right after color.
	 */
	public static final String CLASS_DIAGRAM_BACK_COLOR = "color.class.diagram.back"; //$NON-NLS-1$
	public static final String EDEPEND_CLASS_DIAGRAM_BACK_COLOR = "color.edepend.class.diagram.back"; //$NON-NLS-1$
	public static final String EEMF_CLASS_DIAGRAM_BACK_COLOR = "color.eemf.class.diagram.back"; //$NON-NLS-1$
	public static final String DATABASE_DIAGRAM_BACK_COLOR = "color.database.diagram.back"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM_BACK_COLOR = "color.sequence.diagram.back"; //$NON-NLS-1$
}
