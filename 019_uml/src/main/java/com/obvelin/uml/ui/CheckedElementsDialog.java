/*
 * Runs a check-list picking dialog: a filter field above a FilterableCheckList whose rows are the
 * constructor's elements. On OK it returns a result list built from the checked rows. The layout
 * flags and the size are read only when createListViewer runs, so they must be set before that.
 * create builds the base dialog under a busy cursor and then uses the message label, the filter
 * field and the list viewer directly, so by then all three must have been created. The filter
 * pattern is kept in filterPattern until the widgets exist and in the widgets after that. Checked
 * VersionedEntry rows are matched and returned by name, not as objects.
 */
package com.obvelin.uml.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.WorkbenchMessages;

public abstract class CheckedElementsDialog extends SelectionDialog {
	
    private ILabelProvider labelProvider;
	private IStructuredContentProvider contentProvider;
	private boolean allowMultiple = true;
	private boolean narrowLayout = false;
	private boolean filterable = true;
    private Label messageLabel;
    /**
     * Public so callers can reach the check state through its viewer field. It is null until
     * createListViewer runs, and every method that asserts on it has to wait until then.
     */
    public FilterableCheckList listViewer;
    private Text filterText;
	/**
	 * Holds the pattern only while filterText is null; after that, setFilterPattern writes into
	 * the text field instead.
	 */
	private String filterPattern = null;
	/**
	 * List size in characters, turned into pixels from the dialog font in createListViewer; it
	 * stays 60 by 18 unless setSizeInChars changes it first.
	 */
	private int widthInChars = 60;
	private int heightInChars = 18;  
	private Object[] elements;
	
	public CheckedElementsDialog(
			Shell parentShell,
			ILabelProvider labelProvider,
			IStructuredContentProvider contentProvider,
			Collection elements,
			Collection initialSelection
	){
		super(parentShell);		
		this.labelProvider = labelProvider;
		this.contentProvider = contentProvider;
		// Kept as an array: createListViewer shows it, selectInitialElements walks it and
		// okPressed hands it to the content provider.
		this.elements = elements.toArray();
		int shellStyle = getShellStyle();
        setInitialSelections (initialSelection.toArray());
		// Adds maximize and resize to the base style, so the user can enlarge the list.
		setShellStyle(shellStyle | SWT.MAX | SWT.RESIZE);
	}
	
    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }


	public boolean isAllowMultiple() {
		return allowMultiple;
	}


	public void setFilterable(boolean filterable) {
		this.filterable = filterable;
	}


	public void setNarrowLayout(boolean b) {
		narrowLayout = b;
	}


	public void setSizeInChars(int i, int j) {
		widthInChars = i;
		heightInChars = j;
	}


	public void setListElements(Object[] elements) {
	    Assert.isNotNull(listViewer);
		listViewer.setItems(elements);
	}


	/**
	 * Before createFilterText runs, the pattern is only stored. Afterwards, setting the text fires
	 * the Modify listener, which passes the pattern on to the list.
	 */
	public void setFilterPattern(String string) {
		if(filterText == null) {
			filterPattern = string;
		} else {
			filterText.setText(string);
		}
	}


	/**
	 * Once the list exists, its own filter text is what counts, since typing changes it without
	 * touching filterPattern.
	 */
	public String getFilterPattern() {
		if(listViewer == null) {
			return filterPattern;
		} else {
			return listViewer.getFilterText();
		}
	}


	public int[] getSelectionIndices() {
	    Assert.isNotNull(listViewer);
	    return listViewer.getSelectionIndices();
	}


	public Object[] getSelectedElements() {
	    Assert.isNotNull(listViewer);
		return listViewer.getSelectedItems();
	}


	/**
	 * Keeps the base label but makes it fill the width without taking extra height. It is
	 * remembered so that disableInput can grey it out.
	 */
	public Label createMessageArea(Composite composite) {
		Label label = super.createMessageArea(composite);
		final GridData gd = new GridData();
		gd.grabExcessVerticalSpace=false;
		gd.grabExcessHorizontalSpace=true;
		gd.horizontalAlignment=GridData.FILL;
		gd.verticalAlignment=GridData.BEGINNING;
		label.setLayoutData(gd);
		messageLabel = label;
		return label;
	}


    /**
     * Clearing the result first means a cancelled dialog never hands back an earlier result.
     */
    public void cancelPressed() {
        setResult(null);
        super.cancelPressed();
    }

    public FilterableCheckList createListViewer(Composite parent) {
		// narrowLayout chooses SWT.MULTI over SWT.SINGLE; vertical scrolling is added in every
		// case.
		int style = SWT.BORDER | SWT.H_SCROLL | (narrowLayout ? SWT.MULTI : SWT.SINGLE);
		FilterableCheckList viewer= new FilterableCheckList(
		        parent, 
				style | SWT.V_SCROLL, 
				labelProvider, 
				contentProvider,
				allowMultiple,
				filterable);
		GridData gd = new GridData();
		gd.widthHint = convertWidthInCharsToPixels(widthInChars);
		gd.heightHint = convertHeightInCharsToPixels(heightInChars);
		gd.grabExcessVerticalSpace=true;
		gd.grabExcessHorizontalSpace=true;
		gd.horizontalAlignment=GridData.FILL;
		gd.verticalAlignment=GridData.FILL;
		viewer.setLayoutData(gd);
		viewer.setFont(parent.getFont());
		// Seeds the list with any pattern set before the widgets existed; null becomes the empty
		// string.
		viewer.setFilterText(filterPattern == null ? "" : filterPattern);
		// Must be assigned before setListElements, whose assertion checks it.
		listViewer = viewer;
		setListElements(elements);
		if (!getInitialElementSelections().isEmpty()) {
		    selectInitialElements();
		}
		return viewer;
	}


	public Text createFilterText(Composite parent) {
		Text text = new Text(parent, SWT.BORDER);
		GridData gd = new GridData();
		gd.grabExcessVerticalSpace=false;
		gd.grabExcessHorizontalSpace=true;
		gd.horizontalAlignment=GridData.FILL;
		gd.verticalAlignment=GridData.BEGINNING;
		text.setLayoutData(gd);
		text.setFont(parent.getFont());
		// Set before the Modify listener is added, so this first text reaches the list only
		// through createListViewer's own seeding.
		text.setText(filterPattern == null ? "" : filterPattern);
		text.addListener(SWT.Modify, new Listener(){
			public void handleEvent(Event event) {
				listViewer.setFilterText(filterText.getText());
			}
		});
		// The down arrow in the filter field moves focus into the list.
		text.addKeyListener(new KeyListener(){

			public void keyPressed(KeyEvent e) {
				if(e.keyCode == SWT.ARROW_DOWN) {
					listViewer.setFocus();
				}
			}

			public void keyReleased(KeyEvent e) {
			}});
		
		filterText = text;
		return text;
	}


	public void createSelectionButtons(Composite composite) {
		Composite buttonComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Starts at zero because each createButton call adds one column, which leaves one column
		// per button.
		layout.numColumns = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(SWT.END, SWT.TOP, true, false));
		Button selectButton = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID, WorkbenchMessages.SelectionDialog_selectLabel, false);
		selectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				listViewer.viewer.setAllChecked(true);
			}
		});
		Button deselectButton = createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID, WorkbenchMessages.SelectionDialog_deselectLabel, false);
		deselectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				listViewer.viewer.setAllChecked(false);
			}
		});
	}


    public int open() {
        super.open();
        return getReturnCode();
    }
    
	private void createContents() {
		super.create();
	}

    public void create() {
        // A null display makes BusyIndicator use the current thread's display while the dialog is
        // built.
        BusyIndicator.showWhile(null, new Runnable(){
	        public void run() {
	            createContents();
				Assert.isNotNull(listViewer);				
	            // An empty list leaves nothing to pick, so the controls are greyed out. Otherwise
	            // the whole filter text is selected so that typing replaces it.
	            if (listViewer.isEmpty()) {
	                disableInput();
	            }else {
	                filterText.selectAll();
	    			filterText.setFocus();
	            }
	        }});
    }

    /**
     * Needs messageLabel, filterText and listViewer to exist. updateOkButton then turns OK off
     * unless some row is checked.
     */
    public void disableInput() {
        messageLabel.setEnabled(false);
        filterText.setEnabled(false);
        listViewer.setEnabled(false);
        updateOkButton();
    }

    /**
     * Only VersionedEntry elements can be checked here. An entry named core is checked when the
     * initial selections contain the string core.
     */
    public void selectInitialElements () {
        for (int i = 0; i < elements.length; i++) {
        	// initial selections hold entry names, not the entries themselves
        	if (elements[i] instanceof VersionedEntry) {
        		if (getInitialElementSelections().contains(((VersionedEntry)elements[i]).getName())) {
        			listViewer.viewer.setChecked(elements[i], true);
        		}
        	}
        }
        for (Iterator iter = getInitialElementSelections().iterator(); iter.hasNext();) {
			Object element = iter.next();
		}
    }

    public Object[] getCheckedElements() {
        return listViewer.viewer.getCheckedElements();
    }

    public void updateOkButton() {
        Button okButton = getOkButton();
        if (null != okButton) {
            // OK stays enabled only while at least one row is checked; if there is no OK button
            // yet, nothing happens.
            okButton.setEnabled(0 != listViewer.viewer.getCheckedElements().length);
        }
    }
    
    public void okPressed () {
        // Collect all the checked elements
        Object[] elements = this.contentProvider.getElements(Arrays.asList(this.elements));
        if (null != elements) {
            ArrayList checkeds = new ArrayList();
            for (int i = 0; i < elements.length; i++) {
                Object e = elements[i];
                if (listViewer.viewer.getChecked(e)) {
                	if (e instanceof VersionedEntry) {
                		// entries are added by their names
                		checkeds.add(((VersionedEntry)e).getName());
                	} else {
                		checkeds.add(e);
                	}
                }
            }
            // The result mixes names and plain objects. Checked entries a and b plus a checked
            // string x give a's name, b's name and x, in provider order.
            setResult(checkeds);
        }
        super.okPressed();
    }
 }
