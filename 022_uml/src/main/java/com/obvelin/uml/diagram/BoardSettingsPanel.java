/*
 * Builds an SWT panel of board settings (grid visibility, snap to grid, grid origin and size,
 * rulers with their unit, and guides), fills it from the edit model's board, and reads the user's
 * choices back. createControl must run before refresh or any getter, because they all use the
 * widgets it creates, and it calls refresh itself only when an edit model was given. refresh
 * copies board state into the widgets and enables them only when the model is not locked. The
 * getters read the widgets, not the board, so edits reach the board only through whoever calls
 * them.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.NumericSpinner;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class BoardSettingsPanel {

    /**
     * Supplies the board that refresh shows and the lock flag that decides whether the widgets can
     * be edited; when it is null, createControl skips the first refresh.
     */
    public DiagramEditModel editModel;

    public GraphicalViewer viewer;

    public Button gridButton;

    public Button snapButton;

    public NumericSpinner originXField;

    public NumericSpinner originYField;

    public NumericSpinner widthField;

    public NumericSpinner heightField;

    public Button rulersButton;

    public Button guidesButton;

    /**
     * Read-only choice of ruler unit; its item order is fixed in createControl and getRulerUnit
     * depends on it.
     */
    public Combo unitCombo;

    public BoardSettingsPanel(GraphicalViewer viewer, DiagramEditModel model) {
        super();
        this.viewer = viewer;
        this.editModel = model;
    }

    /**
     * Lays out, top to bottom, the grid and snap check boxes, an indented two-column row with the
     * origin and size groups side by side, the rulers check box, an indented unit row and the
     * guides check box. The outer composite is created with SWT.NONE whatever style is passed.
     */
    public Control createControl(Composite parent, int style) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        gridButton = new Button(composite, SWT.CHECK);
        gridButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
            }
        });
        gridButton.setText(Messages.getMessage(1082));

        snapButton = new Button(composite, SWT.CHECK);
        snapButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
            }
        });
        snapButton.setText(Messages.getMessage(1370));

        Composite composite1 = new Composite(composite, SWT.NONE);
        composite1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout composite1Layout = new GridLayout();
        // A marginWidth of 20 indents the origin and size groups under the check boxes, and two
        // columns put the two groups next to each other.
        composite1Layout.marginWidth = 20;
        composite1Layout.numColumns = 2;
        composite1.setLayout(composite1Layout);
        {
            Group originGroup = new Group(composite1, SWT.NONE);
            originGroup.setText(Messages.getMessage(1083));
            originGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            GridLayout originGroupLayout = new GridLayout();
            originGroupLayout.numColumns = 2;
            originGroup.setLayout(originGroupLayout);
            {
                Label originXLabel = new Label(originGroup, SWT.NONE);
                originXLabel.setText(Messages.getMessage(1084));

                originXField = new NumericSpinner(originGroup, SWT.NONE);
                originXField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            }
            {
                Label originYLabel = new Label(originGroup, SWT.NONE);
                originYLabel.setText(Messages.getMessage(1085));

                originYField = new NumericSpinner(originGroup, SWT.NONE);
                originYField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            }
        }
        {
            Group sizeGroup = new Group(composite1, SWT.NONE);
            sizeGroup.setText(Messages.getMessage(1086));
            sizeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            GridLayout sizeGroupLayout = new GridLayout();
            sizeGroupLayout.numColumns = 2;
            sizeGroup.setLayout(sizeGroupLayout);
            {
                Label widthLabel = new Label(sizeGroup, SWT.NONE);
                widthLabel.setText(Messages.getMessage(1087));
                widthField = new NumericSpinner(sizeGroup, SWT.NONE);
                widthField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            }
            {
                Label heightLabel = new Label(sizeGroup, SWT.NONE);
                heightLabel.setText(Messages.getMessage(1088));
                heightField = new NumericSpinner(sizeGroup, SWT.NONE);
                heightField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            }
        }

        rulersButton = new Button(composite, SWT.CHECK);
        rulersButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
            }
        });
        rulersButton.setText(Messages.getMessage(1089));

        {
            Composite rulerComposite = new Composite(composite, SWT.NONE);
            rulerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            GridLayout rulerLayout = new GridLayout();
            rulerLayout.marginWidth = 20;
            rulerLayout.numColumns = 2;
            rulerComposite.setLayout(rulerLayout);

            Label unitLabel = new Label(rulerComposite, SWT.NONE);
            unitLabel.setText(Messages.getMessage(1090));

            unitCombo = new Combo(rulerComposite, SWT.READ_ONLY);
            unitCombo.addSelectionListener(new SelectionAdapter() {

                public void widgetSelected(SelectionEvent e) {
                }
            });
            unitCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            // This order (inches, centimeters, pixels) gives indexes 0, 1 and 2, which
            // getRulerUnit passes to RulerUnit.get, so it must agree with the indexes that lookup
            // expects.
            unitCombo.setItems(new String[] {
                RulerUnit.INCHES_LITERAL.getName(),
                RulerUnit.CENTIMETERS_LITERAL.getName(),
                RulerUnit.PIXELS_LITERAL.getName() });
        }

        guidesButton = new Button(composite, SWT.CHECK);
        guidesButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
            }
        });
        guidesButton.setText(Messages.getMessage(1091));

        // With no model there is no board to show, and refresh would throw on
        // editModel.getBoard(), so the widgets keep their initial empty state.
        if (editModel != null) {
            refresh();
        }
        return composite;
    }

    /**
     * Pushes board state into the widgets and needs a non-null edit model and widgets already
     * built by createControl. It also writes to the board: a missing origin or grid size is
     * replaced by the BoardDefaults value and stored back before it is shown.
     */
    public void refresh() {
        Board board = editModel.getBoard();

        gridButton.setSelection(board.isGridVisible());
        snapButton.setSelection(board.isSnapToGrid());

        Point origin = board.getOrigin();
        // Saving the default into the board keeps the fields and the board in agreement.
        if (origin == null) {
            origin = BoardDefaults.defaultOrigin();
            board.setOrigin(origin);
        }
        originXField.setValue(origin.x);
        originYField.setValue(origin.y);

        Dimension size = board.getGridSize();
        if (size == null) {
            size = BoardDefaults.defaultSize();
            board.setGridSize(size);
        }
        widthField.setValue(size.width);
        heightField.setValue(size.height);

        rulersButton.setSelection(board.isRulerVisible());
        guidesButton.setSelection(board.isGuideVisible());

        // On a read-only combo SWT applies setText only when the text matches one of the listed
        // items, so any other unit name leaves the selection unchanged.
        unitCombo.setText(board.getRulerUnit().getName());
        // One flag drives all nine controls. A locked model disables them all and an unlocked one
        // enables them all, so a later refresh also restores editing once the lock is gone.
        boolean editable = !isReadOnly();
        gridButton.setEnabled(editable);
        snapButton.setEnabled(editable);
        originXField.setEnabled(editable);
        originYField.setEnabled(editable);
        widthField.setEnabled(editable);
        heightField.setEnabled(editable);
        unitCombo.setEnabled(editable);
        rulersButton.setEnabled(editable);
        guidesButton.setEnabled(editable);
    }

    public boolean isReadOnly() {
        return editModel.isLocked();
    }

    /**
     * Built from the spinner values at call time, so it reflects unsaved edits rather than the
     * board; spinners showing 5 and 8 give Point(5, 8).
     */
    public Point getOrigin() {
        return new Point(originXField.getValue(), originYField.getValue());
    }

    public Dimension getSize() {
        return new Dimension(widthField.getValue(), heightField.getValue());
    }

    /**
     * getSelectionIndex gives 0 to 2 for the three items and -1 when nothing is selected, and that
     * index goes straight to RulerUnit.get.
     */
    public RulerUnit getRulerUnit() {
        return RulerUnit.get(unitCombo.getSelectionIndex());
    }

    public boolean isGridVisible() {
        return gridButton.getSelection();
    }

    public boolean isSnapToGrid() {
        return snapButton.getSelection();
    }

    public boolean isRulersVisible() {
        return rulersButton.getSelection();
    }

    public boolean isGuidesVisible() {
        return guidesButton.getSelection();
    }

}
