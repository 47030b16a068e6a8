package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorMapping;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FileEditorMappingContentProvider;
import org.eclipse.ui.dialogs.FileEditorMappingLabelProvider;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.IWorkbenchHelpContextIds;
import org.eclipse.ui.internal.WorkbenchMessages;

/**
 * Lets the user pick file types by checking wildcard editor mappings and by typing further
 * extensions. The result is a list of extension strings.
 */
public class TypesFilteringDialog extends SelectionDialog {

	Button selectionButton;

	Collection types;
	// collection of strings

	CheckboxTableViewer tableViewer;

	/**
	 * The height (vertical) hint for the dialog area.
	 */
	private static final int TABLE_HEIGHT_HINT = 250;

	/**
	 * The width (horizontal) hint for the dialog area.
	 */
	private static final int TABLE_WIDTH_HINT = 300;

	/**
	 * Splits the free-text field into separate type expressions.
	 */
	private static final String TYPE_DELIMITER = WorkbenchMessages.TypesFiltering_typeDelimiter;

	private String otherExtensions = WorkbenchMessages.TypesFiltering_otherExtensions;

	Text filterText;

	/**
	 * Table input cache. It stays null until getWildcardMappings or filterMappings fills it, and
	 * filterMappings takes precedence over the wildcard default.
	 */
	IFileEditorMapping[] editorMappings;

	/**
	 * Create a Type Filtering dialog.
	 * 
	 * @param parentShell
	 *            The shell to parent the dialog on.
	 * @param types
	 *            The types that are currently selected.
	 */
	public TypesFilteringDialog(Shell parentShell, Collection types) {
		super(parentShell);
		setTitle(WorkbenchMessages.TypesFiltering_title);
		this.types = types;
		setMessage(WorkbenchMessages.TypesFiltering_message);
	}

	/**
	 * Create a Type Filtering dialog with mappings filtering. This allows
	 * shorter filter expressions to resolve to more specific file type.
	 * 
	 * @param parentShell
	 *            The shell to parent the dialog on.
	 * @param types
	 *            The types that are currently selected.
	 * @param filteringExpressions
	 *            must be ALL lower case and are used for filtering the file
	 *            type list.
	 */
	public TypesFilteringDialog(Shell parentShell, Collection types,
			Collection filteringExpressions) {
		super(parentShell);
		setTitle(WorkbenchMessages.TypesFiltering_title);
		this.types = types;
		setMessage(WorkbenchMessages.TypesFiltering_message);
		// This runs before the table exists, so the filtered mappings become the table input.
		// filteringExpressions must not be null, and an empty collection keeps the wildcard
		// default.
		filterMappings(filteringExpressions);
	}

	/**
	 * Create a Type Filtering dialog.
	 * 
	 * @param parentShell
	 *            The shell to parent the dialog on.
	 * @param types
	 *            The types that are currently selected.
	 * @param otherExtensions
	 *            String to override the dialog box default
	 * 
	 */
	public TypesFilteringDialog(Shell parentShell, Collection types,
			String otherExtensions) {
		// Chains to the two-argument constructor, then replaces the label shown in front of the
		// filter field.
		this(parentShell, types);
		this.otherExtensions = otherExtensions;
	}

	/**
	 * Create a Type Filtering dialog with mappings filtering. This allows
	 * shorter filter expressions to resolve to more specific file type.
	 * 
	 * @param parentShell
	 *            The shell to parent the dialog on.
	 * @param types
	 *            The types that are currently selected.
	 *            @param filteringExpressions must be lower case and are used
	 *            for filtering the file type list.
	 */
	public TypesFilteringDialog(Shell parentShell, Collection types,
			String otherExtensions, Collection filteringExpressions) {
		this(parentShell, types);
		this.otherExtensions = otherExtensions;
		filterMappings(filteringExpressions);
	}

	/**
	 * Create the select all and deselect all buttons.
	 * 
	 * @param parent
	 *            The composite for the dialog
	 */
	private void createButtons(Composite parent) {
		// create selection buttons table
		Composite buttons = new Composite(parent, SWT.RIGHT);
		GridLayout layout = new GridLayout();
		// Two columns place select all and deselect all side by side.
		layout.numColumns = 2;
		buttons.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END
				| GridData.GRAB_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		parent.setData(data);

		// Passing false means neither button becomes the dialog's default button.
		createButton(buttons, IDialogConstants.SELECT_ALL_ID,
				WorkbenchMessages.WizardTransferPage_selectAll, false)
				.addSelectionListener(new SelectAllListener2(this));
		createButton(buttons, IDialogConstants.DESELECT_ALL_ID,
				WorkbenchMessages.WizardTransferPage_deselectAll, false)
				.addSelectionListener(new DeselectAllListener2(this));
	}

	/**
	 * Tokens are trimmed and blank ones are skipped. "*.java", ".java" and "java" all add "java".
	 * Duplicates are kept.
	 */
	private void parseFilterText(List selected) {
		StringTokenizer st = new StringTokenizer(filterText.getText(),
				TYPE_DELIMITER);
		while (st.hasMoreTokens()) {
			String expression = st.nextToken().trim();
			if (!expression.equals("")) { //$NON-NLS-1$
				if (expression.startsWith("*.")) { //$NON-NLS-1$
					selected.add(expression.substring(2));
				} else if (expression.startsWith(".")) { //$NON-NLS-1$
					selected.add(expression.substring(1));
				} else {
					selected.add(expression);
				}
			}
		}
	}

	/**
	 * Initialize the checkmarks in the dialog.
	 */
	private void initCheckedMappings() {
		// Looks only at the table input, so a type with no listed mapping goes to the text field.
		IFileEditorMapping[] mappings = getWildcardMappings();
		List allFilters = new ArrayList();
		for (int i = 0; i < mappings.length; i++) {
			IFileEditorMapping mapping = mappings[i];
			// A type is matched against the extension first, then against the label. The matched
			// string is recorded so that it stays out of the text field.
			if (types.contains(mapping.getExtension())) {
				tableViewer.setChecked(mapping, true);
				allFilters.add(mapping.getExtension());
			} else if (types.contains(mapping.getLabel())) {
				tableViewer.setChecked(mapping, true);
				allFilters.add(mapping.getLabel());
			}
		}

		// Types that matched no mapping are written to the filter text, separated by commas.
		Iterator iterator = types.iterator();
		StringBuffer buffer = new StringBuffer();
		while (iterator.hasNext()) {
			String filter = (String) iterator.next();
			if (!allFilters.contains(filter)) {
				buffer.append(filter);
				if (iterator.hasNext()) {
					buffer.append(',');
				}
			}
		}
		filterText.setText(buffer.toString());
	}

	/**
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// Attaches the workbench help context for this dialog to the shell.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell,
				IWorkbenchHelpContextIds.TYPE_FILTERING_DIALOG);
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		createMessageArea(composite);
		// table
		tableViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Preferred size of 250 high by 300 wide. FILL_BOTH lets the table grow beyond that.
		data.heightHint = TABLE_HEIGHT_HINT;
		data.widthHint = TABLE_WIDTH_HINT;
		tableViewer.getTable().setLayoutData(data);
		tableViewer.getTable().setFont(parent.getFont());

		tableViewer.setLabelProvider(FileEditorMappingLabelProvider.INSTANCE);
		tableViewer.setContentProvider(FileEditorMappingContentProvider.INSTANCE);

		createButtons(composite);

		// The filter text must exist before initCheckedMappings runs, because that method writes
		// the unmatched types into it.
		createFilterText(composite);
		// Input must be set before any checking, since setChecked only affects elements already in
		// the table.
		initTableInput();
		// A null or empty types collection leaves every row unchecked and the text field blank.
		if (types != null && !types.isEmpty()) {
			initCheckedMappings();
		}
		return composite;
	}

	private void createFilterText(Composite parent) {
		Font font = parent.getFont();

		Composite filterComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		filterComposite.setLayout(layout);
		filterComposite.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		Label filterLabel = new Label(filterComposite, SWT.NONE);
		filterLabel.setFont(font);
		filterLabel.setText(otherExtensions);

		// new-filter text field
		filterText = new Text(filterComposite, SWT.SINGLE | SWT.BORDER);
		filterText.setFont(font);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		filterText.setLayoutData(data);
	}

	/**
	 * Return the mappings that may be used for filtering.
	 * 
	 * @return the cached mappings, by default those with the wildcard name
	 */
	private IFileEditorMapping[] getWildcardMappings() {
		// Built once from the registry, keeping only mappings named "*". Later calls return the
		// same array.
		if (editorMappings == null) {
			List list = new ArrayList();
			IFileEditorMapping[] mappings = PlatformUI.getWorkbench()
					.getEditorRegistry().getFileEditorMappings();
			for (int i = 0; i < mappings.length; i++) {
				if (mappings[i].getName().equals("*")) { //$NON-NLS-1$
					list.add(mappings[i]);
				}
			}
			editorMappings = new IFileEditorMapping[list.size()];
			list.toArray(editorMappings);
		}
		return editorMappings;
	}

	/**
	 * Initialize the table.
	 */
	private void initTableInput() {
		tableViewer.setInput(getWildcardMappings());
	}

	/**
	 * The user pressed the ok button, return the result.
	 */
	protected void okPressed() {
		// The result lists the extensions of checked mappings first, then the parsed free-text
		// types.
		IFileEditorMapping[] mappings = getWildcardMappings();
		List selected = new ArrayList();
		for (int i = 0; i < mappings.length; i++) {
			IFileEditorMapping mapping = mappings[i];
			if (tableViewer.getChecked(mapping)) {
				selected.add(mapping.getExtension());
			}
		}
		parseFilterText(selected);
		setResult(selected);
		// The result is stored before super.okPressed closes the dialog.
		super.okPressed();
	}

	/**
	 * Create the mappings that match the filtering.
	 * 
	 * @param filteringTypes
	 *            This must be lower case.
	 */
	protected void filterMappings(Collection filteringTypes) {
		// Returns without touching editorMappings, so the wildcard default still applies.
		if (filteringTypes.isEmpty()) {
			return;
		}
		Set filteringTypeSet = new HashSet(filteringTypes);
		List filtered = new ArrayList();
		IFileEditorMapping[] mappings = PlatformUI.getWorkbench()
				.getEditorRegistry().getFileEditorMappings();
		for (int i = 0; i < mappings.length; i++) {
			// Only the extensions are lower-cased, not the filter entries. For example, filter
			// "java" matches extension "JAVA", but filter "JAVA" matches nothing.
			if (filteringTypeSet.contains(mappings[i].getExtension()
					.toLowerCase())) {
				filtered.add(mappings[i]);
			}
		}
		// Replaces any cached mappings. A filter that matches nothing yields an empty table.
		editorMappings = new IFileEditorMapping[filtered.size()];
		filtered.toArray(editorMappings);
	}
}
