/*
 * Builds the print preference page as a scale group above a margin group, each value edited by a
 * field editor bound to a key in the plug-in preference store. The static getters and setters read
 * and write the same keys directly, so other code can use the print settings without opening the
 * page. The key strings in the editors and in the accessors must stay identical for both paths to
 * see the same value.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class PrintPreferencePage extends FieldEditorGroup implements
				PrintPreferenceListener {

	/**
	 * UNSET_SCALE is negative and ZERO_SCALE is zero, both below the 0.05 minimum the scale editor
	 * is given, so neither can be entered through the page.
	 */
	public static final float ZERO_SCALE = 0f;
	public static final float UNSET_SCALE = -1.00f;

	public PrintPreferencePage(PreferencePage prefPage, String labelText, int style) {
		super(prefPage, labelText, null, style);
	}

	public PrintPreferencePage(PreferencePage prefPage, String labelText, ImageDescriptor imageDescriptor, int style) {
		super(prefPage, labelText, imageDescriptor, style);
	}

	public void buildPageContents() {
		Composite subParent = getParentComposite();
		// The vertical FillLayout lets the single child composite take the whole area; inside it a
		// one-column grid stacks the groups in call order, scale first.
		FillLayout layout = new FillLayout();
		layout.type = SWT.VERTICAL;
		subParent.setLayout(layout);

		Composite parent = new Composite(subParent, SWT.NONE);
		GridLayout parentLayout = new GridLayout();
		parentLayout.numColumns = 1;
		parent.setLayout(parentLayout);
		createScaleGroup(parent);
		createMarginGroup(parent);
	}

	public void createMarginGroup(Composite parent) {
		Group marginGroup = new Group(parent, SWT.NONE);
		marginGroup.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.FILL_HORIZONTAL));
		marginGroup.setText(Messages.getString(665));
		GridLayout gridLayout = new GridLayout();
		// Margin editors are placed in this four-column grid in the order created below, each with
		// a minimum of 0.
		gridLayout.numColumns = 4;
		marginGroup.setLayout(gridLayout);
		// create top margin
		IntegerFieldEditor topMargin = new IntegerFieldEditor(
				"UMLPreference.print.margin.top", Messages.getString(666), marginGroup);
		topMargin.setMinimumValue(0);
		addField(topMargin);
		// create bottom margin		
		IntegerFieldEditor bottomMargin = new IntegerFieldEditor(
				"UMLPreference.print.margin.bottom", Messages.getString(667), marginGroup);
		bottomMargin.setMinimumValue(0);
		addField(bottomMargin);
		// create left margin		
		IntegerFieldEditor leftMargin = new IntegerFieldEditor(
				"UMLPreference.print.margin.left", Messages.getString(668), marginGroup);
		leftMargin.setMinimumValue(0);
		addField(leftMargin);
		// create right margin		
		IntegerFieldEditor rightMargin = new IntegerFieldEditor(
				"UMLPreference.print.margin.right", Messages.getString(669), marginGroup);
		rightMargin.setMinimumValue(0);
		addField(rightMargin);
	}

	private void createScaleGroup(Composite parent) {
		Group scaleGroup = new Group(parent, SWT.NONE);
		scaleGroup.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		scaleGroup.setLayout(gridLayout);
		scaleGroup.setText(Messages.getString(435));

		Composite parentComposite = new Composite(scaleGroup, SWT.NONE);
		parentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout parentLayout = new GridLayout();
		parentLayout.numColumns = 2;
		parentComposite.setLayout(parentLayout);

		// create scale
		FloatFieldEditor scaleEditor = new FloatFieldEditor(
				"UMLPreference.print.scale", Messages.getString(674), parentComposite);
		// Scale gets a minimum of 0.05 and a step size of 0.05.
		scaleEditor.setMinimumValue(0.05f);
		scaleEditor.setStepSize(0.05f);
		addField(scaleEditor);
	}
	
	public static float getScale() {
		// Reads the stored value directly; if the key was never set, the store's default for it is
		// returned.
		return UMLPlugin.getDefault().getPreferenceStore().getFloat("UMLPreference.print.scale");
	}

	public static int getMarginLeft() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.print.margin.left");
	}

	public static int getMarginRight() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.print.margin.right");
	}

	public static int getMarginTop() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.print.margin.top");
	}

	public static int getMarginBottom() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.print.margin.bottom");
	}
	
	/**
	 * The setters write without range checks, so values below the editors' minimums, such as
	 * UNSET_SCALE or a negative margin, are stored as given and later returned by the getters.
	 */
	public static void setScale(float scale) {
		UMLPlugin.getDefault().getPreferenceStore()
				.setValue("UMLPreference.print.scale", scale);
	}
	
	public static void setMarginLeft(int margin) {
		UMLPlugin.getDefault().getPreferenceStore()
				.setValue("UMLPreference.print.margin.left", margin);
	}

	public static void setMarginRight(int margin) {
		UMLPlugin.getDefault().getPreferenceStore()
				.setValue("UMLPreference.print.margin.right", margin);
	}

	public static void setMarginTop(int margin) {
		UMLPlugin.getDefault().getPreferenceStore()
				.setValue("UMLPreference.print.margin.top", margin);
	}

	public static void setMarginBottom(int margin) {
		UMLPlugin.getDefault().getPreferenceStore()
				.setValue("UMLPreference.print.margin.bottom", margin);
	}
	
}
