/*
 * Builds the board section of the diagram preferences from field editors bound to preference keys,
 * and offers static getters that read those same keys back from the plugin's preference store.
 * createFieldEditors lays out the grid options first, then the ruler options, then the snap
 * checkbox. Each editor is registered with addField so the enclosing group loads and stores its
 * value. Every key string appears twice, once in its editor and once in its getter, so the two
 * copies must stay identical.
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

public class BoardPreferencePage extends FieldEditorGroup implements UmlPreferenceKeys {

	public BoardPreferencePage(PreferencePage advanced, String group, int width) {
		// Delegates with no image; the advanced page, group name and width pass through unchanged.
		super(advanced, group, null, width);
	}

	public BoardPreferencePage(PreferencePage advanced, String group,
			ImageDescriptor image, int width) {
		super(advanced, group, image, width);
	}

	@Override
	public void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		// A default grid layout has one column, so the image label row and the contents composite
		// stack vertically.
		GridLayout gl = new GridLayout();
        parent.setLayout(gl);
        
		ImageLabelHelper.addImageLabelRow(parent);
		
		Composite contents = new Composite(parent, SWT.NULL);
		GridLayout gl2 = new GridLayout();
		contents.setLayout(gl2);
		// The contents composite fills the row horizontally and requests a span of two columns in
		// the parent's grid.
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 2;
		contents.setLayoutData(gd2);
		
		// The call order sets the on-screen order: grid options first, then ruler options, with
		// the snap checkbox at the bottom.
		createGridFields(contents);

		createRulerFields(contents);
		
		BooleanFieldEditor enableSnap = new BooleanFieldEditor("UMLPreference.diagram.board.snapEnabled",
				Messages.getString(1091), contents);
		addField(enableSnap);
	}

	/**
	 * Adds the ruler visibility checkbox, then an indented three-column composite that holds the
	 * unit combo.
	 */
	private void createRulerFields(Composite parent) {
		BooleanFieldEditor rEnableEditor = new BooleanFieldEditor("UMLPreference.diagram.board.ruler.visibility",
				Messages.getString(1089), parent);
		addField(rEnableEditor);
		
		Composite contents = new Composite(parent, SWT.NULL);
		contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout();
		gl.marginWidth = 20;
		gl.numColumns = 3;
		contents.setLayout(gl);
		// Each row gives a RulerUnit literal's name twice, so the combo offers three rows, for
		// inches, centimeters and pixels.
		String[][] units = new String[][] { 
				{RulerUnit.INCHES_LITERAL.getName(), RulerUnit.INCHES_LITERAL.getName() },
				{RulerUnit.CENTIMETERS_LITERAL.getName(), RulerUnit.CENTIMETERS_LITERAL.getName() },
				{RulerUnit.PIXELS_LITERAL.getName(), RulerUnit.PIXELS_LITERAL.getName() } };
		ComboFieldEditor rulerUnitEditor = new ComboFieldEditor("UMLPreference.diagram.board.ruler.unit",
				Messages.getString(1090), units, contents);
		
		// Lays the combo editor out across all three columns of the indented composite before
		// registering it.
		rulerUnitEditor.doFillIntoGrid(contents, gl.numColumns);
		addField(rulerUnitEditor);
	}

	/**
	 * Adds the grid enable and visibility checkboxes, then an indented two-column composite
	 * holding one group for the origin and one for the spacing. Each group is itself a two-column
	 * grid holding two integer editors.
	 */
	private void createGridFields(Composite parent) {
		BooleanFieldEditor gEnableEditor = new BooleanFieldEditor("UMLPreference.diagram.board.gridEnabled",
				Messages.getString(1082),parent);
		addField(gEnableEditor);

		BooleanFieldEditor gVisibilityEditor = new BooleanFieldEditor("UMLPreference.diagram.board.gridVisibility",
				Messages.getString(1370),parent);
		addField(gVisibilityEditor);
		
		Composite contents = new Composite(parent, SWT.NULL);
		contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout();
		gl.marginWidth = 20;
		gl.numColumns = 2;
		contents.setLayout(gl);
		
		Group originOptions = new Group(contents, SWT.NULL);
		originOptions.setText(Messages.getString(1083));
		GridData originGridData = new GridData(GridData.FILL_HORIZONTAL);
		originOptions.setLayoutData(originGridData);
		GridLayout originLayout = new GridLayout();
		originLayout.numColumns = 2;
		originOptions.setLayout(originLayout);
		
		IntegerFieldEditor originX = new IntegerFieldEditor("UMLPreference.diagram.board.grid.origin.x",
				Messages.getString(1084),originOptions);
		addField(originX);
		
		IntegerFieldEditor originY = new IntegerFieldEditor("UMLPreference.diagram.board.grid.origin.y",
				Messages.getString(1085),originOptions);
		addField(originY);
		
		Group gridSpacingOptions = new Group(contents, SWT.NULL);
		gridSpacingOptions.setText(Messages.getString(1086));
		GridData gridSpacingDataGridData = new GridData(GridData.FILL_HORIZONTAL);
		gridSpacingOptions.setLayoutData(gridSpacingDataGridData);
		GridLayout gridSpacingDataLayout = new GridLayout();
		gridSpacingDataLayout.numColumns = 2;
		gridSpacingOptions.setLayout(gridSpacingDataLayout);
		
		// This key is spelled with "wdith", and getGridSpacingWidth uses the same spelling.
		// Changing only one of them would make the getter read a key that this editor never
		// writes.
		IntegerFieldEditor spacingWidth = new IntegerFieldEditor("UMLPreference.diagram.board.grid.spacing.wdith",
				Messages.getString(1087),gridSpacingOptions);
		addField(spacingWidth);
				
		IntegerFieldEditor spacingHeight = new IntegerFieldEditor("UMLPreference.diagram.board.grid.spacing.height",
				Messages.getString(1088),gridSpacingOptions);
		addField(spacingHeight);
	}

	/**
	 * Each static getter reads the current store value at call time. For a key with neither a
	 * stored nor a default value, the JFace store returns false or 0.
	 */
	public static boolean isGridEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.board.gridEnabled");
	}

	public static boolean isGridVisible() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.board.gridVisibility");
	}

	public static int getGridOriginX() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.diagram.board.grid.origin.x");
	}

	public static int getGridOriginY() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.diagram.board.grid.origin.y");
	}

	public static int getGridSpacingWidth() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.diagram.board.grid.spacing.wdith");
	}

	public static int getGridSpacingHeight() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.diagram.board.grid.spacing.height");
	}

	public static boolean isRulerVisible() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.board.ruler.visibility");
	}
	
	/**
	 * Returns the raw stored string for the ruler unit key, as written by the unit combo.
	 */
	public static String getRulerUnit() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.diagram.board.ruler.unit");
	}

	public static boolean isSnapEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.board.snapEnabled");
	}
}
