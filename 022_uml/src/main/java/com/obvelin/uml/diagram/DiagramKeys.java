/*
 * Holds string keys grouped by diagram kind. Element keys join a diagram prefix and an element
 * name in lower case with underscores, while colour and opacity keys use dotted names. As
 * interface constants they are implicitly public, static and final. Because they are compile-time
 * constants, their values are copied into each class that reads them, so a changed value only
 * takes effect after those classes are recompiled.
 */
package com.obvelin.uml.diagram;

/**
 * This interface stores key values of UML diagram.
 */

public interface DiagramKeys {

	/*************************************************************************/
	// 
	// Keys used for Class Diagram
	//	
	/*************************************************************************/
	public final static String CLASS_DIAGRAM_CLASS = "class_diagram_class";

	/**
	 * The class diagram element keys cover class, package, interface, enumeration and primitive;
	 * the eDepend and eEMF groups below reuse these five names.
	 */
	public final static String CLASS_DIAGRAM_PACKAGE = "class_diagram_package";

	public final static String CLASS_DIAGRAM_INTERFACE = "class_diagram_interface";

	public final static String CLASS_DIAGRAM_ENUMERATION = "class_diagram_enumeration";

	public final static String CLASS_DIAGRAM_PRIMITIVE = "class_diagram_primitive";

	/*************************************************************************/
	// 
	// Keys used for eDepend Diagram
	//	
	/*************************************************************************/
	public final static String EDEPEND_CLASS_DIAGRAM_CLASS = "edepend_class_diagram_class";

	/**
	 * Each eDepend key is the matching class diagram value with an "edepend_" prefix.
	 */
	public final static String EDEPEND_CLASS_DIAGRAM_PACKAGE = "edepend_class_diagram_package";

	public final static String EDEPEND_CLASS_DIAGRAM_INTERFACE = "edepend_class_diagram_interface";

	public final static String EDEPEND_CLASS_DIAGRAM_ENUMERATION = "edepend_class_diagram_enumeration";

	public final static String EDEPEND_CLASS_DIAGRAM_PRIMITIVE = "edepend_class_diagram_primitive";

	/*************************************************************************/
	// 
	// Keys used for eEMF Diagram
	//	
	/*************************************************************************/
	public final static String EEMF_CLASS_DIAGRAM_CLASS = "eemf_class_diagram_class";

	/**
	 * Each eEMF key is the matching class diagram value with an "eemf_" prefix.
	 */
	public final static String EEMF_CLASS_DIAGRAM_PACKAGE = "eemf_class_diagram_package";

	public final static String EEMF_CLASS_DIAGRAM_INTERFACE = "eemf_class_diagram_interface";

	public final static String EEMF_CLASS_DIAGRAM_ENUMERATION = "eemf_class_diagram_enumeration";

	public final static String EEMF_CLASS_DIAGRAM_PRIMITIVE = "eemf_class_diagram_primitive";

	/*************************************************************************/
	// 
	// Keys used for Database Diagram
	//	
	/*************************************************************************/
	public final static String DATABASE_DIAGRAM_TABLE = "database_diagram_table";

	public final static String DATABASE_DIAGRAM_TABLE_INDEX = "database_diagram_table_index";

	/**
	 * The primary and foreign key values switch to camel case ("primaryKey", "foreignKey"), so any
	 * lookup must match that spelling exactly.
	 */
	public final static String DATABASE_DIAGRAM_TABLE_PRIMARY_KEY = "database_diagram_table_primaryKey";

	public final static String DATABASE_DIAGRAM_TABLE_FOREIGN_KEY = "database_diagram_table_foreignKey";

	/*************************************************************************/
	// 
	// Keys used for Sequence Diagram
	//	
	/*************************************************************************/
	public final static String SEQUENCE_DIAGRAM_FRAME = "sequence_diagram_frame";

	public final static String SEQUENCE_DIAGRAM_ACTIVATION = "sequence_diagram_activation";

	public final static String SEQUENCE_DIAGRAM_INSTANCE_CLASS = "sequence_diagram_instance_class";

	public final static String SEQUENCE_DIAGRAM_INSTANCE_INTERFACE = "sequence_diagram_instance_interface";

	public final static String SEQUENCE_INSTANCE = "sequence_instance";

	public final static String SEQUENCE_DIAGRAM_RESERVE_ACTIVATION = "sequence_diagram_reserve_activation";

	/*************************************************************************/
	// 
	// Keys used for Project Diagram
	//	
	/*************************************************************************/
	public final static String PROJECT_DIAGRAM_PROJECT = "project_diagram_project";

	/**
	 * Dependency keys come in three variants (plain, exported and unused), next to the project and
	 * extension keys.
	 */
	public final static String PROJECT_DIAGRAM_DEPENDENCY = "project_diagram_dependency";

	public final static String PROJECT_DIAGRAM_EXPORTED_DEPENDENCY = "project_diagram_exported_dependency";

	public final static String PROJECT_DIAGRAM_UNUSED_DEPENDENCY = "project_diagram_unused_dependency";

	public final static String PROJECT_DIAGRAM_EXTENSION = "project_diagram_extension";

	/*************************************************************************/
	// 
	// Keys used for Color
	//	
	/*************************************************************************/
	public final static String COLOR_PROJECT_DIAGRAM_BACK = "color.project.diagram.back";

	/**
	 * Gradient fill keys exist only for the database, sequence and project diagrams, not for the
	 * class diagrams.
	 */
	public final static String DATABASE_DIAGRAM_FILL_GRADIENT_COLOR = "database.diagram.fillgradientcolor";

	public final static String SEQUENCE_DIAGRAM_FILL_GRADIENT_COLOR = "sequence.diagram.fillgradientcolor";

	public final static String PROJECT_DIAGRAM_FILL_GRADIENT_COLOR = "project.diagram.fillgradientcolor";

	/**
	 * Opacity keys exist for the class, database and sequence diagrams, but not for the project
	 * diagram or the eDepend and eEMF variants.
	 */
	public final static String CLASS_DIAGRAM_BACK_OPAQUE = "class.diagram.back.opaque";

	public final static String DATABASE_DIAGRAM_BACK_OPAQUE = "database.diagram.back.opaque";

	public final static String SEQUENCE_DIAGRAM_BACK_OPAQUE = "sequence.diagram.back.opaque";

	/**
	 * Each background colour key is "color." followed by the dotted diagram name, matching the
	 * project diagram key declared above.
	 */
	public final static String COLOR_CLASS_DIAGRAM_BACK = "color.class.diagram.back";

	public final static String COLOR_EDEPEND_CLASS_DIAGRAM_BACK = "color.edepend.class.diagram.back";

	public final static String COLOR_EEMF_CLASS_DIAGRAM_BACK = "color.eemf.class.diagram.back";

	public final static String COLOR_DATABASE_DIAGRAM_BACK = "color.database.diagram.back";

	public final static String COLOR_SEQUENCE_DIAGRAM_BACK = "color.sequence.diagram.back";
}
