package com.obvelin.uml.dialogs;

/**
 * Property names and constants shared by the editor models.
 * 
 */
public interface EditorConstants {

	/**
	 * Notification string for wire routing changes.
	 */
	public static final String WIRE_ROUTER = "Wire.router"; //$NON-NLS-1$

	/**
	 * Notification string for adding and deleting bendpoints from the wire
	 */
	public static final String WIRE_ROUTER_BENDPOINT = "Wire.router.bendpoint"; //$NON-NLS-1$

	/**
	 * Router notifications for a wire's source and target ends, each with a separate terminal
	 * variant.
	 */
	public static final String WIRE_ROUTER_SOURCE_TERMINAL = "Wire.router.source.terminal"; //$NON-NLS-1$

	public static final String WIRE_ROUTER_SOURCE = "Wire.router.source";//$NON-NLS-1$

	public static final String WIRE_ROUTER_TARGET_TERMINAL = "Wire.router.target.terminal";//$NON-NLS-1$

	public static final String WIRE_ROUTER_TARGET = "Wire.router.target";//$NON-NLS-1$

	/**
	 * Event notifier when children inside any model container change.
	 */
	public static final String MODEL_CHILDREN = "Model.children";//$NON-NLS-1$

	/**
	 * Given when children are reordered inside a model container
	 */
	public static final String MODEL_REORDER_CHILDREN = "Model.reorder children";//$NON-NLS-1$

	/**
	 * Kept distinct from MODEL_CHILDREN and MODEL_REORDER_CHILDREN so a drop can be told apart
	 * from other child changes.
	 */
	public static final String MODEL_DROP_CHILDREN = "Model.drop.children";//$NON-NLS-1$

	/**
	 * String that should be used to pass along font changes generically
	 */
	public static final String MODEL_FONT = "Model.font";//$NON-NLS-1$

	/**
	 * String passed in updates when a layout request is pending.
	 */
	public static final String MODEL_LAYOUT_PACK = "Model.layout.pack";//$NON-NLS-1$

	/**
	 * String indicator passed along when a wire needs to be repacked
	 */
	public static final String MODEL_LAYOUT_WIRE = "Model.layout.wire";//$NON-NLS-1$

	/**
	 * Update for requesting a layout of the full model.
	 */
	public static final String MODEL_DIAGRAM_LAYOUT = "Model.diagram.layout";//$NON-NLS-1$

	/**
	 * Event indicator for a size change of any model element.
	 */
	public static final String MODEL_SIZE = "Model.size"; //$NON-NLS-1$

	/**
	 * Event indicator for a location change of any model element.
	 */
	public static final String MODEL_LOCATION = "Model.location"; //$NON-NLS-1$

	/**
	 * Property name for a change in the model name
	 */
	public static final String MODEL = "Model"; //$NON-NLS-1$

	/**
	 * Use to refresh the entire diagram model
	 */
	public static final String DIAGRAM_REFRESH = "diagram.Refresh"; //$NON-NLS-1$

	/**
	 * Event designator for a refresh/recheck of anything.
	 */
	public static final String REFRESH = "Refresh"; //$NON-NLS-1$

	/**
	 * Property name for a change in the package name
	 */
	public static final String MODEL_PACKAGE_NAME = "Model.package.name";//$NON-NLS-1$

	/**
	 * Notification name for changes to a model's inputs.
	 */
	public static final String MODEL_INPUTS = "Model.inputs";//$NON-NLS-1$

	/**
	 * Notification name for changes to a model's outputs.
	 */
	public static final String MODEL_OUTPUTS = "Model.outputs";//$NON-NLS-1$

	/**
	 * Selection request names. Unlike the dotted names, these are plain words, and APPEND_SELECT
	 * contains a space.
	 */
	public static final String SELECT = "Select";//$NON-NLS-1$

	public static final String APPEND_SELECT = "Append Select";//$NON-NLS-1$

	public static final String DESELECT = "Deselect"; //$NON-NLS-1$

	/**
	 * Open the view indicated by the request
	 */
	public static final String VIEW = "View"; //$NON-NLS-1$

	/**
	 * Request name for opening the action edit dialog.
	 */
	public static final String ACTION_EDIT_DIALOG = "Action.edit.dialog"; //$NON-NLS-1$

	/**
	 * MODE_DEFAULT is zero, so an int field that was never assigned reads as the default mode.
	 */
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;

	/**
	 * STATE_DEFAULT is zero, matching an unassigned int field.
	 */
	public static final int STATE_DEFAULT = 0;
	public static final int STATE_ACTIVE = 1;

	/**
	 * KIND_DEFAULT is zero, matching an unassigned int field.
	 */
	public static final int KIND_DEFAULT = 0;
	public static final int KIND_ALTERNATE = 1;

	/**
	 * Level values run from 0 to 2, and zero is the default.
	 */
	public static final int LEVEL_DEFAULT = 0;
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_TWO = 2;

	/**
	 * Event for a change in the children of the rulers
	 * 
	 */
	public static final String RULER_CHILDREN_CHANGED = "Ruler.children.changed";//$NON-NLS-1$
	/**
	 * Event for a change in the ruler measurement units.
	 */
	public static final String RULER_UNITS_CHANGED = "Ruler.units.changed";//$NON-NLS-1$
	/**
	 * has a guide moved positions.
	 */
	public static final String RULER_GUIDE_LOCATION = "Ruler.guide.location";//$NON-NLS-1$
}
