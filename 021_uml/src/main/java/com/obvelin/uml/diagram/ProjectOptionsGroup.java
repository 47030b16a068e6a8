/*
 * Extends the shared options group with four check boxes for argument type, argument name,
 * argument kind and return type, and binds all nine buttons to the dialog's method settings.
 * refreshState loads the model into the buttons. Every click runs applySelection, which writes all
 * nine values to fromModel and then to every classifier item. As with the other groups, the base
 * constructor drives createButtons, refreshState and addListeners.
 */
package com.obvelin.uml.diagram;


import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ProjectOptionsGroup extends OptionsGroup {

    /**
     * Constructs a new instance of this class given its parent
     * and sets the styles for the widget.
     *
     * @param parent a widget which will be the parent of the new instance (cannot be null)
     * @param layoutData the layout data for widget
     */
    public ProjectOptionsGroup(DiagramOptionsDialog _owner, Composite parent, GridData layoutData) {
        super(_owner, parent, layoutData, Messages.get(827));
    }

    /**
     * @see com.obvelin.uml.diagram.OptionsGroup#createButtons(org.eclipse.swt.widgets.Composite)
     */
    public void createButtons(Composite parent) {
        // super runs first so the five visibility buttons are listed above the four added ones.
        // The added fields must be set here because the base refreshState and addListeners run
        // right after.
        super.createButtons(parent);
        toggleSix = new Button(parent, SWT.CHECK);
        toggleSix.setText(Messages.get(111));
        toggleSeven = new Button(parent, SWT.CHECK);
        toggleSeven.setText(Messages.get(112));
        toggleEight = new Button(parent, SWT.CHECK);
        toggleEight.setText(Messages.get(312));
        toggleNine = new Button(parent, SWT.CHECK);
        toggleNine.setText(Messages.get(113));
    }

    /**
     * @see com.obvelin.uml.diagram.OptionsGroup#refreshState()
     */
    public void refreshState() {
        super.refreshState();
        // Buttons Six to Nine read the model directly, with no selected field. The five shared
        // ones go through the inherited selected fields, loaded from the method flags: One is
        // public, Two protected, Three private, Four package and Five static.
        toggleSix.setSelection(owner.fromModel.isShowArgumentType());
        toggleSeven.setSelection(owner.fromModel.isShowArgumentName());
        toggleEight.setSelection(owner.fromModel.isShowArgumentKind());
        toggleNine.setSelection(owner.fromModel.isShowReturnType());
        selectedOne = owner.fromModel.isMethodPublic();
        selectedFour = owner.fromModel.isMethodPackage();
        selectedTwo = owner.fromModel.isMethodProtected();
        selectedThree = owner.fromModel.isMethodPrivate();
        selectedFive = owner.fromModel.isMethodStatic();
        toggleOne.setSelection(selectedOne);
        toggleTwo.setSelection(selectedTwo);
        toggleThree.setSelection(selectedThree);
        toggleFour.setSelection(selectedFour);
        toggleFive.setSelection(selectedFive);
    }

    /**
     * @see com.obvelin.uml.diagram.OptionsGroup#applySelection()
     */
    public void applySelection() {
        // Every button is read into a local first, so each value is taken once and used for both
        // the snapshot and every classifier.
        boolean selectedOne = toggleOne.getSelection();
        boolean selectedTwo = toggleTwo.getSelection();
        boolean selectedThree = toggleThree.getSelection();
        boolean selectedFour = toggleFour.getSelection();
        boolean selectedFive = toggleFive.getSelection();
        boolean selectedSix = toggleSix.getSelection();
        boolean selectedSeven = toggleSeven.getSelection();
        boolean selectedEight = toggleEight.getSelection();
        boolean selectedNine = toggleNine.getSelection();
        owner.fromModel.setMethodPublic(selectedOne);
        owner.fromModel.setMethodProtected(selectedTwo);
        owner.fromModel.setMethodPrivate(selectedThree);
        owner.fromModel.setMethodPackage(selectedFour);
        owner.fromModel.setMethodStatic(selectedFive);
        owner.fromModel.setShowArgumentType(selectedSix);
        owner.fromModel.setShowArgumentName(selectedSeven);
        owner.fromModel.setShowArgumentKind(selectedEight);
        owner.fromModel.setShowReturnType(selectedNine);
        // The snapshots are ClassifierDiagramItems. Every classifier is given the same flags
        // (visibility onto its operation compartment).
        for (ClassifierDiagramItem model : (Collection<ClassifierDiagramItem>) owner.fromModel.getClassifierModels()) {
            // The five visibility flags reach the types item by position: for example, the private
            // flag goes to setOperation and the package flag to setRelation.
            model.getTypesItem().setAttribute(selectedOne);
            model.getTypesItem().setClass(selectedTwo);
            model.getTypesItem().setOperation(selectedThree);
            model.getTypesItem().setRelation(selectedFour);
            model.getTypesItem().setState(selectedFive);
            model.setShowArgumentType(selectedSix);
            model.setShowArgumentName(selectedSeven);
            model.setShowArgumentKind(selectedEight);
            model.setShowReturnType(selectedNine);
        }

    }

}
