/*
 * Builds a wizard page that lists the exchange tools supplied by the subclass in a check list. At
 * most one tool stays checked at a time. Checking or selecting a tool shows its description and
 * rebuilds its option controls in a hidden group. Edits to those controls are written into the
 * tool's option setting and re-evaluate whether the page is complete. The page counts as complete
 * only when a tool is checked, every required option text is non-blank, and the read-only name
 * field (filled by the subclass's browse handler) is not empty. createControl must run before any
 * method that touches the widgets, because they are all created there.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.IOptionSetting;
import com.obvelin.uml.dialogs.ToolLabelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for selecting an exchange tool.
 */
public abstract class ExchangeToolWizardPage extends WizardPage {
	/**
	 * User's selection element.
	 */
	private IStructuredSelection selection;
	/**
	 * Main viewer.
	 */
	private CheckboxTableViewer toolViewer;
	/**
	 * Text of tool description.
	 */
	private Text descriptionText;
	/**
	 * Group of hidden controls.
	 */
	private Group hiddenGroup;
	/**
	 * Group of options controls.
	 */
	private Composite settingsComposite;

	/**
	 * Current project.
	 */
	public IProject project;
	/**
	 * Current selection tool.
	 */
	private IExchangeTool selectedTool;
	/**
	 * Scrolled composite which contains the content composite.
	 * 
	 * @see #createControl
	 */
	private ScrolledComposite scrolledComposite;
	/**
	 * Main Group of options.
	 */
	public Group optionsGroup;
	/**
	 * Label of name option.
	 */
	public Label descriptionLabel;
	/**
	 * Text of name option
	 */
	public Text nameText;
	/**
	 * Browse button of name option.
	 */
	public Button actionButton;
	/**
	 * Contents.
	 */
	private Composite contentComposite;
	/**
	 * Required controls.
	 */
	private Collection requiredTexts = new ArrayList();

	/**
	 * This is the constructor
	 * 
	 * @param pageName
	 *            - default wizard page name.
	 * @param selection
	 *            - default selection object.
	 */
	public ExchangeToolWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.selection = selection;
		// The project is resolved from the selection before any control exists. A null selection
		// throws NullPointerException here.
		project = findProject();
		// The page starts incomplete until createControl evaluates the real data.
		setPageComplete(false);
	}

	/**
	 * Finds the project of the first selected resource or Java element.
	 */
	public IProject findProject() {
		Object selectedElement[] = selection.toArray();
		// Only the first element of a supported kind decides the project. For example, a selection
		// of an unsupported element followed by a file yields the file's project. If no element
		// qualifies, the result is null.
		for (int i = 0; i < selectedElement.length; i++) {
			if (selectedElement[i] instanceof IResource) {
				return ((IResource) selectedElement[i]).getProject();
			} else if (selectedElement[i] instanceof IJavaProject) {
				return ((IJavaProject) selectedElement[i]).getProject();
			} else if (selectedElement[i] instanceof IJavaElement) {
				return ((IJavaElement) selectedElement[i]).getJavaProject().getProject();
			}
		}
		return null;
	}

	/**
	 * Returns whether this page's complete state is currently valid.
	 * 
	 * @return <code>true</code> if this page is complete, and <code>false</code> if incomplete
	 */
	public boolean isPageComplete() {
		// Combines the flag set by setPageComplete with the state of the controls; the page also
		// stays incomplete while no file name is entered.
		return super.isPageComplete() && !nameText.getText().equals("") && isDataComplete();
	}

	/**
	 * Returns whether the data in the page is complete.
	 * 
	 * @return <code>true</code> if this data is complete, and <code>false</code> if incomplete
	 */
	public boolean isDataComplete() {
		// Each required text must still exist and hold more than whitespace. For example, a field
		// containing "  " makes the data incomplete, whatever is checked.
		for (Iterator it = requiredTexts.iterator(); it.hasNext();) {
			Text nxtText = (Text) it.next();
			if (nxtText.isDisposed() || nxtText.getText().trim().equals(""))
				return false;
		}
		// A tool must also be checked. With an empty tool list the page can never be complete.
		if (toolViewer.getCheckedElements().length > 0)
			return true;
		return false;
	}

	/**
	 * Returns the available tools.
	 * 
	 * @return the exchange tools
	 */
	public abstract IExchangeTool[] getTools();

	/**
	 * Creates the dialog creation.
	 */
	public void createControl(Composite parent) {
		scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		contentComposite = new Composite(scrolledComposite, SWT.NONE);
		GridLayout dataAreaLayout = new GridLayout();
		dataAreaLayout.numColumns = 1;
		contentComposite.setLayout(dataAreaLayout);
		contentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		scrolledComposite.setContent(contentComposite);
		// The minimum size computed here comes before any children exist. The resize listener
		// below recomputes it once the content is laid out.
		scrolledComposite.setMinSize(scrolledComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		contentComposite.addControlListener(new ControlListener() {
			public void controlMoved(ControlEvent e) {
			}

			public void controlResized(ControlEvent e) {
				updateScrollSize();
			}
		});

		Group toolsGroup = new Group(contentComposite, SWT.NONE);
		GridLayout toolsLayout = new GridLayout();
		toolsLayout.numColumns = 2;
		toolsGroup.setLayout(toolsLayout);
		toolsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		toolsGroup.setText(Messages.getMessage(1300));
		// The page is registered as the check listener through the static dispatcher, which
		// forwards to the private final handler.
		toolViewer = CheckboxTableViewer.newCheckList(toolsGroup, SWT.BORDER | SWT.CHECK);
		toolViewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object input) {
				// The input is the tools array from getTools. Any other input is shown as a single
				// element.
				if (input instanceof Object[]) {
					return (Object[]) input;
				}
				return new Object[] { input };
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		toolViewer.setLabelProvider(ToolLabelProvider.INSTANCE);
		IExchangeTool[] tools = getTools();
		// initializeSelection casts the input back to IExchangeTool[], so the input must stay an
		// array of that type.
		toolViewer.setInput(tools);
		toolViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleSelectionChanged(event);
			}
		});

		toolViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				dispatchCheckStateChanged(ExchangeToolWizardPage.this, event);
			}
		});
		toolViewer.getTable().setLayoutData(new GridData());
		descriptionText = new Text(toolsGroup, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		GridData descriptionData = new GridData(GridData.FILL_BOTH);
		descriptionData.verticalAlignment = GridData.BEGINNING;
		descriptionText.setLayoutData(descriptionData);
		// Option controls are built into this group later. It stays invisible and minimal until a
		// tool is checked and enabled.
		hiddenGroup = new Group(contentComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		hiddenGroup.setLayout(layout);
		hiddenGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hiddenGroup.setText(Messages.getMessage(1301));
		hiddenGroup.setVisible(false);
		hiddenGroup.setSize(1, 1);
		settingsComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout scLayout = new GridLayout();
		scLayout.numColumns = 1;
		settingsComposite.setLayout(scLayout);
		settingsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The shared name/browse panel is added last, so it sits below the tool and option areas.
		createOptionsPanel(contentComposite);
		setControl(contentComposite);
		// Preselection runs after every widget it touches exists. The completeness check follows
		// so that the page state reflects the preselected tool.
		initializeSelection();
		setPageComplete(isDataComplete());
	}

	/**
	 * All tools have similar options panels( saving dir edit text and Browser button). Factor them
	 * out.
	 * 
	 * @param parent
	 */
	public void createOptionsPanel(Composite parent) {
		optionsGroup = new Group(parent, SWT.NONE);
		optionsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		// Three columns hold the prompt label, the read-only name text and the browse button in
		// one row.
		layout.numColumns = 3;
		optionsGroup.setLayout(layout);
		descriptionLabel = new Label(optionsGroup, SWT.NONE);
		descriptionLabel.setText(Messages.getMessage(1316));
		// The text is read-only, so its value comes only from handleBrowse in the subclass.
		nameText = new Text(optionsGroup, SWT.BORDER | SWT.READ_ONLY);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		actionButton = new Button(optionsGroup, SWT.NONE);
		actionButton.setText(Messages.getMessage(1317));
		actionButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowse(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
	}

	/**
	 * Handles the selection.
	 * 
	 * @param e
	 */
	public abstract void handleBrowse(SelectionEvent e);

	/**
	 * Update the selection.
	 * 
	 * @param tool
	 */
	public void updateToolSelection(IExchangeTool tool) {
		// The browse button follows the tool's enabled state. Every other checked tool is
		// unchecked. For example, with A and B checked and tool B, A ends up unchecked.
		actionButton.setEnabled(tool.isEnable());
		Object[] checked = getToolViewer().getCheckedElements();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i] != tool)
				getToolViewer().setChecked(checked[i], false);
		}
	}

	/**
	 * Update button.
	 */
	public void updateButtonState() {
		// This only ever disables the button, and only when nothing is checked. Enabling happens
		// in updateToolSelection.
		if (getToolViewer().getCheckedElements().length == 0) {
			actionButton.setEnabled(false);
		}
	}

	/**
	 * Initialize the selction.
	 */
	public void initializeSelection() {
		IExchangeTool[] tools = (IExchangeTool[]) toolViewer.getInput();
		if (tools.length > 0) {
			// selectedTool is assigned before setSelection. If the viewer reports the change,
			// handleSelectionChanged sees the same tool and returns early, so the option controls
			// are built once, by the call below.
			selectedTool = tools[0];
			toolViewer.setSelection(new StructuredSelection(selectedTool));
			toolViewer.setChecked(selectedTool, true);
			descriptionText.setText(selectedTool.getDescription());
			buildOptionsControls();
			updateToolSelection(getSelectedTool());
		} else {
			// With no tools the browse button is disabled.
			updateButtonState();
		}
	}

	/**
	 * @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Validation runs every time the page is shown, so an empty name is reported on entry.
			validatePage();
		}
	}

	/**
	 * Reports an error while the name value is empty.
	 */
	public void validatePage() {
		if (nameText.getText().equals("")) {
			// The error names the prompt label's text in quotes.
			String promptName = "\"" + descriptionLabel.getText() + "\"";
			setErrorMessage(Messages.getFormattedMessage(1321,
					promptName));
			setPageComplete(false);
		} else {
			setErrorMessage(null);
			setPageComplete(isDataComplete());
		}
	}

	/**
	 * Update scroll bar.
	 */
	public void updateScrollSize() {
		Point minSize = contentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		scrolledComposite.setMinSize(minSize);
	}

	/**
	 * Handles check state.
	 * 
	 * @param event
	 */
	private final void handleCheckStateChanged(CheckStateChangedEvent event) {
		// Checking a tool selects it and clears the other checks. Unchecking clears the selection
		// and disables browsing if nothing is left checked.
		IExchangeTool tool = (IExchangeTool) event.getElement();
		if (event.getChecked()) {
			toolViewer.setSelection(new StructuredSelection(tool));
			updateToolSelection(tool);
		} else {
			toolViewer.setSelection(null);
			updateButtonState();
		}
		setPageComplete(isDataComplete());
	}

	/**
	 * Handles selection changing.
	 * 
	 * @param event
	 */
	public void handleSelectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		// A selection that is not structured, or that repeats the current tool, leaves the option
		// controls untouched.
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}

		IExchangeTool tool = (IExchangeTool) ((IStructuredSelection) selection).getFirstElement();
		if (tool == selectedTool) {
			return;
		}

		// The previous tool's option widgets are disposed before anything else is shown.
		clearOptionsControls();
		String descText = (tool == null) ? "" : tool.getDescription(); //$NON-NLS-1$
		descriptionText.setText(descText);
		// Options are built only for a checked tool. A checked tool that is not enabled is removed
		// from the list, and no tool stays selected.
		if (toolViewer.getChecked(tool)) {
			selectedTool = tool;
			if (selectedTool.isEnable()) {
				buildOptionsControls();
				descriptionText.setText(selectedTool.getDescription());
			} else {
				toolViewer.remove(selectedTool);
				selectedTool = null;
			}
		} else {
			selectedTool = null;
		}
		// Packing and laying out the parent makes room for option controls of a different size.
		getControl().pack(true);
		getControl().getParent().layout(true);
		setPageComplete(isDataComplete());
	}

	/**
	 * Clear controls.
	 */
	public void clearOptionsControls() {
		// Both containers are hidden and all their children disposed. Any disposed required texts
		// are then dropped by buildOptionsControls before new ones are collected.
		hiddenGroup.setVisible(false);
		Control children[] = hiddenGroup.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
		settingsComposite.setVisible(false);
		Control children1[] = settingsComposite.getChildren();
		for (int i = 0; i < children1.length; i++) {
			children1[i].dispose();
		}
	}

	/**
	 * Build controls.
	 */
	public void buildOptionsControls() {
		// The collection is cleared before the builder refills it, so only the current tool's
		// texts are checked for completeness.
		requiredTexts.clear();
		hiddenGroup.setVisible(true);
		OptionPanelBuilder builder = new OptionPanelBuilder();
		// This relies on selectedTool being non-null. Callers run it only after assigning an
		// existing tool.
		builder.setExchangeTool(selectedTool);
		builder.setBrowseListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				selectOptionValue((OptionEntry) e.widget.getData());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
		builder.setModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// Each text carries its IOption as widget data. The typed value is stored in the
				// selected tool's setting under that option.
				IOptionSetting optionSetting = getSelectedToolOf(ExchangeToolWizardPage.this)
						.getSetting();
				Text text = (Text) event.widget;
				IOption key = (IOption) event.widget.getData();
				String value = text.getText();
				if (value == null) {
					value = ""; //$NON-NLS-1$
				}
				optionSetting.setOptionValue(key, value);
				// An empty option value marks the page incomplete and names the option in the
				// error message.
				if (value.equals("")) {
					setMessage(Messages.getFormattedMessage(1321,
							key.getName()), ERROR);
					setPageComplete(false);
				} else {
					setMessage(null);
					setPageComplete(isDataComplete());
				}
			}
		});
		builder.setTextFields(requiredTexts);
		builder.createOptionControls(hiddenGroup);
		settingsComposite.setVisible(true);
	}

	/**
	 * Selects a value, and set it to the option.
	 * 
	 * @param optionEntry
	 */
	public void selectOptionValue(OptionEntry optionEntry) {
		IExchangeTool tool = getSelectedTool();
		if (tool == null) {
			return;
		}

		IOptionSetting optionSetting = tool.getSetting();
		// The option's value finder picks the value. A null result (for example, a cancelled
		// choice) leaves both the text and the setting unchanged.
		Object toBeSelect = optionSetting.getValueFinder(optionEntry.getOption()).selectValue();
		if (toBeSelect != null) {
			optionEntry.getText().setText(toBeSelect.toString());
			// The option is set after the text. If the text's modify listener first stores the
			// string form, the selected object still ends up as the stored value.
			optionSetting.setOptionValue(optionEntry.getOption(), toBeSelect);
		}
	}

	/**
	 * Gets all check tools.
	 * 
	 * @return IExchangeTool[]
	 */
	public IExchangeTool[] getCheckedTools() {
		Object[] objs = toolViewer.getCheckedElements();
		IExchangeTool[] tools = new IExchangeTool[objs.length];
		// The checked elements come from the tools input. Copying them into a typed array avoids
		// casting each element.
		System.arraycopy(objs, 0, tools, 0, objs.length);
		return tools;
	}

	/**
	 * Gets the selection tool.
	 * 
	 * @return IExchangeTool
	 */
	public IExchangeTool getSelectedTool() {
		return selectedTool;
	}

	/**
	 * Gets the tool viewer.
	 * 
	 * @return CheckboxTableViewer
	 */
	public CheckboxTableViewer getToolViewer() {
		return toolViewer;
	}

	/**
	 * Gets the selection object.
	 * 
	 * @return IStructuredSelection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Gets the value of <code>nameText</code>.
	 * 
	 * @return nameText.getText()
	 */
	public String getNameValue() {
		return nameText.getText();
	}

	/**
	 * Dispatches check state changing.
	 * 
	 * @param page
	 * @param event
	 */
	public static void dispatchCheckStateChanged(ExchangeToolWizardPage page,
			CheckStateChangedEvent event) {
		// Gives anonymous listeners access to the private final handler.
		page.handleCheckStateChanged(event);
	}

	/**
	 * Gets the selection tool.
	 * 
	 * @param page
	 * @return IExchangeTool
	 */
	public static IExchangeTool getSelectedToolOf(ExchangeToolWizardPage page) {
		// Reads the field directly, so the result is null when no tool is selected.
		return page.selectedTool;
	}
}
