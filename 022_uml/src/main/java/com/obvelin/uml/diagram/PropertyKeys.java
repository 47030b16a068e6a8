/*
 * Shared string keys for wire, model, selection, view and ruler properties, plus small int
 * constants for action, direction, style and mode choices.
 */
package com.obvelin.uml.diagram;

public interface PropertyKeys {
    // Wire Properties
    public static final String wireRouterKey = "Wire.router"; //$NON-NLS-1$
    /**
     * Every string key here has a distinct value, though several wire keys begin with Wire.router
     * and several model keys begin with Model.
     */
    public static final String wireBendpointKey = "Wire.router.bendpoint"; //$NON-NLS-1$
    public static final String wireSourceTerminalKey = "Wire.router.source.terminal"; //$NON-NLS-1$
    public static final String wireSourceKey = "Wire.router.source"; //$NON-NLS-1$
    public static final String wireTargetTerminalKey = "Wire.router.target.terminal"; //$NON-NLS-1$
    public static final String wireTargetKey = "Wire.router.target"; //$NON-NLS-1$

    // Model properties
    public static final String modelChildrenKey = "Model.children";//$NON-NLS-1$
    /**
     * This value contains a space, unlike the dotted form of the other model keys.
     */
    public static final String modelReorderChildrenKey = "Model.reorder children";//$NON-NLS-1$
    public static final String modelDropChildrenKey = "Model.drop.children";//$NON-NLS-1$
    public final static String modelFontKey = "Model.font"; //$NON-NLS-1$
    public final static String modelLayoutPackKey = "Model.layout.pack"; //$NON-NLS-1$
    public final static String modelLayoutWireKey = "Model.layout.wire"; //$NON-NLS-1$
    public final static String modelDiagramLayoutKey = "Model.diagram.layout"; //$NON-NLS-1$
    public final static String modelSizeKey = "Model.size"; //$NON-NLS-1$
    public final static String modelLocationKey = "Model.location"; //$NON-NLS-1$
    /**
     * This key is the bare prefix shared by the other model keys, and it differs from each of them
     * as a whole string.
     */
    public final static String modelKey = "Model"; //$NON-NLS-1$
    public final static String diagramRefreshKey = "diagram.Refresh"; //$NON-NLS-1$
    public final static String refreshKey = "Refresh"; //$NON-NLS-1$
    public final static String modelPackageNameKey = "Model.package.name";//$NON-NLS-1$
    public final static String modelInputsKey = "Model.inputs";//$NON-NLS-1$
    public final static String modelOutputsKey = "Model.outputs";//$NON-NLS-1$
    /**
     * Select
     */
    public final static String selectKey = "Select"; //$NON-NLS-1$
    /**
     * Append Select
     */
    public final static String appendSelectKey = "Append Select"; //$NON-NLS-1$
    /**
     * Deselect
     */
    public final static String deselectKey = "Deselect"; //$NON-NLS-1$

    public final static String viewKey = "View"; //$NON-NLS-1$
    public final static String editDialogActionKey = "Action.edit.dialog";//$NON-NLS-1$

    /** Action Constants */
    public static final int ACTION_NONE = 0;
    /**
     * The int groups reuse the values 0, 1 and 2, so a value alone does not show which group it
     * belongs to. Each NONE constant is 0.
     */
    public static final int ACTION_ONE = 1;
    public static final int ACTION_TWO = 2;

    /** Direction Constants */
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_ONE = 1;

    /** Style Constants */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_ONE = 1;

    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /**
     * Ruler keys use the same dotted naming as the wire and model keys.
     */
    public final static String rulerChildrenChangedKey = "Ruler.children.changed";//$NON-NLS-1$
    public final static String rulerUnitsChangedKey = "Ruler.units.changed";//$NON-NLS-1$
    public final static String rulerGuideLocationKey = "Ruler.guide.location";//$NON-NLS-1$

}
