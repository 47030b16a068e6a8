/*
 * Builds the general section of the UML preference page. It has a group of boolean field editors
 * bound to preference keys, and an encoding group whose radio buttons and combo write straight to
 * the plugin preference store rather than through a field editor. The encoding is stored on each
 * radio toggle or combo edit, and once when the controls are created. The static getters read
 * these keys back, so callers need no page instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class GeneralPreferenceSection extends FieldEditorSection implements
		Preferences2 {
	private Button defaultEncodingButton;
	private Button customEncodingButton;
	private Combo encodingCombo;
	/**
	 * This value is stored when the default radio is chosen, and the combo text is compared
	 * against it.
	 */
	private final String defaultEncoding = "UTF-8"; 	

	/**
	 * @param page
	 * @param parent
	 * @param style
	 */
	public GeneralPreferenceSection(PreferencePage page, String parent,
			int style) {
		super(page, parent, null, style);
	}

	/**
	 * @param page
	 * @param parent
	 * @param img
	 * @param style
	 */
	public GeneralPreferenceSection(PreferencePage page, String parent,
			ImageDescriptor img, int style) {
		super(page, parent, img, style);
	}

	public void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		parent.setLayout(new GridLayout());

		createGeneralGroup(parent);
		createEncodingGroup(parent);
	}

	/**
	 * @param parent
	 */
	private void createGeneralGroup(Composite parent) {
		Group g = new Group(parent, SWT.NONE);
		g.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		g.setText(Messages
				.getMessage(971)); 
		FillLayout layout = new FillLayout();
		layout.marginWidth = 6;
		layout.marginHeight = 6;
		g.setLayout(layout);
		Composite composite = new Composite(g, SWT.NONE);
		composite.setLayout(new FillLayout());
		// Each key is the preference that its checkbox loads and stores. Two of these keys are
		// read by the static getters below, so the strings must stay identical.
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.generalProperties.dialog.delete",
				Messages
						.getMessage(482),
				composite));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.generalProperties.editor.split",
				Messages
						.getMessage(495),
				composite));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.generalProperties.code.status.indication",
				Messages
						.getMessage(503),
				composite));
		addFieldEditor(new BooleanFieldEditor(
				"UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation",
				Messages
						.getMessage(544),
				composite));
		addFieldEditor(new BooleanFieldEditor(
				"UMLDiagramPreference.dynamicSave",
				Messages
						.getMessage(992),
				composite));
	}

	/**
	 * @param p
	 */
	private void createEncodingGroup(Composite p) {
		Font font = p.getFont();
		Group g = new Group(p, SWT.NONE);
		g.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		g.setLayout(layout);
		g.setText(Messages
				.getMessage(929));
		g.setFont(font);
		// Both radios read the default button's state, so choosing either one updates the other
		// radio, the combo's enabled state and the stored encoding.
		SelectionAdapter selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateEncodingControls(defaultEncodingButton.getSelection());
			}
		};
		defaultEncodingButton = new Button(g, SWT.RADIO);
		defaultEncodingButton
				.setText(Messages
						.getFormattedMessage(
								930,
								defaultEncoding));
		GridData gd = new GridData();
		// The default radio spans both columns, so the custom radio and the combo share the next
		// row.
		gd.horizontalSpan = 2;
		defaultEncodingButton.setLayoutData(gd);
		defaultEncodingButton.addSelectionListener(selectionListener);
		defaultEncodingButton.setFont(font);
		customEncodingButton = new Button(g, SWT.RADIO);
		customEncodingButton.setText(Messages
				.getMessage(931));
		customEncodingButton.addSelectionListener(selectionListener);
		customEncodingButton.setFont(font);
		encodingCombo = new Combo(g, SWT.NONE);
		GridData gd2 = new GridData();
		gd2.widthHint = new PixelConverter(UMLPlugin.getActiveWorkbenchShell())
				.convertWidthInCharsToPixels(15);
		encodingCombo.setFont(font);
		encodingCombo.setLayoutData(gd2);
		encodingCombo.setItems(encodingNames);
		String encoding = getEncoding();
		// When UTF-8 is stored, the combo shows its first item instead and the default radio is
		// selected.
		boolean deflt = encoding.equals(defaultEncoding);
		if (deflt) {
			encoding = encodingCombo.getItem(0);
		}
		encodingCombo.setText(encoding);
		// This listener is added after the initial setText, so loading the value does not fire it.
		// Typing exactly UTF-8 switches back to the default radio.
		encodingCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				boolean defaultSelected = encodingCombo.getText().equals(
						defaultEncoding);
				updateEncodingControls(defaultSelected);
			}
		});
		// Sets the initial radio state, which also writes the encoding back to the store right
		// away.
		updateEncodingControls(deflt);
	}

	/**
	 * With deflt true this stores UTF-8 and disables the combo; otherwise it stores the combo
	 * text.
	 */
	private void updateEncodingControls(boolean deflt) {
		defaultEncodingButton.setSelection(deflt);
		customEncodingButton.setSelection(!deflt);
		encodingCombo.setEnabled(!deflt);
		String value = defaultEncoding;
		if (!deflt) {
			value = encodingCombo.getText();
		}
		UMLPlugin.getDefault().getPreferenceStore().setValue(
				"UMLPreference.options.encoding", value);
	}

	public static boolean isSaveZoomAndScrollingLocation() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation");
	}

	public static boolean isStatusIndicationEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.generalProperties.code.status.indication");
	}

	/**
	 * Returns whatever the encoding controls last stored.
	 */
	public static String getEncoding() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLPreference.options.encoding");
	}

}
