/*
 * Provides the shared frame for the dialog's option groups: a titled box with five check boxes,
 * plus up to six more that subclasses may add. The constructor builds the box, then calls
 * createButtons, refreshState and addListeners in that order. Subclasses override the first two to
 * add buttons and load them from the dialog's fromModel, and implement applySelection to write
 * them back. One listener makes every click in the group run applySelection.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class OptionsGroup extends Composite {

    public Button toggleOne;

    public Button toggleThree;

    public Button toggleTwo;

    public Button toggleFour;

    public Button toggleFive;
    
    /**
     * toggleSix through toggleEleven stay null unless a subclass's createButtons creates them,
     * which is why addListeners and refreshState test them for null.
     */
    public Button toggleSix;

    public Button toggleSeven;
    
    public Button toggleEight;
    
    public Button toggleNine;

    public Button toggleTen;

    public Button toggleEleven;

    /**
     * Set by subclass refreshState from the model; subclasses read clicks into same-named locals,
     * so these fields are not updated by applySelection.
     */
    public boolean selectedOne;

    public boolean selectedTwo;

    public boolean selectedThree;

    public boolean selectedFour;

    public boolean selectedFive;

    /**
     * The dialog whose fromModel every group reads in refreshState and writes in applySelection,
     * and whose isValid() controls enablement.
     */
    public final DiagramOptionsDialog owner;

    /**
     * Constructs a new instance of this class given its parent
     * and sets the styles for the widget.
     *
     * @param parent a widget which will be the parent of the new instance (cannot be null)
     * @param layoutData the layout data for widget
     * @param title the title to place on the Group
     */
    public OptionsGroup(DiagramOptionsDialog _owner, Composite parent, GridData layoutData, String title) {
        // Runs while the subclass is still being constructed, so the overridden createButtons and
        // refreshState execute before any subclass field initializers, and subclasses must not
        // rely on their own initialized fields there.
        super(parent, SWT.NONE);
        this.owner = _owner;
        this.setLayoutData(layoutData);
        this.setLayout(new GridLayout());
        Composite parentComposite = new Group(this, SWT.NONE);
        GridData dialogAreaLayoutData = new GridData(GridData.FILL_BOTH);
        parentComposite.setLayoutData(dialogAreaLayoutData);
        ((Group) parentComposite).setText(title);
        RowLayout layout = new RowLayout(SWT.VERTICAL);
        layout.marginLeft = 5;
        layout.marginRight = 5;
        layout.marginTop = 5;
        layout.marginBottom = 5;
        parentComposite.setLayout(layout);
        // Buttons must exist before refreshState sets them and before addListeners attaches to
        // them. Overrides of createButtons must call super, or the five base buttons stay null and
        // these calls throw NullPointerException.
        createButtons(parentComposite);
        refreshState();
        addListeners();
    }

    public abstract void applySelection();

    private void addListeners() {
        // A single listener is shared by every button, so any click reruns the whole
        // applySelection and rewrites all of the group's flags, not only the one toggled.
        SelectionListener listener = new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                applySelection();
            }
        };
        toggleOne.addSelectionListener(listener);
        toggleTwo.addSelectionListener(listener);
        toggleThree.addSelectionListener(listener);
        toggleFour.addSelectionListener(listener);
        toggleFive.addSelectionListener(listener);
        if (toggleTen != null) {
            toggleTen.addSelectionListener(listener);
        }
        if (toggleEleven != null) {
            toggleEleven.addSelectionListener(listener);
        }

        if (toggleSix != null) {
            toggleSix.addSelectionListener(listener);
        }
        if (toggleSeven != null) {
            toggleSeven.addSelectionListener(listener);
        }
        if (toggleEight != null) {
            toggleEight.addSelectionListener(listener);
        }
        if (toggleNine != null) {
            toggleNine.addSelectionListener(listener);
        }

    }

    public void createButtons(Composite parent) {
        toggleOne = new Button(parent, SWT.CHECK);
        toggleOne.setText(Messages.get(103));
        toggleTwo = new Button(parent, SWT.CHECK);
        toggleTwo.setText(Messages.get(102));
        toggleThree = new Button(parent, SWT.CHECK);
        toggleThree.setText(Messages.get(101));
        toggleFour = new Button(parent, SWT.CHECK);
        toggleFour.setText(Messages.get(100));
        toggleFive = new Button(parent, SWT.CHECK);
        toggleFive.setText(Messages.get(107));
    }

    public void refreshState() {
        // Disables every existing button when the owner reports valid; subclasses call this first
        // and then set the selections.
        boolean enabled = !owner.isValid();
        toggleOne.setEnabled(enabled);
        toggleTwo.setEnabled(enabled);
        toggleThree.setEnabled(enabled);
        toggleFour.setEnabled(enabled);
        toggleFive.setEnabled(enabled);
        if (toggleTen != null) {
            toggleTen.setEnabled(enabled);
        }
        if (toggleEleven != null) {
            toggleEleven.setEnabled(enabled);
        }
        if (toggleSix != null) {
            toggleSix.setEnabled(enabled);
        }
        if (toggleSeven != null) {
            toggleSeven.setEnabled(enabled);
        }
        if (toggleEight != null) {
            toggleEight.setEnabled(enabled);
        }
        if (toggleNine != null) {
            toggleNine.setEnabled(enabled);
        }
    }

}
