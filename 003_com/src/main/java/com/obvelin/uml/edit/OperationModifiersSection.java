/*
 * Builds a properties section with five check boxes that show and edit the abstract, leaf, query,
 * static and unique flags of the UML Operation returned by getPages(). createControls lays the
 * boxes out in one row and gives each a CheckBoxSelectionListener subclass that supplies a command
 * name and writes the box's selection into the operation. refresh copies the operation's flags
 * back into the boxes, and dispose detaches the listeners. createControls has to run before
 * refresh, which reads the button fields without a null check.
 */
package com.obvelin.uml.edit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.uml.Operation;
import org.obvelin.uml.diagram.clazz.message.Messages;

public class OperationModifiersSection extends PropertySection {

	private Button abstractButton;

	private Button leafButton;

	private Button queryButton;

	private Button staticButton;

	private Button uniqueButton;

	private SelectionListener abstractListener;

	private SelectionListener leafListener;

	private SelectionListener queryListener;

	private SelectionListener staticListener;

	private SelectionListener uniqueListener;

	/**
	 * Returns without touching anything if any box is already disposed, since setting a selection
	 * on a disposed SWT widget throws. When getPages() is not an Operation, the boxes keep their
	 * previous states.
	 */
	@Override
	public void refresh() {
		if (abstractButton.isDisposed() || leafButton.isDisposed()
				|| queryButton.isDisposed() || staticButton.isDisposed()
				|| uniqueButton.isDisposed()) {
			return;
		}
		if (getPages() instanceof Operation) {
			abstractButton.setSelection(((Operation) getPages()).isAbstract());
			leafButton.setSelection(((Operation)getPages()).isLeaf());
			queryButton.setSelection(((Operation)getPages()).isQuery());
			staticButton.setSelection(((Operation)getPages()).isStatic());
			uniqueButton.setSelection(((Operation)getPages()).isUnique());
		}
	}

	/**
	 * super.dispose() runs first. The null checks then let this run even if createControls never
	 * did, and the isDisposed checks skip widgets that are already gone.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (abstractButton != null && !abstractButton.isDisposed()) {
			abstractButton.removeSelectionListener(abstractListener);
		}
		if (leafButton != null && !leafButton.isDisposed()) {
			leafButton.removeSelectionListener(leafListener);
		}
		if (queryButton != null && !queryButton.isDisposed()) {
			queryButton.removeSelectionListener(queryListener);
		}
		if (staticButton != null && !staticButton.isDisposed()) {
			staticButton.removeSelectionListener(staticListener);
		}
		if (uniqueButton != null && !uniqueButton.isDisposed()) {
			uniqueButton.removeSelectionListener(uniqueListener);
		}
	}

	/**
	 * The boxes form a chain of FormAttachments. The abstract box sits 85 pixels from the left
	 * edge, and each later box sits 20 pixels right of the one before, all at the top. Moving or
	 * removing a box means re-pointing the next box's left attachment.
	 */
	public void createControls(Composite parent) {

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		abstractButton = getWidgetFactory().createButton(composite, Messages.GeneralModifiers_ABSTRACT, SWT.CHECK);
		FormData formData = new FormData();
		formData.left = new FormAttachment(0, 85);
		formData.top = new FormAttachment(0, 0);
		abstractButton.setLayoutData(formData);
		// The listener is kept in a field as well as added, so dispose can later remove the same
		// instance.
		abstractButton.addSelectionListener(abstractListener=new CheckBoxSelectionListener(this){
            public String getCommandName() {
                return "SET_OPERATION_ABSTRACT";
            }

            // Casts getPages() to Operation without a check, so it relies on the section being
            // shown for an operation.
            public void setModelValue() {
                ((Operation) OperationModifiersSection.this.getPages()).setIsAbstract(getAbstractButton(OperationModifiersSection.this).getSelection());
            }
		    
		});

		leafButton = getWidgetFactory().createButton(composite, Messages.GeneralModifiers_LEAF, SWT.CHECK);
		formData = new FormData();
		formData.left = new FormAttachment(abstractButton, 20);
		formData.top = new FormAttachment(0, 0);
		leafButton.setLayoutData(formData);
		leafButton.addSelectionListener(leafListener=new CheckBoxSelectionListener(this){
            public String getCommandName() {
                // The leaf box uses the command name "SET_OPERATION_FINAL" while its setter is
                // setIsLeaf.
                return "SET_OPERATION_FINAL";
            }

            public void setModelValue() {
                ((Operation) OperationModifiersSection.this.getPages()).setIsLeaf(getLeafButton(OperationModifiersSection.this).getSelection());
            }
            
		});

		queryButton = getWidgetFactory().createButton(composite, Messages.GeneralQulifiers_QUERY, SWT.CHECK);
		formData = new FormData();
		formData.left = new FormAttachment(leafButton, 20);
		formData.top = new FormAttachment(0, 0);
		queryButton.setLayoutData(formData);
		queryButton.addSelectionListener(queryListener=new CheckBoxSelectionListener(this){
            public String getCommandName() {
                return "SET_OPERATION_QUERY";
            }

            public void setModelValue() {
                ((Operation) OperationModifiersSection.this.getPages()).setIsQuery(getQueryButton(OperationModifiersSection.this).getSelection());
            }
            
		});

		staticButton = getWidgetFactory().createButton(composite, Messages.GeneralQulifiers_STATIC, SWT.CHECK);
		formData = new FormData();
		formData.left = new FormAttachment(queryButton, 20);
		formData.top = new FormAttachment(0, 0);
		staticButton.setLayoutData(formData);
		staticButton.addSelectionListener(staticListener= new CheckBoxSelectionListener(this){
            public String getCommandName() {
                return "SET_OPERATION_STATIC";
            }

            public void setModelValue() {
                ((Operation) OperationModifiersSection.this.getPages()).setIsStatic(getStaticButton(OperationModifiersSection.this).getSelection());
            }
		    
		});

		uniqueButton = getWidgetFactory().createButton(composite, Messages.GeneralQulifiers_UNIQUE, SWT.CHECK);
		formData = new FormData();
		formData.left = new FormAttachment(staticButton, 20);
		formData.top = new FormAttachment(0, 0);
		uniqueButton.setLayoutData(formData);
		uniqueButton.addSelectionListener(uniqueListener=new CheckBoxSelectionListener(this){
            public String getCommandName() {
                return "SET_OPERATION_UNIQUE";
            }

            public void setModelValue() {
                ((Operation) OperationModifiersSection.this.getPages()).setIsUnique(getUniqueButton(OperationModifiersSection.this).getSelection());
            }
		    
		});

		// The label fills the gap left of the first box. It runs from the left edge to 5 pixels
		// before the abstract box and is centred vertically on it, so with the 85-pixel offset it
		// gets at most 80 pixels of width.
		CLabel label = getWidgetFactory().createCLabel(composite,
				Messages.GeneralQulifiersSection_QULIFIERS);
		formData = new FormData();
		formData.left = new FormAttachment(0, 0);
		formData.right = new FormAttachment(abstractButton, -5);
		formData.top = new FormAttachment(abstractButton, 0, SWT.CENTER);
		label.setLayoutData(formData);
	}

    // Accessors used by the anonymous checkbox listeners
    public static Button getAbstractButton(OperationModifiersSection operationModifiersSection) {
        return operationModifiersSection.abstractButton;
    }

    /**
     * Each accessor returns the matching field of the section passed in. The listeners pass
     * OperationModifiersSection.this, so each reads the current box of its own section.
     */
    public static Button getLeafButton(OperationModifiersSection operationModifiersSection) {
        return operationModifiersSection.leafButton;
    }

    public static Button getQueryButton(OperationModifiersSection operationModifiersSection) {
        return operationModifiersSection.queryButton;
    }

    public static Button getStaticButton(OperationModifiersSection operationModifiersSection) {
        return operationModifiersSection.staticButton;
    }

    public static Button getUniqueButton(OperationModifiersSection operationModifiersSection) {
        return operationModifiersSection.uniqueButton;
    }
}
