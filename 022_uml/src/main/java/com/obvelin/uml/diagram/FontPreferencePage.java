/*
 * Builds a preference section with three font groups, for titles, labels and notes, each offering
 * a font name, size and style combo bound to its own preference keys. createFieldEditors calls
 * addFontGroup once per group, and the names offered come from the system's scalable fonts. On
 * store, UMLPreferences styles are reset before the values are written, and then a timestamp key
 * is updated.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;

public class FontPreferencePage extends FieldEditorSection implements
		Preferences2 {

	public FontPreferencePage(PreferencePage preferencePage, String title,
			ImageDescriptor image, int style) {
		super(preferencePage, title, image, style);
	}

	@Override
	public void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		parent.setLayout(new GridLayout());
		addFontGroup(parent, ClassDiagramMessages.Preferences_general_title_font,
				"UMLPreference.options.title.font.name",
				"UMLPreference.options.title.font.size",
				"UMLPreference.options.title.font.style");
		addFontGroup(parent, ClassDiagramMessages.Preferences_general_label_font,
				"UMLPreference.options.label.font.name",
				"UMLPreference.options.label.font.size",
				"UMLPreference.options.label.font.style");
		addFontGroup(parent, Messages.getMessage(984),
				"UMLPreference.options.note.font.name",
				"UMLPreference.options.note.font.size",
				"UMLPreference.options.note.font.style");
	}

	/**
	 * Lays out a titled group that holds an inner four-column composite. All three combos go into
	 * that composite and are registered with addFieldEditor so the section loads and stores them.
	 */
	private void addFontGroup(Composite parent, String title, String fontNameId,
			String fontSizeId, String fontStyleId) {
		Group fontGroup = new Group(parent, SWT.NONE);
		fontGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		fontGroup.setLayout(gridLayout);
		fontGroup.setText(title);
		Composite temp = new Composite(fontGroup, SWT.NONE);
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 4;
		temp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		temp.setLayout(gridLayout2);

		ComboFieldEditor fontNameEditor;
		String[] strings = getFontNames();

		// Each font name serves as both the shown text and the stored value.
		String[][] values = new String[strings.length][2];
		for (int i = 0; i < strings.length; i++) {
			values[i][0] = strings[i];
			values[i][1] = strings[i];
		}
		fontNameEditor = new ComboFieldEditor(fontNameId, Messages
				.getMessage(985), values, temp);
		fontNameEditor.fillIntoGrid(temp, 4);
		addFieldEditor(fontNameEditor);

		// Seventeen fixed sizes from 6 to 72, again with the same shown and stored strings.
		values = new String[][] { { "6", "6" }, { "8", "8" }, { "9", "9" },
				{ "10", "10" }, { "11", "11" }, { "12", "12" }, { "14", "14" },
				{ "16", "16" }, { "18", "18" }, { "20", "20" }, { "22", "22" },
				{ "24", "24" }, { "26", "26" }, { "28", "28" }, { "36", "36" },
				{ "48", "48" }, { "72", "72" } };
		ComboFieldEditor fontSizeEditor = new ComboFieldEditor(fontSizeId,
				Messages.getMessage(986), values, temp);
		addFieldEditor(fontSizeEditor);

		ComboFieldEditor fontStyleEditor;
		// Style entries pair a message for display with the stored value 0, 2 or 1.
		values = new String[][] {
				{ Messages.getMessage(1037), "0" },
				{ Messages.getMessage(1038), "2" },
				{ Messages.getMessage(1039), "1" } };

		fontStyleEditor = new ComboFieldEditor(fontStyleId, Messages
				.getMessage(1036), values, temp);
		addFieldEditor(fontStyleEditor);

	}

	private String[] getFontNames() {
		// Asks for scalable fonts only, as the true argument requests; a null face name lists
		// every face.
		FontData[] fontList = Display.getDefault().getFontList(null, true);
		List temp = new ArrayList();
		for (int i = 0; i < fontList.length; i++) {
			String name = fontList[i].getName();
			// Drops duplicate names, empty names and names starting with @, then sorts so the
			// combo reads in alphabetical order. For example, the entries Arial, Arial and @Arial
			// give one Arial.
			if (!temp.contains(name) && !name.startsWith("@")
					&& !("".equals(name))) {
				temp.add(name);
			}
		}
		Collections.sort(temp);
		return (String[]) temp.toArray(new String[temp.size()]);

	}

	@Override
	public boolean storeEditors() {
		// Styles are reset before the new values are stored, and the method reports success in
		// every case.
		UMLPreferences.resetStyles();
		super.storeEditors();
		// store a timestamp so that listeners see the font change
		this.getPage()
				.getPreferenceStore()
				.setValue(
						"UMLPreference.options.font",
						System.currentTimeMillis() + "");//$NON-NLS-1$
		return true;
	}
}
