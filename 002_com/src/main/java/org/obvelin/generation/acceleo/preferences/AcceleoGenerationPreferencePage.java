/*
 * Preference page that edits generation options kept in the plug-in's preference store. addFields
 * builds field editors for the log file name, the accessor and bidirection flags, the tuple
 * collection class names and imports, and a sync flag, taking most labels from
 * GenPreferences.defaultLabels(). A plain checkbox for array generation writes to the store on
 * each click and, through updateFieldsEnabled, disables the four tuple class editors while arrays
 * are on. genArrays is read once in the constructor and then kept in step with the checkbox.
 */
package org.obvelin.generation.acceleo.preferences;

import com.obvelin.uml.generation.GenPreferences;

import java.util.Map;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.obvelin.generation.acceleo.Activator;
import org.obvelin.generation.acceleo.messages.Messages;

/**
 * The <code>AcceleoGenerationPreferencePage</code> class is a preference page
 * that provides editing of the overall generation preferences.
 */
public class AcceleoGenerationPreferencePage extends AbstractPreferencePage {

	/**
	 * Not registered with addField, so its value reaches the store only through applyArraysOption,
	 * not through the page's field editor handling.
	 */
	private Button genArraysButton;
	private StringFieldEditor orderedClassEditor;
	private StringFieldEditor orderedClassImportEditor;
	private StringFieldEditor noOrderedClassEditor;
	private StringFieldEditor noOrderedClassImportEditor;
	/**
	 * Kept because setEnabled needs the composite each editor was created in.
	 */
	private Composite parent;
	private boolean genArrays;
	
	/**
	 * Constructs an instance of the generation preference page.
	 */
	public AcceleoGenerationPreferencePage() {
		// Read straight from the plug-in store; this is the same store assigned to the page on the
		// next line.
		genArrays = Activator.getInstance().getPreferenceStore().getBoolean("tuple.genArrays");
		setPreferenceStore(Activator.getInstance().getPreferenceStore());
	}

	/**
	 * @see org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage#addFields(org.eclipse.swt.widgets.Composite)
	 */
	public void addFields(Composite parent) {
		this.parent = parent;
		// Labels are keyed by preference name; a key missing from this map gives a null label.
		Map labels = GenPreferences.defaultLabels();
		addField(new StringFieldEditor("lof_file_name", Messages.AcceleoGenerationPreferencePage_LOG, parent));
		addField(new BooleanFieldEditor("gen.genAccessors", (String)labels.get("gen.genAccessors"), parent));
		addField(new BooleanFieldEditor("gen.genListAccessors", (String)labels.get("gen.genListAccessors"), parent));
		addField(new BooleanFieldEditor("gen.genBiDirections", (String)labels.get("gen.genBiDirections"), parent));
		
		genArraysButton = new Button(parent, SWT.CHECK);
		genArraysButton.setText(Messages.AcceleoPreferences_GEN_ARRAY);
		genArraysButton.setSelection(genArrays);
		// An empty label takes a layout cell beside the checkbox, before the following editors are
		// added.
		new Label(parent, SWT.NONE);
		genArraysButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				applyArraysOption();
			}
		});
		orderedClassEditor = new StringFieldEditor("tuple.ordered.class", (String)labels.get("tuple.ordered.class"), parent);
		addField(orderedClassEditor);
		orderedClassImportEditor = new StringFieldEditor("tuple.ordered.class.import", (String)labels.get("tuple.ordered.class.import"), parent);
		addField(orderedClassImportEditor);
		noOrderedClassEditor = new StringFieldEditor("tuple.noOrdered.class", (String)labels.get("tuple.noOrdered.class"), parent);
		addField(noOrderedClassEditor);
		noOrderedClassImportEditor = new StringFieldEditor("tuple.noOrdered.class.import", (String)labels.get("tuple.noOrdered.class.import"), parent);
		addField(noOrderedClassImportEditor);
		// Must run after all four tuple editors exist, or it would dereference null; it applies
		// the state loaded from the store.
		updateFieldsEnabled();
		addField(new BooleanFieldEditor("synchronized codes when model change", Messages.AcceleoGenerationPreferencePage_SYNC, parent));
	
	}

	private void applyArraysOption() {
		// For example, ticking the box sets genArrays to true, disables the four editors, and
		// stores true under tuple.genArrays at once, even if the page is later cancelled.
		genArrays = genArraysButton.getSelection();
		updateFieldsEnabled();
		Activator.getInstance().getPreferenceStore().setValue("tuple.genArrays", genArrays);
	}
	// the tuple class editors only apply when arrays are not generated
	private void updateFieldsEnabled() {
		orderedClassEditor.setEnabled(!genArrays, parent);
		orderedClassImportEditor.setEnabled(!genArrays, parent);
		noOrderedClassEditor.setEnabled(!genArrays, parent);
		noOrderedClassImportEditor.setEnabled(!genArrays, parent);
	}
	/**
	 * Empty: the page registers no help context.
	 */
	public void initHelp() {
	}
}
