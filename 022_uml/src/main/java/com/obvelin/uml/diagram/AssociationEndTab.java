/*
 * Builds one tab of the association dialog that edits a single reference end: an enable checkbox,
 * name, type, six flag checkboxes, lower and upper bound, and an annotation panel. The controls
 * are filled from an AssociationEndHelper. Changes trigger refreshState, which enables the
 * controls and creates a reference when the end is switched on, and validateName, which checks for
 * a duplicate name and otherwise defers to the dialog's full validation. apply later writes the
 * control values into both the helper and the reference.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class AssociationEndTab implements RayDirections {

	
    /**
     * Used for validation, sizing and type lookup through the dialog's static accessors.
     */
    public final AssociationDialog dialog;

    private AssociationEndHelper helper;
    private ClassEditModel model;
	/**
	 * the enabled checkbox.
	 */
	private SelectionButtonDialogField enabledButton;
	/**
	 * the name field
	 */
	private StringDialogField nameField;
	/**
	 * the type combo
	 */
	private Combo typeCombo;

	/**
	 * the flags checkboxes:
	 * transient, volatile, unique, changable, resolve proxies, containment
	 */
	private SelectionButtonDialogFieldGroup flagsGroup;
	
	/**
	 * the lower bound combo
	 */
	private ComboDialogField lowerBoundCombo;

	/**
	 * the upper bound combo
	 */
	private ComboDialogField upperBoundCombo;
	/**
	 * the annotations panel composite
	 */
	private AnnotationDetailsPanel documentationEditor;
	
	private EClass eClass;	
	/**
	 * Taken from the helper once, at construction; validateName compares the current name against
	 * them.
	 */
	private Collection existingNames;

	public AssociationEndTab(
                AssociationDialog dialog,
		TabFolder parent,
		String title,
		AssociationEndHelper helper,
		ClassEditModel model,
            ClassEditModel otherTarget) {
            
            this.dialog = dialog;
		this.model = model;
            
            // Adds SWT.RESIZE to the dialog's shell style; both tabs do this, and setting the same
            // bit twice changes nothing more.
            AssociationDialog.setShellStyleOf(dialog, AssociationDialog.getShellStyleOf(dialog) | SWT.RESIZE);
		
		// The model's source object must be an EClass.
		eClass = (EClass) this.model.getSourceObject();
		this.helper = helper;
		this.existingNames = this.helper.getExistingNames();

		// build the controls
		buildControls(parent, title);
	}

	/**
	 * method: buildControls<br>
	 * @param parent 
	 * @param title 
	 */
	private void buildControls(TabFolder parent, String title) {

		Composite widgetComposite = new Composite(parent, SWT.NONE);
		// Fields that span a full row pass this column count to doFillIntoGrid.
		int nbColumns = 5;
		
		GridLayout layout = new GridLayout();
		layout.numColumns = nbColumns;
		widgetComposite.setLayout(layout);
		GridData gdata = new GridData();
		gdata.horizontalAlignment = SWT.FILL;
		widgetComposite.setLayoutData(gdata);
		
		TabItem tabitem = new TabItem(parent, SWT.NONE);
		tabitem.setText(title);
		tabitem.setControl(widgetComposite);
		tabitem.setImage(DiagramImages.getImage(JavaElementIcons.compareFieldIcon));
		
		// Attached only to the enable checkbox; toggling it refreshes the controls first, so
		// validation sees the new enabled state.
		IDialogFieldListener listener = new IDialogFieldListener() {
                    public void dialogFieldChanged(DialogField field) {
                        AssociationEndTab.refreshStateOf(AssociationEndTab.this);
                        AssociationEndTab.validateNameOf(AssociationEndTab.this);
                    }
		};
		
		enabledButton =
			new SelectionButtonDialogField(SWT.CHECK);
		enabledButton.setLabelText(Messages.getMessage(74));
		helper.getReference();
		enabledButton.setSelection(helper.isEnabled());
		enabledButton.setDialogFieldListener(listener);
		enabledButton.doFillIntoGrid(widgetComposite, nbColumns);
		
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(83));
		nameField.setText(helper.getName());
		nameField.doFillIntoGrid(widgetComposite, nbColumns);
		// The name box is widened to 40 characters in the dialog font.
		LayoutUtil.setWidthHint(nameField.getTextControl(null),
                    AssociationDialog.toPixelWidth(dialog, 40));
		nameField.setDialogFieldListener(new IDialogFieldListener() {
                    public void dialogFieldChanged(DialogField field) {
                        AssociationEndTab.validateNameOf(AssociationEndTab.this);
                    }
		});
	
		// add the type
		Label label = new Label(widgetComposite, SWT.NONE);
		label.setText(Messages.getMessage(84));
		typeCombo = new Combo(widgetComposite, SWT.READ_ONLY);
		// Items come from the dialog's sorted candidate types, so each item's index is also its
		// index in that array.
		typeCombo.setItems(AssociationDialog.getTypeNames(dialog));
		
		// The current type is selected by its label; with no helper type the combo starts without
		// a selection.
		if (helper.getType() != null) {
                    typeCombo.setText(AssociationDialog.getLabelProvider(dialog).getText(helper.getType()));
		}
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		typeCombo.setLayoutData(data);
		
		// add the flags
		String[] buttonNames =	{
				Messages.getMessage(414), // 0
				Messages.getMessage(416), // 1
				Messages.getMessage(415), // 2
				Messages.getMessage(509), // 3
                                        Messages.getMessage(513), // 4
                                        Messages.getMessage(512) // 5
		};
		// The order of these names fixes the indexes used by refreshState and the isX getters: 0
		// transient, 1 volatile, 2 unique, 3 changeable, 4 resolve proxies, 5 containment, laid
		// out in three columns.
		flagsGroup =
			new SelectionButtonDialogFieldGroup(
					SWT.CHECK,
                buttonNames,
                3);
		flagsGroup.setLabelText(Messages.getMessage(413));
		// A flag change revalidates, so marking both ends containment is reported right away.
		flagsGroup.setDialogFieldListener(new IDialogFieldListener() {
                    public void dialogFieldChanged(DialogField field) {
                        AssociationEndTab.validateNameOf(AssociationEndTab.this);
                    }
		});
		flagsGroup.doFillIntoGrid(widgetComposite, nbColumns);
		
		label = new Label(widgetComposite, SWT.NONE);
		label.setText(Messages.getMessage(417));
		
		lowerBoundCombo = new ComboDialogField(76);
		lowerBoundCombo.setLabelText(Messages.getMessage(418));
		lowerBoundCombo.setItems(LOWER_BOUND_ITEMS);
		// Bounds are shown as plain integers; getLowerBound and getUpperBound parse the text back.
		lowerBoundCombo.setText(String.valueOf(helper.getLowerBound()));
		lowerBoundCombo.doFillIntoGrid(widgetComposite, 2);
		LayoutUtil.setHorizontalGrabbing(lowerBoundCombo.getComboControl(widgetComposite));
		
		upperBoundCombo = new ComboDialogField(76);
		upperBoundCombo.setLabelText(Messages.getMessage(419));
		upperBoundCombo.setItems(UPPER_BOUND_ITEMS);
		upperBoundCombo.setText(String.valueOf(helper.getUpperBound()));
		upperBoundCombo.doFillIntoGrid(widgetComposite, 2);
		LayoutUtil.setHorizontalGrabbing(upperBoundCombo.getComboControl(widgetComposite));
		
		nameField.setFocus();
		
		// A change of type revalidates the tab.
		ModifyListener typeListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
                            AssociationEndTab.validateNameOf(AssociationEndTab.this);
			}
		};
		typeCombo.addModifyListener(typeListener);
		// add the documentation text area
		documentationEditor = new AnnotationDetailsPanel(
                        widgetComposite, SWT.NONE, helper.getReference(), false);
		// The annotation panel fills the remaining space across all five columns.
		GridData gdata2 = new GridData(GridData.FILL_BOTH);
		gdata2.horizontalSpan = nbColumns;
		documentationEditor.getGroup().setLayoutData(gdata2);

		// refresh the state of the controls:
		refreshState();
	}

	/**
	 * A duplicate name blocks OK with its own message; only a new name lets the dialog's validate
	 * run, which may still report other problems.
	 */
	private void validateName() {
		String name = nameField.getText();
		if (existingNames.contains(name)) {
			String message = Messages.getFormattedMessage(92, name);
			dialog.setErrorMessage(message);
                    dialog.setOkEnabled(false);
		} else {
                    AssociationDialog.validateOf(dialog);
		}
	}

	/**
	 * All editing controls follow the enable checkbox together.
	 */
	private void refreshState() {
		boolean isEnabled = enabledButton.isSelected();
		
		nameField.setEnabled(isEnabled);
		typeCombo.setEnabled(isEnabled);
		
		flagsGroup.setEnabled(isEnabled);
		
		lowerBoundCombo.setEnabled(isEnabled);
		upperBoundCombo.setEnabled(isEnabled);
		
		// whether this reference is enabled:
		EReference reference = helper.getReference();
		// Switching an end on without a reference creates an empty EReference and stores it in the
		// helper, so the flag and bound reads below have a reference behind them.
		if (isEnabled) {
                    if (reference == null) {
                        reference = EcoreFactory.eINSTANCE.createEReference();
                        helper.setReference(reference);
                    }
		}
		// Flags and bounds are loaded from the helper only while it holds a reference; otherwise
		// the controls keep their current values.
		if (helper.getReference() != null) {
                    flagsGroup.setSelection(0, helper.isTransient());
                    flagsGroup.setSelection(2, helper.isUnique());
                    flagsGroup.setSelection(1, helper.isVolatile());
                    flagsGroup.setSelection(3, helper.isChangeable());
                    flagsGroup.setSelection(5, helper.isContainment());
                    flagsGroup.setSelection(4, helper.isResolveProxies());
                    lowerBoundCombo.setText(helper.getLowerBound() + "");
                    upperBoundCombo.setText(helper.getUpperBound() + "");
		}
		
		// A disabled end shows no element in the annotation panel.
		documentationEditor.setElement(
                        isEnabled ? helper.getReference() : null, false);

	}

    /**
     * Writes the same control values twice, first into the helper, which commit then processes,
     * then directly onto the EReference; annotations are applied last. It also runs for a disabled
     * end, whose reference the dialog afterwards removes from its class.
     */
    public void apply() {
        EReference reference = helper.getReference();
        if (reference == null) {
            reference = EcoreFactory.eINSTANCE.createEReference();
            helper.setReference(reference);
        }

        // apply the values to the helper
        helper.setName(getName());
        helper.setOppositeClass(getType());
        helper.setTransient(isTransient());
        helper.setVolatile(isVolatile());
        helper.setUnique(isUnique());
        helper.setChangeable(isChangeable());
        helper.setContainment(isContainment());
        helper.setResolveProxies(isResolveProxies());
        helper.setLowerBound(getLowerBound());
        helper.setUpperBound(getUpperBound());
        helper.commit();

        // apply the values to the reference
        reference.setName(getName());
        reference.setEType(getType());
        reference.setTransient(isTransient());
        reference.setVolatile(isVolatile());
        reference.setUnique(isUnique());
        reference.setChangeable(isChangeable());
        reference.setContainment(isContainment());
        reference.setResolveProxies(isResolveProxies());
        reference.setLowerBound(getLowerBound());
        reference.setUpperBound(getUpperBound());
        
        AnnotationCopy owner = documentationEditor.getModel();
        if (owner != null) {
            owner.applyAnnotations();
        }
    }

	/**
	 * returns the enabled status of this associationEndTab
	 * @return a flag indicating whether this tab is enabled.
	 */
	public boolean isEnabled() {
		return enabledButton.isSelected();
	}
	/**
	 * method: getName<br>
	 * @return String
	 */
	public String getName() {
		return nameField.getText();
	}
    /**
     * method: getType<br>
     * @return EClass
     */
	public EClass getType() {
		// Combo positions match candidateTypes index for index; with no selection the index is -1,
		// outside the array, so a type must be chosen before apply.
		int index = typeCombo.getSelectionIndex();
		return AssociationDialog.getCandidateTypes(dialog)[index];
	}

	/**
	 * 
	 * @return a flag indicating whethet this reference is transient.
	 */
	public boolean isTransient() {
		return flagsGroup.isSelected(0);
	}

	/**
	 * 
	 * @return a flag indicating whether this reference is changable.
	 */
	public boolean isChangeable() {
		return flagsGroup.isSelected(3);
	}
	
	/**
	 * 
	 * @return a flag indicating, whether this reference is composite.
	 */
	public boolean isContainment() {
		return flagsGroup.isSelected(5);
	}
	
	/**
	 * 
	 * @return returns a flag indicating, whether this reference resolves proxies.
	 */
	public boolean isResolveProxies() {
		return flagsGroup.isSelected(4);
	}

	/**
	 * 
	 * @return a flag indicating, whether this reference is volatile.
	 */
	public boolean isVolatile() {
		return flagsGroup.isSelected(1);
	}

	/**
	 * 
	 * @return a flag indicating whether this reference is unique.
	 */
	public boolean isUnique() {
		return flagsGroup.isSelected(2);
	}
	
	/**
	 * method: getLowerBound<br>
	 * @return int
	 */
	public int getLowerBound() {
		// Text that does not parse gives 0; for example "3" gives 3 and "x" gives 0.
		int n = 0;
		try {
			n = Integer.parseInt(lowerBoundCombo.getText());
		} catch (NumberFormatException ne) {
			// invalid number
		}
		return n;
	}

    /**
     * method: getUpperBound<br>
     * @return int
     */
	public int getUpperBound() {
		int n = 0;
		try {
			n = Integer.parseInt(upperBoundCombo.getText());
		} catch (NumberFormatException ne) {
			// invalid number
		}
		return n;
	}
    /**
     * Static bridges called from the anonymous listeners in buildControls.
     */
    public static void refreshStateOf(AssociationEndTab assexTab) {
        assexTab.refreshState();
    }
    public static void validateNameOf(AssociationEndTab assexTab) {
        assexTab.validateName();
    }
}
