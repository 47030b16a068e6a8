/*
 * Builds an SWT panel that mirrors a diagram's Board settings: grid and guide visibility, origin,
 * grid size, rulers and their unit, and snapping. It uses check boxes, numeric fields and a unit
 * combo. createControl stores the widgets in the public fields and, when a model is present, calls
 * refreshControls, which loads the Board values and disables every control on a locked diagram.
 * The widgets don't write back to the model; callers read the chosen values through the getters,
 * which build new Point and Dimension objects from the current field values.
 */
package com.obvelin.uml.diagram;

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

/**
 * 
 * Controls for editing the board settings (grid, guides and rulers) of a
 * diagram.
 * 
 */
public class BoardSettingsPanel {

	public GraphicalViewer viewer;

	public DiagramEditModel diagramModel;

	public NumericTextField widthField;

	public NumericTextField heightField;

	public NumericTextField originXField;

	public NumericTextField originYField;

	public Combo unitCombo;

	public Button gridButton;

	public Button guidesButton;

	public Button rulersButton;

	public Button snapButton;

	public BoardSettingsPanel(GraphicalViewer viewer, DiagramEditModel model) {
		this.viewer = viewer;
		this.diagramModel = model;
	}

	public Control createControl(Composite parent, int flat) {
		Composite composite = new Composite(parent, SWT.NONE);
		// A one-column layout puts each checkbox and each nested composite on its own row.
		GridLayout compositeLayout = new GridLayout();
		composite.setLayout(compositeLayout);
		GridData gd_composite = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd_composite);

		gridButton = new Button(composite, SWT.CHECK);
		gridButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		gridButton.setText(Messages.getString(1082));

		guidesButton = new Button(composite, SWT.CHECK);
		guidesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		guidesButton.setText(Messages.getString(1370));

		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout composite_1Layout = new GridLayout();
		// A 20-pixel margin indents the two groups under the guides checkbox, and two columns
		// place the origin group and the size group side by side.
		composite_1Layout.marginWidth = 20;
		composite_1Layout.numColumns = 2;
		composite_1.setLayout(composite_1Layout);

		Group group = new Group(composite_1, SWT.NONE);
		group.setText(Messages.getString(1083));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout groupLayout = new GridLayout();
		// Two columns pair each label with its numeric field.
		groupLayout.numColumns = 2;
		group.setLayout(groupLayout);

		Label label = new Label(group, SWT.NONE);
		label.setText(Messages.getString(1084));

		originXField = new NumericTextField(group, SWT.NONE);
		originXField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label_1 = new Label(group, SWT.NONE);
		label_1.setText(Messages.getString(1085));

		originYField = new NumericTextField(group, SWT.NONE);
		originYField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Group group_1 = new Group(composite_1, SWT.NONE);
		group_1.setText(Messages.getString(1086));
		group_1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout group_1Layout = new GridLayout();
		group_1Layout.numColumns = 2;
		group_1.setLayout(group_1Layout);

		Label label_2 = new Label(group_1, SWT.NONE);
		label_2.setText(Messages.getString(1087));

		widthField = new NumericTextField(group_1, SWT.NONE);
		widthField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label_3 = new Label(group_1, SWT.NONE);
		label_3.setText(Messages.getString(1088));

		heightField = new NumericTextField(group_1, SWT.NONE);
		heightField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		rulersButton = new Button(composite, SWT.CHECK);
		rulersButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		rulersButton.setText(Messages.getString(1089));

		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout composite_2Layout = new GridLayout();
		composite_2Layout.marginWidth = 20;
		composite_2Layout.numColumns = 2;
		composite_2.setLayout(composite_2Layout);

		Label label_4 = new Label(composite_2, SWT.NONE);
		label_4.setText(Messages.getString(1090));

		// READ_ONLY limits the user to the three listed units.
		unitCombo = new Combo(composite_2, SWT.READ_ONLY);
		unitCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		unitCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// getUnit turns the selected index back into a unit with RulerUnit.get, so changing this
		// item order changes what getUnit returns.
		unitCombo.setItems(new String[] { RulerUnit.INCHES_LITERAL.getName(), RulerUnit.CENTIMETERS_LITERAL.getName(),
				RulerUnit.PIXELS_LITERAL.getName() });

		snapButton = new Button(composite, SWT.CHECK);
		snapButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		snapButton.setText(Messages.getString(1091));

		// Without a model the controls stay empty and enabled, since refreshControls dereferences
		// diagramModel.
		if (diagramModel != null)
			refreshControls();

		return composite;
	}

	/**
	 * Must run after createControl, because it writes to the widget fields, and needs a non-null
	 * diagramModel.
	 */
	public void refreshControls() {
		Board board = diagramModel.getBoard();

		gridButton.setSelection(board.isShowGrid());
		guidesButton.setSelection(board.isShowGuides());

		Point origin = board.getOrigin();
		// A missing origin is replaced by the default and stored in the Board, so filling the
		// panel also initialises the model.
		if (origin == null) {
			origin = BoardDefaults.getDefaultLocation();
			board.setOrigin(origin);
		}

		originXField.setValue(origin.x);
		originYField.setValue(origin.y);

		Dimension dim = board.getGridSize();
		// A missing grid size is handled the same way: the default is shown and stored back in the
		// Board.
		if (dim == null) {
			dim = BoardDefaults.getDefaultSize();
			board.setGridSize(dim);
		}
		widthField.setValue(dim.width);
		heightField.setValue(dim.height);

		rulersButton.setSelection(board.isShowRulers());
		snapButton.setSelection(board.isSnapToGrid());
		// On a read-only SWT combo, setText only takes effect when the text matches one of the
		// items, and then it selects that item.
		unitCombo.setText(board.getRulerUnit().getName());

		// On a locked diagram every control is disabled, but the values are still shown.
		boolean canChange = !isLocked();
		gridButton.setEnabled(canChange);
		guidesButton.setEnabled(canChange);
		originXField.setEnabled(canChange);
		originYField.setEnabled(canChange);
		widthField.setEnabled(canChange);
		heightField.setEnabled(canChange);
		unitCombo.setEnabled(canChange);
		rulersButton.setEnabled(canChange);
		snapButton.setEnabled(canChange);
	}

	public boolean isLocked() {
		return diagramModel.isLocked();
	}

	public Point getOrigin() {
		// Built from the field values at call time, so it reflects edits that have not yet reached
		// the Board.
		return new Point(originXField.getValue(), originYField.getValue());
	}

	public Dimension getSize() {
		return new Dimension(widthField.getValue(), heightField.getValue());
	}

	public RulerUnit getUnit() {
		// The selection index is -1 when nothing is selected, and that value is passed to
		// RulerUnit.get as is.
		return RulerUnit.get(unitCombo.getSelectionIndex());
	}

	public boolean isGridSelected() {
		return gridButton.getSelection();
	}

	public boolean isGuidesSelected() {
		return guidesButton.getSelection();
	}

	public boolean isRulersSelected() {
		return rulersButton.getSelection();
	}

	public boolean isSnapSelected() {
		return snapButton.getSelection();
	}
}
