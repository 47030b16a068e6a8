/*
 * Constants shared across the plugin: the keys under which settings are stored in the preference
 * store, default font names, sizes and SWT styles, fixed labels, and the list of character
 * encoding names. Most keys are literal strings, but the ENCODED_KEY_ constants come from
 * Messages, so their text is set by the message bundle rather than by this source.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;

public interface UmlPreferenceKeys {




	/**
	 * Each string value is the identifier under which a setting is saved, so changing one leaves
	 * values saved under the old text unread.
	 */
	public final static String LICENSE_ACCEPTED_KEY 								= "UMLPreference.licenseAccepted";
	 
	public final static String TEXT_COLOR_KEY 										= "UMLPreference.textcolor";

	
	public final static String ARCHETYPE_COLOR_KEY 									= "UMLPreference.archetypecolor";
	
	
	public final static String NATURE_COLOR_KEY 									= "UMLPreference.naturecolor";
	
	 
	/**
	 * There is one general gradient fill key and two variants that differ only by an extra segment
	 * after the prefix, so each is stored as a separate value.
	 */
	public final static String FILL_GRADIENT_COLOR_KEY 								= "UMLPreference.fillgradientcolor";
	
	
	public final static String EDEPEND_FILL_GRADIENT_COLOR_KEY 						= "UMLPreference.edepend.fillgradientcolor";
	
	
	public final static String EMF_FILL_GRADIENT_COLOR_KEY 							= "UMLPreference.eemf.fillgradientcolor";
	
	
	
	public final static String STYLE_KEY 											= "UMLPreference.style";

	
	public final static String NOTATION_KEY 										= "UMLPreference.notation";

	/**
	 * The diagram and class-diagram keys use their own prefixes instead of UMLPreference; the
	 * split key also has a .user variant, so two values are stored side by side.
	 */
	public final static String DYNAMIC_SAVE_KEY 									= "UMLDiagramPreference.dynamicSave";
	public static final String CLASS_DIAGRAM_DELETE_DIALOG_KEY 						= "UMLClassDiagramPreference.generalProperties.dialog.delete";
	public static final String CLASS_DIAGRAM_EDITOR_SPLIT_KEY 						= "UMLClassDiagramPreference.generalProperties.editor.split";
	public static final String CLASS_DIAGRAM_EDITOR_SPLIT_USER_KEY 					= "UMLClassDiagramPreference.generalProperties.editor.split.user";
	public static final String CLASS_DIAGRAM_SAVE_ZOOM_SCROLLING_KEY 				= "UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation";
	public static final String CLASS_DIAGRAM_CODE_STATUS_KEY 						= "UMLClassDiagramPreference.generalProperties.code.status.indication";

	/**
	 * ENCODING_NAMES, near the end, holds the encoding names declared here.
	 */
	public static final String ENCODING_OPTION_KEY		  							= "UMLPreference.options.encoding";

	/**
	 * Note, title and label fonts each use three keys: name, size and style. The defaults with
	 * matching names, such as NOTE_FONT_SIZE_DEFAULT, appear further down.
	 */
	public static final String NOTE_FONT_NAME_KEY		  							= "UMLPreference.options.note.font.name";
	public static final String NOTE_FONT_SIZE_KEY		  							= "UMLPreference.options.note.font.size";
	public static final String NOTE_FONT_STYLE_KEY		  							= "UMLPreference.options.note.font.style";
	
	public static final String TITLE_FONT_NAME_KEY		  							= "UMLPreference.options.title.font.name";
	public static final String TITLE_FONT_SIZE_KEY		  							= "UMLPreference.options.title.font.size";
	public static final String TITLE_FONT_STYLE_KEY		  							= "UMLPreference.options.title.font.style";
	
	public static final String LABEL_FONT_NAME_KEY		  							= "UMLPreference.options.label.font.name";
	public static final String LABEL_FONT_SIZE_KEY		  							= "UMLPreference.options.label.font.size";
	public static final String LABEL_FONT_STYLE_KEY		  							= "UMLPreference.options.label.font.style";
	
	public static final String FONT_KEY 											= "UMLPreference.options.font";
	
	/**
	 * The toolbar keys share the class-diagram prefix, not UMLPreference.
	 */
	public static final String TOOL_BAR_IMAGE_KEY 									= "UMLClassDiagramPreference.toolBar.image";
	public static final String TOOL_BAR_TEXT_KEY 									= "UMLClassDiagramPreference.toolBar.text";
	public static final String TOOL_BAR_FLAT_KEY 									= "UMLClassDiagramPreference.toolBar.flat";

	
	public static final String PRINT_SCALE_KEY 										= "UMLPreference.print.scale";
	
	
	public static final String PRINT_MARGIN_LEFT_KEY 								= "UMLPreference.print.margin.left";
	
	
	public static final String PRINT_MARGIN_RIGHT_KEY 								= "UMLPreference.print.margin.right";
	
	
	public static final String PRINT_MARGIN_TOP_KEY 								= "UMLPreference.print.margin.top";
	
	
	public static final String PRINT_MARGIN_BOTTOM_KEY 							= "UMLPreference.print.margin.bottom";
	
	
	public static final String STARTUP_SPLASHSCREEN_KEY 							= "UMLPreference.startup.splashscreen";
	
	
	/**
	 * Antialiasing sits directly under UMLPreference.diagram, while the grid, ruler and snap keys
	 * sit under .board. The grid origin is split into x and y keys, and the spacing into width and
	 * height keys.
	 */
	public static final String DIAGRAM_ANTIALIAS_KEY 								= "UMLPreference.diagram.antialias";
	public static final String GRID_ENABLED_KEY 									= "UMLPreference.diagram.board.gridEnabled";

	
	public static final String GRID_VISIBILITY_KEY 									= "UMLPreference.diagram.board.gridVisibility";
	
	
	public static final String GRID_ORIGIN_X_KEY 									= "UMLPreference.diagram.board.grid.origin.x";
	
	
	public static final String GRID_ORIGIN_Y_KEY 									= "UMLPreference.diagram.board.grid.origin.y";
	
	
	public static final String GRID_SPACING_WIDTH_KEY 								= "UMLPreference.diagram.board.grid.spacing.wdith";
	
	
	public static final String GRID_SPACING_HEIGHT_KEY 								= "UMLPreference.diagram.board.grid.spacing.height";
	public static final String RULER_UNIT_KEY 										= "UMLPreference.diagram.board.ruler.unit";
	public static final String RULER_VISIBILITY_KEY 								= "UMLPreference.diagram.board.ruler.visibility";
	public static final String SNAP_ENABLED_KEY 									= "UMLPreference.diagram.board.snapEnabled";
	
	/**
	 * DEFAULT_SANS_FONT_NAME and FALLBACK_SANS_FONT_NAME hold the same text.
	 */
	public static final String DEFAULT_FONT_NAME = "Arial";
	
	
	public static final String DEFAULT_SANS_FONT_NAME = "Sans";
	
	
	public static final String FALLBACK_SANS_FONT_NAME = "Sans";
	
	
	/**
	 * Default sizes are 8 for notes and labels and 10 for titles. Default styles are SWT style
	 * bits: NORMAL for notes and labels, BOLD for titles.
	 */
	public static final int NOTE_FONT_SIZE_DEFAULT = 8;
	
	
	public static final int NOTE_FONT_STYLE_DEFAULT = SWT.NORMAL;
	
	
	public static final int TITLE_FONT_SIZE_DEFAULT = 10;
	
	
	public static final int TITLE_FONT_STYLE_DEFAULT = SWT.BOLD;
	
	
	public static final int LABEL_FONT_SIZE_DEFAULT = 8;
	
	
	public static final int LABEL_FONT_STYLE_DEFAULT = SWT.NORMAL;
	
	
	public static final String STANDARD_PROFILE_NAME = "UML Standard";
	
	public static final String VENDOR_NAME = "Obvelin";
	
	public static final String PLATFORM_NAME = "Eclipse";
	
	
	public static final String VERSION_1 = "1.x";
	
	
	public static final String VERSION_2 = "2.x";

	/**
	 * Each value is a standard Java charset name; ENCODING_NAMES lists all seven in the order they
	 * are declared.
	 */
	public final static String ENCODING_CP1252 										= "Cp1252";
	public final static String ENCODING_ISO_8859_1 									= "ISO-8859-1";
	public final static String ENCODING_US_ASCII 									= "US-ASCII";
	public final static String ENCODING_UTF_16BE  									= "UTF-16BE";
	public final static String  ENCODING_UTF_16LE  									= "UTF-16LE";
	public final static String ENCODING_UTF_16   									= "UTF-16";
	public final static String  ENCODING_UTF_8   									= "UTF-8";

	public final static String[] ENCODING_NAMES  									= new String[] {
		ENCODING_CP1252,
		ENCODING_ISO_8859_1,
		ENCODING_US_ASCII,
		ENCODING_UTF_16BE,
		ENCODING_UTF_16LE,
		ENCODING_UTF_16,
		ENCODING_UTF_8
	};
	/**
	 * These keys are read from Messages when the interface is initialised. They therefore
	 * depend on the bundle available at that moment and keep that value for the rest of the run.
	 */
	public final static String ENCODED_KEY_1236 									= Messages.getString(1236);
	public final static String ENCODED_KEY_1237 									= Messages.getString(1237);
	public final static String ENCODED_KEY_1238 									= Messages.getString(1238);
	public final static String ENCODED_KEY_314 										= Messages.getString(314);
	public final static String ENCODED_KEY_315 										= Messages.getString(315);
	public final static String ENCODED_KEY_316 										= Messages.getString(316);
	public final static String ENCODED_KEY_317 										= Messages.getString(317);
	/**
	 * These keys have no UMLPreference prefix and are stored under these short names.
	 */
	public final static String REMEMBER_ANSWER_KEY 									= "remember.answer";
	public final static String SHOW_EDEPEND_PERSPECTIVE_KEY 						= "show.edepend.perspective.automatically";
	public final static String CYCLE_EXPLORER_FILENAME_KEY 							= "cycle.explorer.filename.in.project";
	
	
	
	
}
