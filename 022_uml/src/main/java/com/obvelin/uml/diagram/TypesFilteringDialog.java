/*
 * Dialog for choosing file types. The workbench's extension-only editor mappings appear as a
 * checkbox list, and more extensions can be typed into a text field. createDialogArea builds the
 * list, the select and deselect buttons and the text field, loads the mappings, then checks those
 * matching the incoming filter types and writes the unmatched ones into the text field. On OK, the
 * checked extensions and the parsed text tokens become the dialog result. Calling
 * setInitialExtensions beforehand replaces the list with registry mappings whose extensions are in
 * a given set.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorMapping;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FileEditorMappingContentProvider;
import org.eclipse.ui.dialogs.FileEditorMappingLabelProvider;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.WorkbenchMessages;

public class TypesFilteringDialog extends SelectionDialog {
	/**
	 * Preferred table height and width, in pixels, for the checkbox list.
	 */
	private static final int HEIGHT_HINT = 250;
	private static final int WIDTH_HINT = 300;

	private static final String DELIMITER = WorkbenchMessages.TypesFiltering_typeDelimiter;

	/**
	 * Label text shown before the free-text field. The constructors taking a change string replace
	 * it, which only takes effect if done before createDialogArea.
	 */
	private String otherExtensions = WorkbenchMessages.TypesFiltering_otherExtensions;

	/**
	 * Extensions or mapping labels to pre-select; null or empty skips the matching step.
	 */
	public Collection filterTypes;

	/**
	 * Cached mapping list shown in the viewer; null until getDefaultMappings or
	 * setInitialExtensions fills it.
	 */
	public IFileEditorMapping[] allMappings;

	public CheckboxTableViewer typesViewer;

	public Button extensionButton;

	public Text filterText;

	public TypesFilteringDialog(Shell parentShell, Collection typesToFilter) {
		super(parentShell);
		setTitle(WorkbenchMessages.TypesFiltering_title);
		this.filterTypes = typesToFilter;
		setMessage(WorkbenchMessages.TypesFiltering_message);
	}

	public TypesFilteringDialog(Shell parentShell, Collection typesToFilter,
			Collection initialExtensions) {
		super(parentShell);
		setTitle(WorkbenchMessages.TypesFiltering_title);
		this.filterTypes = typesToFilter;
		setMessage(WorkbenchMessages.TypesFiltering_message);
		setInitialExtensions(initialExtensions);
	}

	/**
	 * Chains to the two-argument constructor, then replaces the label text of the free-text field.
	 */
	public TypesFilteringDialog(Shell parentShell, Collection typesToFilter,
			String change) {
		this(parentShell, typesToFilter);
		otherExtensions = change;
	}

	public TypesFilteringDialog(Shell parentShell, Collection typesToFilter,
			String change, Collection initialExtensions) {
		this(parentShell, typesToFilter);
		otherExtensions = change;
		setInitialExtensions(initialExtensions);
	}

	private void createSelectionButtons(Composite composite) {
		Composite buttonComposite = new Composite(composite, SWT.RIGHT);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		buttonComposite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END
				| GridData.GRAB_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		buttonComposite.setLayoutData(data);

		Button selectButton = createButton(buttonComposite,
				IDialogConstants.SELECT_ALL_ID,
				WorkbenchMessages.WizardTransferPage_selectAll, false);

		selectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				typesViewer.setAllChecked(true);
			}
		});

		Button deselectButton = createButton(buttonComposite,
				IDialogConstants.DESELECT_ALL_ID,
				WorkbenchMessages.WizardTransferPage_deselectAll, false);

		deselectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				typesViewer.setAllChecked(false);
			}
		});

	}

	/**
	 * Splits the text field on DELIMITER and trims each token. Each non-blank token is added
	 * without its leading *. or . prefix: tokens *.java, .txt and xml add java, txt and xml.
	 */
	private void parseFilterText(List fileExtensions) {
		StringTokenizer tokenizer = new StringTokenizer(filterText.getText(),
				DELIMITER);
		while (tokenizer.hasMoreTokens()) {
			String next = tokenizer.nextToken().trim();
			if (!next.equals("")) //$NON-NLS-1$
			{
				if (next.startsWith("*.")) //$NON-NLS-1$
				{
					fileExtensions.add(next.substring(2));
				} else if (next.startsWith(".")) //$NON-NLS-1$
				{
					fileExtensions.add(next.substring(1));
				} else {
					fileExtensions.add(next);
				}
			}
		}
	}

	/**
	 * A filter is matched by a mapping's extension first, then by its label. Matched filters are
	 * checked in the viewer and left out of the text field; the rest are joined with commas. For
	 * example, filters java and foo with a java mapping check that row and set the text to foo.
	 */
	private void checkMatchingEditors() {
		IFileEditorMapping[] types = getDefaultMappings();
		ArrayList matchedTypes = new ArrayList();
		for (int i = 0; i < types.length; i++) {
			IFileEditorMapping mapping = types[i];
			if (filterTypes.contains(mapping.getExtension())) {
				typesViewer.setChecked(mapping, true);
				matchedTypes.add(mapping.getExtension());
			} else if (filterTypes.contains(mapping.getLabel())) {
				typesViewer.setChecked(mapping, true);
				matchedTypes.add(mapping.getLabel());
			}
		}
		Iterator iter = filterTypes.iterator();
		StringBuffer buffer = new StringBuffer();
		while (iter.hasNext()) {
			String filter = (String) iter.next();
			if (!matchedTypes.contains(filter)) {
				buffer.append(filter);
				if (iter.hasNext()) {
					buffer.append(',');
				}
			}
		}
		filterText.setText(buffer.toString());
	}

	@Override
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Attaches the workbench help context for type filtering to the dialog shell.
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(newShell, "org.eclipse.ui.type_filtering_dialog_context"); //$NON-NLS-1$

	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite dialogComposite = (Composite) super.createDialogArea(parent);
		createMessageArea(dialogComposite);
		typesViewer = CheckboxTableViewer.newCheckList(dialogComposite,
				SWT.BORDER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		data.heightHint = HEIGHT_HINT;
		data.widthHint = WIDTH_HINT;
		typesViewer.getTable().setLayoutData(data);
		typesViewer.getTable().setFont(parent.getFont());

		typesViewer
				.setLabelProvider(FileEditorMappingLabelProvider.INSTANCE);

		typesViewer
				.setContentProvider(FileEditorMappingContentProvider.INSTANCE);

		// Buttons and the text field must exist before checkMatchingEditors runs, and the input
		// must be set before rows can be checked, so this order is needed.
		createSelectionButtons(dialogComposite);
		createFilterTextArea(dialogComposite);
		refreshViewerInput();
		if (filterTypes != null && !filterTypes.isEmpty()) {
			checkMatchingEditors();
		}

		return dialogComposite;
	}

	private void createFilterTextArea(Composite composite) {
		Font font = composite.getFont();

		Composite textComposite = new Composite(composite, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		textComposite.setLayout(layout);
		textComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));

		Label otherExtensionsLabel = new Label(textComposite, SWT.NONE);
		otherExtensionsLabel.setFont(font);
		otherExtensionsLabel.setText(otherExtensions);

		filterText = new Text(textComposite, SWT.SINGLE | SWT.BORDER);
		filterText.setFont(font);
		GridData filterTextData = new GridData(GridData.FILL_HORIZONTAL);
		filterText.setLayoutData(filterTextData);
	}

	/**
	 * Scans the editor registry once and keeps the mappings whose name part is the wildcard, the
	 * ones registered as *.ext. Later calls return the cached array, including one set earlier by
	 * setInitialExtensions.
	 */
	private IFileEditorMapping[] getDefaultMappings() {
		if (allMappings == null) {
			List mappings = new ArrayList();
			IEditorRegistry registry = PlatformUI.getWorkbench()
					.getEditorRegistry();
			IFileEditorMapping[] types = registry.getFileEditorMappings();

			for (int i = 0; i < types.length; i++) {
				if (types[i].getName().equals("*"))//$NON-NLS-1$
				{
					mappings.add(types[i]);
				}
			}
			allMappings = new IFileEditorMapping[mappings.size()];
			mappings.toArray(allMappings);
		}
		return allMappings;
	}

	private void refreshViewerInput() {
		typesViewer
				.setInput(getDefaultMappings());
	}

	@Override
	public void okPressed() {

		// The result lists checked mapping extensions in viewer order, then text tokens in typed
		// order. Duplicates between the two are kept, since a list is used.
		IFileEditorMapping[] specialMappings = getDefaultMappings();

		List fileExtensions = new ArrayList();
		for (int i = 0; i < specialMappings.length; i++) {
			IFileEditorMapping mapping = specialMappings[i];
			if (typesViewer.getChecked(mapping)) {
				fileExtensions.add(mapping.getExtension());
			}
		}
		parseFilterText(fileExtensions);

		setResult(fileExtensions);
		super.okPressed();
	}

	public void setInitialExtensions(Collection initialExtensions) {
		// An empty collection leaves allMappings as it was, so the default scan is still used
		// while it is null.
		if (initialExtensions.isEmpty()) {
			return;
		}
		Collection extensionList = new HashSet(initialExtensions);
		List mappings = new ArrayList();
		IEditorRegistry registry = PlatformUI.getWorkbench()
				.getEditorRegistry();
		IFileEditorMapping[] types = registry.getFileEditorMappings();

		for (int i = 0; i < types.length; i++) {
			// Registry extensions are lower-cased before the lookup, so only lower-case entries in
			// the given collection can match; for example, JAVA would match none.
			if (extensionList.contains(types[i].getExtension().toLowerCase())) {
				mappings.add(types[i]);
			}
		}
		// Replaces any cached array, so a later getDefaultMappings returns this subset instead of
		// scanning. Calling this after createDialogArea does not change the rows already shown.
		allMappings = new IFileEditorMapping[mappings.size()];
		mappings.toArray(allMappings);
	}
}
