/*
 * Wizard page where one exchange tool is checked from a table, its description shown and its
 * options edited, with a read-only name field served by a browse button. Package listeners forward
 * table, button, text and resize events back into the page. Checking a tool unchecks the others,
 * and selecting a checked, enabled tool rebuilds the option controls, whose text fields are
 * collected in textFields. Completion needs a non-empty name, non-blank option fields and a
 * checked tool. createControl must run before any handler, since the handlers use the widgets it
 * creates.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IOptionSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for selecting an exchange tool and editing its options.
 */
public abstract class ToolSelectionPage extends WizardPage {

	/**
	 * Workbench selection the wizard was opened with; the project is derived from it.
	 */
	private IStructuredSelection selection;

	private CheckboxTableViewer toolViewer;

	private Text descriptionText;

	private Group optionsGroup;

	private Composite optionsComposite;

	/**
	 * Package-visible so OptionTextListener can reach the current tool's setting. It is null while
	 * no checked, enabled tool is selected.
	 */
	IExchangeTool selectedTool;

	private ScrolledComposite scrolledComposite;

	private Composite pageComposite;

	/**
	 * Option text fields of the current tool, filled by OptionPanel in buildOptions and checked by
	 * isInputValid.
	 */
	private Collection textFields = new ArrayList();

	protected IProject project;

	protected Group settingsGroup;

	protected Label nameLabel;

	protected Text nameText;

	protected Button browseButton;

	public ToolSelectionPage(String name, IStructuredSelection selection) {
		super(name);
		this.selection = selection;
		// findProject runs in the constructor, so the selection passed in must not be null.
		project = findProject();

		// disable finish button until configuration is done.
		setPageComplete(false);
	}

	/**
	 * Scans the selection in order and returns the project of the first resource or Java element.
	 * For example, a String followed by a file in project P gives P. Other kinds are skipped, and
	 * the result is null if nothing qualifies.
	 */
	public IProject findProject() {
		Object[] elements = selection.toArray();

		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof IResource) {
				return ((IResource) elements[i]).getProject();
			}
			if (elements[i] instanceof IJavaProject) {
				return ((IJavaProject) elements[i]).getProject();
			}
			if (elements[i] instanceof IJavaElement) {
				return ((IJavaElement) elements[i]).getJavaProject().getProject();
			}
		}
		return null;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	 */
	@Override
	public boolean isPageComplete() {
		// As validatePage tells: the page stays incomplete while no file is entered.
		return nameText != null && !nameText.getText().equals("") && isInputValid(); //$NON-NLS-1$
	}

	/**
	 * Fails on the first disposed or blank field, where whitespace alone counts as blank. It then
	 * requires at least one checked tool. With no option fields, only the check matters.
	 */
	public boolean isInputValid() {
		// Every option field must be filled and a tool must be checked.
		for (Iterator i = textFields.iterator(); i.hasNext();) {
			Text text = (Text) i.next();
			if (text.isDisposed()) {
				return false;
			}
			if (text.getText().trim().equals("")) { //$NON-NLS-1$
				return false;
			}
		}
		if (getToolViewer().getCheckedElements().length > 0)
			return true;
		else
			return false;
	}

	/**
	 * Answer an array containing the available tools.
	 */
	public abstract IExchangeTool[] getTools();

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The page sits in a scrolled composite that expands to fill the view and scrolls once the
		// view is smaller than the minimum size, which PageResizeListener keeps current.
		scrolledComposite = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		scrolledComposite.setLayoutData(gridData);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);

		pageComposite = new Composite(scrolledComposite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		pageComposite.setLayout(gl);
		pageComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		scrolledComposite.setContent(pageComposite);

		// This minimum is taken before any content exists; updateMinSize replaces it on each
		// resize.
		scrolledComposite.setMinSize(scrolledComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		pageComposite.addControlListener(new PageResizeListener(this));

		Group g = new Group(pageComposite, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 2;
		g.setLayout(gl);
		g.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		g.setText(Messages.getString(1300));

		// The table's input is the array from getTools, and selectFirstTool casts it back to an
		// IExchangeTool array.
		toolViewer = CheckboxTableViewer.newCheckList(g, (SWT.CHECK | SWT.BORDER));
		toolViewer.setContentProvider(new ToolContentProvider(this));
		toolViewer.setLabelProvider(ToolLabelProvider.INSTANCE);

		IExchangeTool[] tools = getTools();
		toolViewer.setInput(tools);

		toolViewer.addSelectionChangedListener(new ToolSelectionListener(this));
		toolViewer.addCheckStateListener(new ToolCheckListener(this));

		Table t = toolViewer.getTable();
		GridData td = new GridData();
		t.setLayoutData(td);

		descriptionText = new Text(g, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		GridData dd = new GridData(GridData.FILL_BOTH);
		dd.verticalAlignment = GridData.BEGINNING;
		descriptionText.setLayoutData(dd);

		optionsGroup = new Group(pageComposite, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 1;
		optionsGroup.setLayout(gl);
		optionsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		optionsGroup.setText(Messages.getString(1301));
		// The options group stays hidden until buildOptions shows it.
		optionsGroup.setVisible(false);
		optionsGroup.setSize(1, 1);

		optionsComposite = new Composite(pageComposite, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 1;
		optionsComposite.setLayout(gl);
		optionsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The name row is created after the option areas, so it appears below them.
		createInputArea(pageComposite);

		setControl(pageComposite);
		// Runs after setControl and after every group is built, because it fills the option areas.
		selectFirstTool();
	}

	/**
	 * Builds a row of label, read-only name text and browse button in a three-column group. The
	 * user cannot type the name directly.
	 */
	protected void createInputArea(Composite parent) {
		settingsGroup = new Group(parent, SWT.NONE);
		settingsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		settingsGroup.setLayout(layout);

		nameLabel = new Label(settingsGroup, SWT.NONE);
		nameLabel.setText(Messages.getString(1316));

		nameText = new Text(settingsGroup, SWT.BORDER | SWT.READ_ONLY);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		browseButton = new Button(settingsGroup, SWT.NONE);
		browseButton.setText(Messages.getString(1317));
		browseButton.addSelectionListener(new BrowseSelectionListener(this));
	}

	/**
	 * Subclasses handle the browse button here; BrowseSelectionListener calls this method.
	 */
	protected abstract void onBrowseSelected(SelectionEvent e);

	/**
	 * Sets browse enablement to the tool's enable flag and unchecks every other tool, so a single
	 * tool stays checked. A null tool changes nothing.
	 */
	protected void updateToolState(IExchangeTool tool) {
		if (tool == null)
			return;
		browseButton.setEnabled(tool.isEnable());

		Object[] checkedTools = getToolViewer().getCheckedElements();
		for (int i = 0; i < checkedTools.length; i++) {
			if (checkedTools[i] != tool) {
				getToolViewer().setChecked(checkedTools[i], false);
			}
		}
	}
	
	/**
	 * Browse is disabled once nothing is checked; this method never re-enables it.
	 */
	protected void updateButtonState() {
		if (getToolViewer().getCheckedElements().length == 0) {
			browseButton.setEnabled(false);
		}
	}

	/**
	 * selectedTool is assigned before setSelection, so the selection event this raises reaches
	 * onSelectionChanged with the same tool and returns at once. Option building is left to the
	 * explicit call. With an empty array, selectedTool stays null and updateToolState does
	 * nothing.
	 */
	protected void selectFirstTool() {
		IExchangeTool[] tools = (IExchangeTool[]) toolViewer.getInput();
		if (tools.length > 0) {
			selectedTool = tools[0];
			toolViewer.setSelection(new StructuredSelection(selectedTool));
			toolViewer.setChecked(selectedTool, true);
			descriptionText.setText(selectedTool.getDescription());
			buildOptions();
		}
		updateToolState(getSelectedTool());
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The error message and completion state are refreshed whenever the page becomes visible.
		if (visible) {
			validatePage();
		}
	}

	/**
	 * An empty name shows an error naming the quoted label and keeps the page incomplete.
	 * Otherwise the error is cleared and completion follows isInputValid.
	 */
	protected void validatePage() {
		if (nameText.getText().equals("")) { //$NON-NLS-1$
			setErrorMessage(Messages.getString(1321, "\"" + nameLabel.getText() + "\""));
			setPageComplete(false);
		} else {
			setErrorMessage(null);
			setPageComplete(isInputValid());
		}
	}

	/**
	 * Uses the content's preferred size, so scrollbars appear once the view is smaller than that.
	 */
	protected void updateMinSize() {
		Point size = pageComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		scrolledComposite.setMinSize(size);
	}

	/**
	 * Checking a tool also selects it, which reaches onSelectionChanged to build its options, and
	 * unchecks the rest. Unchecking clears the selection and may disable browse. Completion is
	 * recomputed either way.
	 */
	final void onCheckStateChanged(CheckStateChangedEvent evt) {
		IExchangeTool tool = (IExchangeTool) evt.getElement();
		if (evt.getChecked()) {
			toolViewer.setSelection(new StructuredSelection(tool));
			updateToolState(tool);
		} else {
			toolViewer.setSelection(null);
			updateButtonState();
		}
		setPageComplete(isPageComplete());
	}

	/**
	 * Ignores non-structured selections and reselection of the current tool. Otherwise it tears
	 * down the old option controls and shows the new tool's description, or an empty one when
	 * nothing is selected.
	 */
	protected void onSelectionChanged(SelectionChangedEvent e) {
		ISelection sel = e.getSelection();
		if (!(sel instanceof IStructuredSelection)) {
			return;
		}
		IExchangeTool tool = (IExchangeTool) ((IStructuredSelection) sel).getFirstElement();
		// Same tool still selected so do nothing
		if (tool == selectedTool) {
			return;
		}
		clearOptions();
		// Must be different tool selected (or none).
		// So retrieve and set its description.
		String desc = (tool == null) ? "" : tool.getDescription(); //$NON-NLS-1$
		descriptionText.setText(desc);

		// Only a checked tool becomes current. Enabled tools get their options built, and disabled
		// ones are removed from the table. An unchecked or empty selection leaves no current tool.
		if (toolViewer.getChecked(tool)) {
			selectedTool = tool;
			if (selectedTool.isEnable()) {
				buildOptions();
				descriptionText.setText(selectedTool.getDescription());
			} else {
				// a disabled tool is taken off the list
				toolViewer.remove(selectedTool);
				selectedTool = null;
			}
		} else {
			selectedTool = null;
		}

		// Packs the page and relays out its parent so the rebuilt option controls get room.
		getControl().pack(true);
		getControl().getParent().layout(true);
		setPageComplete(isPageComplete());

	}

	/**
	 * Hides both option areas and disposes their children. textFields is not touched here, so its
	 * disposed fields keep isInputValid false until buildOptions clears the list.
	 */
	protected void clearOptions() {
		optionsGroup.setVisible(false);
		Control[] children = optionsGroup.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
		optionsComposite.setVisible(false);
		Control[] composites = optionsComposite.getChildren();
		for (int i = 0; i < composites.length; i++) {
			composites[i].dispose();
		}
	}

	protected void buildOptions() {
		// Clearing first means the list holds only the fields OptionPanel creates for the current
		// tool.
		textFields.clear();
		optionsGroup.setVisible(true);
		OptionPanel panel = new OptionPanel();
		panel.setExchangeTool(selectedTool);
		panel.setBrowseListener(new OptionButtonListener(this));
		panel.setModifyListener(new OptionTextListener(this));
		panel.setTextFields(textFields);
		panel.createControl(optionsGroup);
		optionsComposite.setVisible(true);
	}

	/**
	 * Asks the setting's value finder to pick a value for the bound option. A null answer leaves
	 * both text and setting unchanged. Otherwise the text shows value.toString() and the setting
	 * receives the value object itself.
	 */
	protected void updateOptionValue(OptionTextBinding binding) {
		IExchangeTool tool = getSelectedTool();
		if (tool == null) {
			return;
		}
		IOptionSetting setting = tool.getSetting();
		Object value = setting.getValueFinder(binding.getOption()).selectValue();
		if (value != null) {
			binding.getText().setText(value.toString());
			setting.setOptionValue(binding.getOption(), value);
		}
	}

	/**
	 * Copies the viewer's checked elements into a typed array; every element must be an
	 * IExchangeTool, or arraycopy throws ArrayStoreException.
	 */
	public IExchangeTool[] getCheckedTools() {
		Object[] result = toolViewer.getCheckedElements();
		IExchangeTool[] checkedTools = new IExchangeTool[result.length];
		System.arraycopy(result, 0, checkedTools, 0, result.length);
		return checkedTools;
	}

	public IExchangeTool getSelectedTool() {
		return selectedTool;
	}

	public CheckboxTableViewer getToolViewer() {
		return toolViewer;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Requires createControl to have run, since nameText is created there.
	 */
	public String getEnteredName() {
		return nameText.getText();
	}

}
