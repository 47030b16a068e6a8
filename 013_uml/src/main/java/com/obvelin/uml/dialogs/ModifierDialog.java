/*
 * Resizable dialog that edits display settings of several classifier edit models at once. The
 * public constructor wraps each ClassifierEditModel in a ClassifierDisplayController and sorts
 * four of its groups into per-tab lists. createDialogArea builds one tab per list, each with a
 * ClassifierCheckTree and a ColorChooserGroup, and adds a ClassifierModifierPanel to the
 * operations tab. Nothing reaches the models until applyChanges saves and regenerates every
 * controller. The Apply button (id 10) does this without closing, and OK does it before closing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class ModifierDialog extends TitleAreaDialog {

	/**
	 * Every element of modelAxis must be a ClassifierEditModel. Each controller's attribute group
	 * goes to classItems and its literal group to attributeItems; operation and nested groups go
	 * to operationItems and associationItems.
	 */
	public ModifierDialog(Shell shell, Collection modelAxis) {
		this(shell);
		for (Iterator iter = modelAxis.iterator(); iter.hasNext();) {
			ClassifierEditModel feature = (ClassifierEditModel) iter.next();
			ClassifierDisplayController connector = new ClassifierDisplayController(
					feature, true);
			editors.add(connector);
			classItems.add(connector.getAttributeGroup());
			attributeItems.add(connector.getLiteralGroup());
			
			operationItems.add(connector.getOperationGroup());
			associationItems.add(connector.getNestedGroup());
		}
	}

	private ModifierDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Custom id 10 is the default button; buttonPressed sends it to applyChanges, so the
		// dialog stays open.
		createButton(parent, 10,
				Messages.getString(96), true);
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected void buttonPressed(int buttonId) {

		if (10 == buttonId) {
			applyChanges();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	@Override
	protected void okPressed() {
		applyChanges();
		super.okPressed();
	}

	protected void applyChanges() {
		// Calls save and then generateModel on each controller, in the order they were created;
		// with no editors, it does nothing.
		for (Iterator iter = editors.iterator(); iter.hasNext();) {
			ClassifierDisplayController connector = (ClassifierDisplayController) iter
					.next();
			connector.save();
			connector.generateModel();
		}
	}
	/**
	 * Returns the first controller's parent model cast to ClassDiagramEditModel, or null when
	 * there are no editors; the loop stops after one element.
	 */
	final ClassDiagramEditModel getDiagramModel(){
		ClassDiagramEditModel container = null;
		for (Iterator iter = editors.iterator(); iter.hasNext();) {
			ClassifierDisplayController connector = (ClassifierDisplayController) iter
					.next();
			container = (ClassDiagramEditModel)connector.getEditModel().getParentModel();
			break;
		}
		return container;
	}

	/**
	 * Returns true for null or empty input, or when at least one VisibilityGroup2 reports
	 * isEnumerationKind. Only a non-empty collection in which no item does so yields false.
	 */
	protected boolean allFlagged(Collection items) {
		if (items == null || items.isEmpty()) {
			return true;
		}
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			Object item = iter.next();
			if (((VisibilityGroup2) item).isEnumerationKind()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// create the top level composite for the dialog area
		final Composite composite = (Composite) super.createDialogArea(parent);

		TabFolder tab = new TabFolder(composite, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		tab.setLayoutData(gridData);

		// The attribute tab, built from the literal groups, is skipped when allFlagged is false;
		// tabs are added in creation order, so when present it comes first.
		if (allFlagged(attributeItems)) {
			createTab(tab, Messages.getString(1332), TAB_ATTRIBUTES, attributeItems,
					Images.getImage(JavaElementIcons.compareFieldImage),
					ClassifierDisplayController.defaultKindKeys,
					ClassifierDisplayController.defaultKindLabels);
		}
		createTab(tab, Messages.getString(99), TAB_CLASSIFIERS, classItems, Images
				.getImage(JavaElementIcons.compareMethodImage),
				ClassifierDisplayController.allKindKeys,
				ClassifierDisplayController.allKindLabels);

		Composite tabOperations = createTab(tab, Messages.getString(114),
				TAB_OPERATIONS, operationItems, Images
						.getImage(JavaElementIcons.compareFieldImage),
				ClassifierDisplayController.allKindKeys,
				ClassifierDisplayController.allKindLabels);

		GridData panelGridData = new GridData(GridData.FILL_HORIZONTAL);
		// The panel gets the editors list itself rather than a group list, and sits below the
		// color chooser inside the composite that createTab returns.
		new ClassifierModifierPanel(this, tabOperations, panelGridData,
				editors);


		createTab(tab, Messages.getString(110), TAB_RELATIONS, associationItems,
				Images.getImage(Images.associationImage),
				ClassifierDisplayController.allKindKeys,
				ClassifierDisplayController.allKindLabels);
		

		setTitle(Messages.getString(97));
		setMessage(Messages.getString(98));
		getShell().setText(Messages.getString(95));

		return composite;
	}

	/**
	 * Lays out a two-column tab: the check tree on the left fills both ways and spans three rows,
	 * and the right column holds the color chooser. It returns the chooser's composite so callers
	 * can add controls under it. variant, one of the TAB_ constants, is passed on to
	 * ColorChooserGroup.
	 */
	private Composite createTab(TabFolder tab, String label, int variant,
			Collection items, Image image, String[] keys, String[] labels) {

		Composite tabClasses = new Composite(tab, SWT.NONE);
		GridLayout gridLayouts = new GridLayout();
		gridLayouts.numColumns = 2;
		tabClasses.setLayout(gridLayouts);

		TabItem item = new TabItem(tab, SWT.NONE);
		item.setText(label);
		item.setControl(tabClasses);

		item.setImage(image);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalSpan = 3;
		new ClassifierCheckTree(this, tabClasses,
				gridData, items);
		
		Composite tabToolRight = new Composite(tabClasses,SWT.NONE);
		tabToolRight.setLayout(new FillLayout(SWT.VERTICAL ));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		tabToolRight.setLayoutData(gridData);
		
		Composite tabColorTools = new Composite(tabToolRight,SWT.NONE);
		tabColorTools.setLayout(new GridLayout());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		new ColorChooserGroup(this, tabColorTools, gridData, variant, items, keys, labels);
		

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		
		return tabColorTools;
	}

	private static final int TAB_CLASSIFIERS = 0;
	private static final int TAB_OPERATIONS = 1;
	private static final int TAB_RELATIONS = 2;
	private static final int TAB_ATTRIBUTES = 3;

	protected Collection editors = new ArrayList();
	protected Collection attributeItems = new ArrayList();
	protected Collection classItems = new ArrayList();
	protected Collection operationItems = new ArrayList();
	protected Collection associationItems = new ArrayList();

}
