/*
 * Edits a set of descriptive properties (name, enabled flag, short name, alias, path, notes, a
 * free-form description and a list of text pages) in a resizable tabbed dialog. Callers pass
 * values through the setters before opening. createDialogArea builds the fields, notes, page and
 * description tabs from those values, so setter calls made after that never reach the widgets. OK
 * starts disabled, and any edit enables it unless the dialog is read-only. okPressed then copies
 * every widget back into the fields, where the getters read them after the dialog closes. Page
 * editors are kept in pageTexts, with an empty tab at the end that NewPageListener extends as it
 * fills.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DescriptionPropertiesDialog extends StatusTitleDialog {

	private StyledText descriptionText;

	/**
	 * Page editors in tab order. Package-visible because NewPageListener reads the last entry and
	 * appends new tabs here.
	 */
	List pageTexts = new ArrayList();

	private StyledText notesText;

	private StringDialogField nameField;

	private ComboDialogField enabledCombo;

	private StringDialogField aliasField;

	private StringDialogField shortNameField;

	private StringDialogField pathField;

	private String description;

	private String name;

	private boolean enabled;

	/**
	 * Input for createPageTabs. okPressed replaces it with a new list of the trimmed non-empty
	 * pages. It stays null if never set and OK is never pressed.
	 */
	private ArrayList pages;

	private String notes;

	private String alias;

	private String shortName;

	private String path;

	private String title;

	private String message;

	private String caption;

	/**
	 * Must be set before the dialog is created. It makes every input non-editable or disabled, and
	 * it keeps updateButtonState from enabling OK.
	 */
	private boolean readOnly;

	/**
	 * Shared by all five dialog fields on the fields tab.
	 */
	private final IDialogFieldListener fieldListener = new DialogFieldChangeListener2(this);

	/**
	 * Package-visible so NewPageListener can forward page edits to the same OK check.
	 */
	final ModifyListener modifyListener = new TextChangeListener(this);

	/**
	 * Only ever enables OK, and nothing here disables it again. The null check is needed because
	 * the description and notes editors get their saved text after their listener is attached,
	 * which fires this method before the button bar exists.
	 */
	final void updateButtonState() {
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null && !readOnly) {
			ok.setEnabled(true);
		}
	}

	/**
	 * isDiagram only chooses the title string. The message is the same either way, and the shell
	 * caption repeats the title.
	 */
	public DescriptionPropertiesDialog(Shell parentShell, boolean isDiagram) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		if (isDiagram) {
			title = Messages.getString(589);
			message = Messages.getString(626);
			caption = title;
		} else {
			title = Messages.getString(625);
			message = Messages.getString(626);
			caption = title;
		}
	}

	/**
	 * Every tab builder reads the matching fields, so all setters must be called before this runs.
	 */
	@Override protected Control createDialogArea(Composite parent) {
		Composite contents = (Composite) super.createDialogArea(parent);

		setTitle(title);
		setMessage(message);
		getShell().setText(caption);

		final TabFolder tabFolder = new TabFolder(contents, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Tab order follows these calls: fields, notes, the page tabs, then description.
		createFieldsTab(tabFolder);
		createNotesTab(tabFolder);
		createPageTabs(tabFolder);
		createDescriptionTab(tabFolder);

		return contents;
	}

	private void createDescriptionTab(TabFolder tabFolder) {
		Composite containerFrame = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		containerFrame.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		containerFrame.setLayoutData(data);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(Messages.getString(1069));
		tabItem.setControl(containerFrame);
		descriptionText = new StyledText(containerFrame, SWT.MULTI | SWT.BORDER);
		descriptionText.setLayoutData(new GridData(GridData.FILL_BOTH));
		descriptionText.addModifyListener(modifyListener);
		// A null description leaves the editor empty.
		if (description != null) {
			descriptionText.setText(description);
		}
		// Read-only disables the editor entirely, whereas the fields tab only makes its text
		// controls non-editable.
		descriptionText.setEnabled(!readOnly);
	}

	/**
	 * Same layout as the description tab. The notes editor shares modifyListener, so editing notes
	 * also enables OK.
	 */
	private void createNotesTab(TabFolder tabFolder) {
		Composite containerFrame = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		containerFrame.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		containerFrame.setLayoutData(data);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(Messages.getString(1074));
		tabItem.setControl(containerFrame);
		notesText = new StyledText(containerFrame, SWT.MULTI | SWT.BORDER);
		notesText.setLayoutData(new GridData(GridData.FILL_BOTH));
		notesText.addModifyListener(modifyListener);
		if (notes != null) {
			notesText.setText(notes);
		}
		notesText.setEnabled(!readOnly);
	}

	/**
	 * Builds one page tab and returns its editor without registering it. Callers add the result to
	 * pageTexts, and the label is numbered from the list size at call time.
	 */
	final StyledText createPageTab(TabFolder tabFolder, String text) {
		Composite containerFrame = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		containerFrame.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		containerFrame.setLayoutData(data);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		String suffix = ""; //$NON-NLS-1$
		// The number is size + 1 because the new editor is not in the list yet. The first tab
		// (size 0) gets no number, the second (size 1) gets " 2" and the third gets " 3".
		if (pageTexts.size() > 0) {
			suffix = new StringBuilder(" ").append(pageTexts.size() + 1).toString(); //$NON-NLS-1$
		}
		tabItem.setText(Messages.getString(1073) + suffix);
		tabItem.setControl(containerFrame);
		final StyledText pageText = new StyledText(containerFrame, SWT.MULTI | SWT.BORDER);
		pageText.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (text != null) {
			pageText.setText(text);
		}
		// The initial text is set before this listener is attached, so loading saved pages adds no
		// extra tabs.
		pageText.addModifyListener(new NewPageListener(this, tabFolder));
		pageText.setEnabled(!readOnly);
		return pageText;
	}

	/**
	 * Creates one tab per stored page, then one empty tab for new text. With pages null, only the
	 * empty tab is made.
	 */
	private void createPageTabs(TabFolder tabFolder) {
		if (pages != null) {
			for (final Iterator itr = pages.iterator(); itr.hasNext();) {
				StyledText pageText = createPageTab(tabFolder, (String) itr
					.next());
				pageTexts.add(pageText);
			}
		}
		pageTexts.add(createPageTab(tabFolder, null));
	}

	/**
	 * Two-column grid: each doFillIntoGrid call puts a label and its control on one row. Every
	 * input gets the same 50-character width hint and grabs extra horizontal space.
	 */
	private void createFieldsTab(final TabFolder tabFolder) {
		final Composite tabContent = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		tabContent.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		tabContent.setLayoutData(data);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(Messages.getString(1070));
		tabItem.setControl(tabContent);
		int fWidth = new PixelConverter(tabContent)
			.convertWidthInCharsToPixels(50);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(1071));
		if (name != null) {
			nameField.setText(name);
		}
		nameField.doFillIntoGrid(tabContent, 2);
		nameField.getTextControl(tabContent).setEditable(!readOnly);
		nameField.setDialogFieldListener(fieldListener);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(tabContent));
		LayoutUtil.setWidthHint(nameField.getTextControl(tabContent), fWidth);

		enabledCombo = new ComboDialogField(SWT.READ_ONLY | SWT.BORDER);
		enabledCombo.setLabelText(Messages.getString(1072));
		enabledCombo.setItems(new String[] {Boolean.TRUE.toString(), Boolean.FALSE.toString()});
		// The combo offers only "true" and "false", so the current flag selects one of them.
		// okPressed parses it back with Boolean.valueOf.
		enabledCombo.setText(new Boolean(enabled).toString());
		enabledCombo.doFillIntoGrid(tabContent, 2);
		enabledCombo.getComboControl(tabContent).setEnabled(!readOnly);
		enabledCombo.setDialogFieldListener(fieldListener);
		LayoutUtil.setHorizontalGrabbing(enabledCombo
			.getComboControl(tabContent));
		LayoutUtil.setWidthHint(enabledCombo.getComboControl(tabContent),
			fWidth);

		shortNameField = new StringDialogField();
		shortNameField.setLabelText(Messages.getString(1075));
		if (shortName != null) {
			shortNameField.setText(shortName);
		}
		shortNameField.doFillIntoGrid(tabContent, 2);
		shortNameField.getTextControl(tabContent).setEditable(!readOnly);
		shortNameField.setDialogFieldListener(fieldListener);
		LayoutUtil.setHorizontalGrabbing(shortNameField
			.getTextControl(tabContent));
		LayoutUtil.setWidthHint(shortNameField.getTextControl(tabContent), fWidth);

		aliasField = new StringDialogField();
		aliasField.setLabelText(Messages.getString(1076));
		if (alias != null) {
			aliasField.setText(alias);
		}
		aliasField.doFillIntoGrid(tabContent, 2);
		aliasField.getTextControl(tabContent).setEditable(!readOnly);
		aliasField.setDialogFieldListener(fieldListener);
		LayoutUtil.setHorizontalGrabbing(aliasField.getTextControl(tabContent));
		LayoutUtil.setWidthHint(aliasField.getTextControl(tabContent), fWidth);


		pathField = new StringDialogField();
		pathField.setLabelText(Messages.getString(1077));
		if (path != null) {
			pathField.setText(path);
		}
		pathField.doFillIntoGrid(tabContent, 2);
		pathField.getTextControl(tabContent).setEditable(!readOnly);
		pathField.setDialogFieldListener(fieldListener);
		LayoutUtil.setHorizontalGrabbing(pathField.getTextControl(tabContent));
		LayoutUtil.setWidthHint(pathField.getTextControl(tabContent), fWidth);

	}

	/**
	 * OK starts disabled, so an unedited dialog can only be cancelled until updateButtonState sees
	 * a change.
	 */
	@Override protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * Like every getter here, this returns the setter's value until OK is pressed and the widget's
	 * value afterwards. Cancel leaves the fields as they were set.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Reads every widget before super.okPressed closes the dialog and disposes them, so the
	 * getters see the edited values afterwards.
	 */
	@Override protected void okPressed() {
		description = descriptionText.getText();
		name = nameField.getText();
		enabled = Boolean.valueOf(enabledCombo.getText()).booleanValue();
		// A new list replaces the caller's one. Each page is trimmed and blank ones are dropped:
		// editors holding "a ", "" and "  " give ["a"], which also discards the trailing empty
		// tab.
		pages = new ArrayList();
		for (final Iterator itr = pageTexts.iterator(); itr.hasNext();) {
			String pageText = ((StyledText) itr.next()).getText().trim();
			if (!pageText.equals("")) { //$NON-NLS-1$
				pages.add(pageText);
			}
		}
		notes = notesText.getText();
		alias = aliasField.getText();
		shortName = shortNameField.getText();
		path = pathField.getText();
		super.okPressed();
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public ArrayList getPages() {
		return pages;
	}

	public void setPages(ArrayList pages) {
		this.pages = pages;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
