/*
 * Builds a preference section of field editors for the diagram board's grid, ruler and snap
 * settings, and provides static getters that read the same settings back from the plugin's
 * preference store. Each editor and its getter share one string key, so the two must change
 * together. createFieldEditors puts an info panel first, then a board composite holding the grid
 * fields, the ruler fields and the snap checkbox, in that order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class DiagramBoardPreferencePage extends FieldEditorSection implements
		Preferences2 {
	public DiagramBoardPreferencePage(PreferencePage page, String title,
			int style) {
		super(page, title, null, style);
	}

	public DiagramBoardPreferencePage(PreferencePage page, String title,
			ImageDescriptor titleImage, int style) {
		super(page, title, titleImage, style);
	}

	/**
	 * The creation order below sets the visual order, because each helper adds its controls to
	 * boardComposite in turn.
	 */
	@Override
	public void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		parent.setLayout(new GridLayout());
		// info
		InfoPanelBuilder.buildInfoPanel(parent);
		// board
		Composite boardComposite = new Composite(parent, SWT.NONE);
		boardComposite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		boardComposite.setLayoutData(gd);

		// grid
		createGridFields(boardComposite);
		// ruler
		createRulerFields(boardComposite);

		// snap to grid
		addFieldEditor(new BooleanFieldEditor("UMLPreference.diagram.board.snapEnabled",
				Messages.getMessage(1091), boardComposite));

	}

	/**
	 * The visibility checkbox goes in the board composite. The unit combo gets its own
	 * three-column composite indented by 20 pixels, and doFillIntoGrid is given that same column
	 * count so that the combo's controls span the row.
	 */
	private void createRulerFields(Composite parent) {
		addFieldEditor(new BooleanFieldEditor("UMLPreference.diagram.board.ruler.visibility",
				Messages.getMessage(1089), parent));

		Composite rulerUnitComponent = new Composite(parent, SWT.NONE);
		rulerUnitComponent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout();
		gl.marginWidth = 20;
		gl.numColumns = 3;
		rulerUnitComponent.setLayout(gl);

		// Each row is a label and a stored value; both are the unit's name, so getRulerUnit
		// returns the chosen RulerUnit name.
		String[][] fEntryNamesAndValues = new String[][] {
				{ RulerUnit.INCHES_LITERAL.getName(), RulerUnit.INCHES_LITERAL.getName() },
				{ RulerUnit.CENTIMETERS_LITERAL.getName(), RulerUnit.CENTIMETERS_LITERAL.getName() },
				{ RulerUnit.PIXELS_LITERAL.getName(), RulerUnit.PIXELS_LITERAL.getName() } };
		ComboFieldEditor comboEditor = new ComboFieldEditor(
				"UMLPreference.diagram.board.ruler.unit", Messages
						.getMessage(1090), fEntryNamesAndValues,
				rulerUnitComponent);
		comboEditor.doFillIntoGrid(rulerUnitComponent, gl.numColumns);
		addFieldEditor(comboEditor);
	}

	/**
	 * Two checkboxes come first, then a two-column composite that places the origin group and the
	 * spacing group side by side; each group holds two integer editors in a two-column layout.
	 */
	private void createGridFields(Composite parent) {
		addFieldEditor(new BooleanFieldEditor("UMLPreference.diagram.board.gridEnabled",
				Messages.getMessage(1082), parent));
		addFieldEditor(new BooleanFieldEditor("UMLPreference.diagram.board.gridVisibility",
				Messages.getMessage(1370), parent));

		Composite gridComposite = new Composite(parent, SWT.NONE);
		gridComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 20;
		layout.numColumns = 2;
		gridComposite.setLayout(layout);

		Group origin = new Group(gridComposite, SWT.NONE);
		origin.setText(Messages.getMessage(1083));
		origin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		origin.setLayout(gl);
		addFieldEditor(new IntegerFieldEditor(
				"UMLPreference.diagram.board.grid.origin.x", Messages
						.getMessage(1084), origin));
		addFieldEditor(new IntegerFieldEditor(
				"UMLPreference.diagram.board.grid.origin.y", Messages
						.getMessage(1085), origin));
		Group spacing = new Group(gridComposite, SWT.NONE);
		spacing.setText(Messages.getMessage(1086));
		spacing.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl1 = new GridLayout();
		gl1.numColumns = 2;
		spacing.setLayout(gl1);
		// This key is spelled exactly as in getGridSpacingWidth, and both must stay identical for
		// the getter to see the saved value.
		addFieldEditor(new IntegerFieldEditor(
				"UMLPreference.diagram.board.grid.spacing.wdith", Messages
						.getMessage(1087), spacing));
		addFieldEditor(new IntegerFieldEditor(
				"UMLPreference.diagram.board.grid.spacing.height", Messages
						.getMessage(1088), spacing));
	}

	/**
	 * Reads the gridEnabled key written by the first checkbox in createGridFields; it is false
	 * when no value or default is stored for the key.
	 */
	public static boolean getMaxControlCount() {
		return UMLPlugin.getDefault()
				.getPreferenceStore().getBoolean(
						"UMLPreference.diagram.board.gridEnabled");
	}

	public static boolean isGridVisible() {
		return UMLPlugin.getDefault()
				.getPreferenceStore().getBoolean(
						"UMLPreference.diagram.board.gridVisibility");
	}

	/**
	 * getInt gives 0 when neither a value nor a default is stored for the key; the same holds for
	 * the other integer getters.
	 */
	public static int getGridOriginX() {
		return UMLPlugin.getDefault()
				.getPreferenceStore().getInt(
						"UMLPreference.diagram.board.grid.origin.x");
	}

	public static int getGridOriginY() {
		return UMLPlugin.getDefault()
				.getPreferenceStore().getInt(
						"UMLPreference.diagram.board.grid.origin.y");
	}

	public static int getGridSpacingWidth() {
		return UMLPlugin.getDefault()
				.getPreferenceStore().getInt(
						"UMLPreference.diagram.board.grid.spacing.wdith");
	}

	public static int getGridSpacingHeight() {
		return UMLPlugin.getDefault()
				.getPreferenceStore().getInt(
						"UMLPreference.diagram.board.grid.spacing.height");
	}

	public static boolean isRulerVisible() {
		return UMLPlugin.getDefault()
				.getPreferenceStore().getBoolean(
						"UMLPreference.diagram.board.ruler.visibility");
	}

	public static String getRulerUnit() {
		return UMLPlugin.getDefault()
				.getPreferenceStore()
				.getString("UMLPreference.diagram.board.ruler.unit");
	}

	public static boolean isSnapEnabled() {
		return UMLPlugin.getDefault()
				.getPreferenceStore().getBoolean(
						"UMLPreference.diagram.board.snapEnabled");
	}
}
