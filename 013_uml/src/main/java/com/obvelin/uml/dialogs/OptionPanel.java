/*
 * Builds an SWT options form from the exchange tool's option setting and keeps that setting in
 * step with user edits. createControl lays each supported option out on a four-column grid: a
 * checkbox, plus a label, combo, read-only text with a Browse button, or editable text, depending
 * on the option. The exchange tool, browse listener and modify listener must be set before
 * createControl, because it reads them while building. Checkbox toggles go through
 * EnabledToggleListener and combo picks through onComboSelected. Browse clicks and text edits go
 * to the supplied listeners, which find their option in the widget's data.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.IOptionSetting;
import com.obvelin.uml.common.exchange.IValueFinder;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class OptionPanel {

	private SelectionListener browseListener;
	private ModifyListener modifyListener;

	public OptionPanel() {
		super();
	}

	public Control createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		IOptionSetting setting = exchangeTool.getSetting();
		IOption[] options = setting.getAllSupportedFeatures();

		for (int i = 0; i < options.length; i++) {
			final IOption option = options[i];
			Button checkButton = new Button(composite, SWT.CHECK);
			// Options that cannot be disabled still get a checkbox, greyed out and showing the
			// current enabled state; their name goes in a separate label.
			checkButton.setEnabled(option.canDisabled());
			checkButton.setSelection(setting.isEnabled(option));
			if (option.canDisabled()) {
				checkButton.setText(option.getName());
				checkButton.setData(option);
				checkButton.addSelectionListener(new EnabledToggleListener(this));
			} else {
				checkButton.setText(""); //$NON-NLS-1$
				Label label = new Label(composite, SWT.NONE);
				label.setText(option.getName());
				GridData data = new GridData();
				data.verticalAlignment = GridData.CENTER;
				label.setLayoutData(data);
			}
			// Spans add up to the four grid columns. For example, a non-disablable String option
			// uses checkbox 1 + label 1 + text 2 = 4.
			GridData gridData = new GridData();
			if (option.canDisabled()) {
				gridData.horizontalSpan = 4;
			} else {
				gridData.horizontalSpan = 2;
			}
			Object defaultValue = option.getDefaultValue();
			if (!option.isSingleValue()) {
				IValueFinder valueFinder = setting.getValueFinder(option);
				// A multi-valued option without a value finder gets no input widget, only its
				// checkbox.
				if (valueFinder != null) {
					gridData.horizontalSpan = 1;
					if (!valueFinder.isDynamic()) {
						Object[] values = valueFinder.findValues();
						Object optionValue = setting.getOptionValue(option);
						Combo combo = new Combo(composite, SWT.READ_ONLY);
						// Falls back to the first entry when no value equals the current option
						// value; if several match, the last one wins. The finder must return at
						// least one value, since values[selected] is read below.
						int selected = 0;
						for (int j = 0; j < values.length; j++) {
							combo.add(values[j].toString());
							if (values[j].equals(optionValue)) {
								selected = j;
							}
						}
						combo.setData(option);
						combo.select(selected);
						GridData data = new GridData(GridData.FILL_HORIZONTAL);
						data.horizontalSpan = 2;
						combo.setLayoutData(data);
						// Writes the shown entry back, so the setting holds a listed value even
						// when the stored one matched none.
						setting.setOptionValue(option, values[selected]);

						combo.addSelectionListener(new ComboSelectionListener(this));
					} else {
						Text text = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
						text.setText(setting.getOptionValue(option).toString());
						text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

						Button gcbutton = new Button(composite, SWT.NONE);
						gcbutton.setText("Browse"); //$NON-NLS-1$
						// The binding lets the shared browse listener find the text field and
						// option behind the clicked button.
						gcbutton.setData(new OptionTextBinding(text, option));
						gcbutton.addSelectionListener(browseListener);
					}
				}
			} else {
				if (defaultValue instanceof String) {
					Text text = new Text(composite, SWT.BORDER);
					text.setText(setting.getOptionValue(option).toString());
					GridData data = new GridData(GridData.FILL_HORIZONTAL);
					if (option.canDisabled()) {
						data.horizontalSpan = 3;
					} else {
						data.horizontalSpan = 2;
					}
					text.setLayoutData(data);
					text.setData(option);
					text.setText(setting.getOptionValue(option).toString());
					text.addModifyListener(modifyListener);

					textFields.add(text);

					gridData.horizontalSpan = 1;
				}
			}
			checkButton.setLayoutData(gridData);
		}
		return composite;
	}

	void onComboSelected(SelectionEvent e) {
		Combo source = (Combo) e.widget;
		IOption option = (IOption) source.getData();
		IOptionSetting setting = exchangeTool.getSetting();
		Object[] possibles = setting.getPossibleValues(option);
		// The index is looked up in getPossibleValues, so that array must list values in the same
		// order as the finder values the combo was filled with. An index of -1 (no selection)
		// clears the value.
		int index = source.getSelectionIndex();
		if (index >= 0) {
			setting.setOptionValue(option, possibles[index]);
		} else {
			setting.setOptionValue(option, null);
		}
	}

	public SelectionListener getBrowseListener() {
		return browseListener;
	}

	public void setBrowseListener(SelectionListener browseListener) {
		this.browseListener = browseListener;
	}

	IExchangeTool exchangeTool;

	public IExchangeTool getExchangeTool() {
		return exchangeTool;
	}

	public void setExchangeTool(IExchangeTool exchangeTool) {
		this.exchangeTool = exchangeTool;
	}

	public ModifyListener getModifyListener() {
		return modifyListener;
	}

	public void setModifyListener(ModifyListener modifyListener) {
		this.modifyListener = modifyListener;
	}

	private Collection textFields = new ArrayList();

	public Collection getTextFields() {
		return textFields;
	}

	public void setTextFields(Collection textFields) {
		this.textFields = textFields;
	}

}
