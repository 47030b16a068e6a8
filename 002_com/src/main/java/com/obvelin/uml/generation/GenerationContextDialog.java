/*
 * Shows a dialog where the user picks a log path, edits generation options and toggles code
 * synchronization, then copies the choices into a GenerationContext. createDialogArea builds the
 * log group, the options group, the sync group and an ask checkbox, in that order. Option widgets
 * write into the optionValues map as they change. The sync and ask checkboxes write straight to
 * the plugin preference store, so those changes persist even if the dialog is cancelled. okPressed
 * moves the log path, the option map and the synchronization flag into the context that getContext
 * returns.
 */
package com.obvelin.uml.generation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.internal.ui.SWTFactory;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.obvelin.generation.acceleo.Activator;
import org.obvelin.generation.acceleo.messages.Messages;

public class GenerationContextDialog extends TitleAreaDialog {

	private Text logPathText;
	private Button browseButton;
	private Button defaultLogButton;
	private String logPath;
	/**
	 * Option values keyed by option name; widget listeners put the new string under the widget's
	 * data key, and okPressed hands this same map to the context.
	 */
	private Map optionValues = GenPreferences.currentValues();
	/**
	 * Captions for checkboxes and text labels, looked up by the same option keys used in
	 * optionValues.
	 */
	private Map optionLabels = GenPreferences.defaultLabels();
	private Button syncButton;
	private final GenerationContext context;
	private Button askButton;

	public GenerationContextDialog(IProject project, String logFilePath) {
		super(Activator.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell());
		// Building the context here also makes it the one GenerationContext.getCurrent returns,
		// whether or not the user presses OK.
		this.context = new GenerationContext(project, logFilePath);
		// Default log location: the project path's string form plus the configured log file name.
		// It is the text field's initial value and the value okPressed uses while the default box
		// is ticked.
		this.logPath = project.getFullPath() + "/" + GenPreferences.logFileName(); //$NON-NLS-1$
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		getShell().setText(Messages.GenerationContextDialog_TITLE);
		setMessage(Messages.GenerationContextDialog_MESSAGE);
		
		GridLayout gridLayout = new GridLayout();
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridLayout.numColumns = 1;
		gridLayout.makeColumnsEqualWidth = false;
		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);
		composite.setFont(parent.getFont());
		createLogGroup(composite);
		createGenPropertiesGroup(composite);
		createSyncGroup(composite);

		askButton = new Button(composite, SWT.CHECK);
		askButton.setText(Messages.GenerationContextDialog_BTN_ASK);
		// Starts from the stored preference; each toggle writes the preference at once.
		askButton.setSelection(Activator.getInstance().getPreferenceStore()
				.getBoolean("ask.to.config.before.launch")); //$NON-NLS-1$
		askButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Activator.getInstance().getPreferenceStore()
						.setValue("ask.to.config.before.launch", askButton.getSelection()); //$NON-NLS-1$
			}
		});
		return composite;
	}

	/**
	 * The four boolean options become checkboxes, and the four class-name options become label and
	 * text pairs gathered in disabledControls. Those pairs are disabled whenever tuple.genArrays
	 * is true, both when the group is built and each time that checkbox is toggled.
	 */
	private void createGenPropertiesGroup(final Composite parent) {

		final List disabledControls = new ArrayList();

		Group group = new Group(parent, SWT.NULL);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.GenerationContextDialog_GRP_GEN_PROPERTIES);
		group.setFont(parent.getFont());

		List labels = new ArrayList();
		labels.add("gen.genAccessors"); //$NON-NLS-1$
		labels.add("gen.genListAccessors"); //$NON-NLS-1$
		labels.add("gen.genBiDirections"); //$NON-NLS-1$
		labels.add("tuple.genArrays"); //$NON-NLS-1$

		for (Iterator iter = labels.iterator(); iter.hasNext();) {
			Object item = iter.next();
			String value = (String) optionValues.get(item);
			// Only the exact string "true" checks the box; a missing value or "TRUE" leaves it
			// unchecked.
			Button button = createOptionCheckbox(group, item, Boolean.valueOf((value != null && value.equals("true"))) //$NON-NLS-1$ 
					.booleanValue());
			// This checkbox gets a second listener on top of the one from createOptionCheckbox.
			// Both store the value; this one also enables or disables the text rows.
			if (item.equals("tuple.genArrays")) //$NON-NLS-1$
				button.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						boolean selection = ((Button) e.getSource()).getSelection();
						optionValues.put(((Button) e.getSource()).getData(), Boolean.toString(selection));
						// disabledControls is filled after this loop, but the listener reads it
						// only at click time, so it sees every text row.
						for (Iterator iterator = disabledControls.iterator(); iterator.hasNext();) {
							((Control) iterator.next()).setEnabled(!selection);
						}
					}
				});
		}

		labels = new ArrayList();
		labels.add("tuple.ordered.class"); //$NON-NLS-1$
		labels.add("tuple.ordered.class.import"); //$NON-NLS-1$
		labels.add("tuple.noOrdered.class"); //$NON-NLS-1$
		labels.add("tuple.noOrdered.class.import"); //$NON-NLS-1$

		for (Iterator iter = labels.iterator(); iter.hasNext();) {
			Object item = iter.next();
			String value = (String) optionValues.get(item);
			disabledControls.addAll(createOptionText(group, item, value));
		}
		// Sets the starting enabled state of the text rows, because the listener above runs only
		// on user clicks.
		String genArrays = (String) optionValues.get("tuple.genArrays"); //$NON-NLS-1$
		boolean arrays = genArrays != null && genArrays.equals("true"); //$NON-NLS-1$
		for (Iterator iterator = disabledControls.iterator(); iterator.hasNext();) {
			((Control) iterator.next()).setEnabled(!arrays);
		}
	}

	/**
	 * Keeps the option key as the button's data so the shared listener knows which map entry to
	 * update.
	 */
	private Button createOptionCheckbox(Composite parent, Object data, boolean selection) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText((String) optionLabels.get(data));
		button.setData(data);
		button.setSelection(selection);

		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				optionValues.put(((Button) e.getSource()).getData(), Boolean.toString(((Button) e.getSource())
						.getSelection()));
			}
		});
		// Empty label fills the second cell, so once createOptionText sets a two-column grid, each
		// checkbox takes a whole row.
		new Label(parent, SWT.NONE);
		return button;
	}

	private List createOptionText(Composite parent, Object data, String value) {

		List list = new ArrayList();

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		// Replaces the group's layout with a two-column grid on each call. The grid also applies
		// to the checkboxes created earlier in the group.
		parent.setLayout(layout);
		Font font = parent.getFont();
		// Label
		final Label pathLabel = new Label(parent, SWT.NONE);
		pathLabel.setText((String) optionLabels.get(data));
		pathLabel.setLayoutData(new GridData(GridData.BEGINNING));
		pathLabel.setFont(font);

		// Text
		final Text pathText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData pathData = new GridData(GridData.FILL_HORIZONTAL);
		pathText.setData(data);
		pathText.setLayoutData(pathData);
		pathText.setFont(font);
		// value comes straight from the option map, and SWT's Text.setText rejects null, so each
		// of these keys needs a stored value.
		pathText.setText(value);
		pathText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Each edit stores the field's full current text under the option key.
				optionValues.put(((Text) e.getSource()).getData(), ((Text) e.getSource()).getText());
			}
		});
		// Returns the label and the text together so the caller can disable both when arrays are
		// generated.
		list.add(pathLabel);
		list.add(pathText);
		return list;
	}

	private void createSyncGroup(Composite parent) {
		Group group = new Group(parent, SWT.NULL);
		group.setText(Messages.GenerationContextDialog_GRP_SYNC);
		GridData data = new GridData(SWT.FILL, SWT.NONE, true, false);
		data.horizontalSpan = 2;
		group.setLayoutData(data);

		group.setLayout(new GridLayout(3, false));
		group.setFont(parent.getFont());

		syncButton = createCheckButton(group, Messages.GenerationContextDialog_BTN_SYNC);
		data = new GridData(SWT.BEGINNING, SWT.NONE, true, false);
		data.horizontalSpan = 5;
		syncButton.setLayoutData(data);
		syncButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Writes the preference immediately. okPressed reads
				// GenPreferences.isSynchronizingCodes, not this button.
				Activator.getInstance().getPreferenceStore()
						.setValue("synchronized codes when model change", syncButton.getSelection()); //$NON-NLS-1$
			}
		});
		// Setting the selection in code fires no selection event, so this does not rewrite the
		// preference.
		syncButton.setSelection(GenPreferences.isSynchronizingCodes());
	}

	public Button createCheckButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(label);
		GridData gd = new GridData();
		button.setLayoutData(gd);
		button.setFont(parent.getFont());
		SWTFactory.setButtonDimensionHint(button);
		return button;
	}

	public Button createPushButton(Composite parent, String label) {
		return SWTFactory.createPushButton(parent, label, null);
	}

	/**
	 * Opens a single-selection tree of the workspace. On OK with exactly one element, it writes
	 * that element's OS-form full path into the given text field.
	 */
	private void chooseLogFile(Text text) {
		WorkbenchLabelProvider labelProvider = new WorkbenchLabelProvider();
		WorkbenchContentProvider contentProvider = new WorkbenchContentProvider();
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
		dialog.setTitle(Messages.GenerationContextDialog_TIT_FILE_SELECT);
		dialog.setMessage(Messages.GenerationContextDialog_MES_SELECT_LOG);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		dialog.setDoubleClickSelects(true);
		dialog.setHelpAvailable(false);
		dialog.setAllowMultiple(false);
		if (dialog.open() == Window.OK) {
			Object[] selection = dialog.getResult();
			if (selection.length == 1) {
				text.setText(((IFile) selection[0]).getFullPath().toOSString());
			}
		}
	}

	/**
	 * The default-log checkbox starts ticked, with the path field and browse button disabled.
	 * Unticking the box enables both.
	 */
	private void createLogGroup(Composite parent) {

		Group group = new Group(parent, SWT.NULL);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setText(Messages.GenerationContextDialog_GRP_LOG);

		defaultLogButton = createCheckButton(group, Messages.GenerationContextDialog_BTN_DEFT_LOG);
		GridData data = new GridData(SWT.BEGINNING, SWT.NONE, true, false);
		data.horizontalSpan = 5;
		defaultLogButton.setLayoutData(data);

		Composite composite = new Composite(group, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.GenerationContextDialog_TXT_LOG);
		label.setLayoutData(new GridData(GridData.BEGINNING));
		logPathText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		logPathText.setLayoutData(data);
		logPathText.setText(logPath);
		browseButton = createPushButton(composite, Messages.GenerationContextDialog_BTN_BROWSE);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				chooseLogFile(logPathText);
			}
		});
		defaultLogButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean enabled = !defaultLogButton.getSelection();
				logPathText.setEnabled(enabled);
				browseButton.setEnabled(enabled);
			}
		});
		// Setting the selection in code fires no event, so the two setEnabled calls below set the
		// matching starting state by hand.
		defaultLogButton.setSelection(true);
		logPathText.setEnabled(false);
		browseButton.setEnabled(false);
	}

	public GenerationContext getContext() {
		return context;
	}

	@Override
	public void okPressed() {
		// A ticked default uses logPath. Otherwise the text field's content is used, even when it
		// still equals that default.
		context.setOutputPath(defaultLogButton.getSelection() ? logPath : logPathText.getText());
		context.setOptions(optionValues);
		// Reads the flag from preferences, which the sync checkbox has already updated.
		context.setEnabled(GenPreferences.isSynchronizingCodes());
		// The superclass sets the OK return code and closes the dialog.
		super.okPressed();
	}

}
