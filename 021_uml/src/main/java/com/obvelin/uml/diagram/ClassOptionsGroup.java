/*
 * Adds two check boxes to the shared five-button options group and binds all seven to the dialog's
 * attribute, nested-type and inner-type-stereotype settings. The base constructor calls
 * createButtons, refreshState and addListeners in that order, so the added buttons exist before
 * they are read or wired. refreshState copies fromModel into the buttons. Each click runs
 * applySelection, which writes every button back to fromModel and to every classifier item.
 */
package com.obvelin.uml.diagram;


import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ClassOptionsGroup extends OptionsGroup {

    public ClassOptionsGroup(DiagramOptionsDialog _owner, Composite parent, GridData layoutData) {
        super(_owner, parent, layoutData, Messages.get(99));
    }

    /**
     * Runs from the base constructor, so toggleTen and toggleEleven are set before refreshState
     * and addListeners dereference them; calling super first places the five shared buttons above
     * the two added ones in the vertical row layout.
     */
    public void createButtons(Composite parent) {
        super.createButtons(parent);
        toggleTen = new Button(parent, SWT.CHECK);
        toggleTen.setText(Messages.get(1126));
        toggleEleven = new Button(parent, SWT.CHECK);
        toggleEleven.setText(Messages.get(1128));
    }

    /**
     * @see com.obvelin.uml.diagram.OptionsGroup#refreshState()
     */
    public void refreshState() {
        super.refreshState();
        // Each inherited selected field is loaded from the model and then pushed into its button:
        // One is public, Two protected, Three private, Four package and Five static.
        selectedOne = owner.fromModel.isAttributePublic();
        selectedFour = owner.fromModel.isAttributePackage();
        selectedTwo = owner.fromModel.isAttributeProtected();
        selectedThree = owner.fromModel.isAttributePrivate();
        selectedFive = owner.fromModel.isAttributeStatic();
        toggleTen.setSelection(owner.fromModel.isShowNestedTypes());
        toggleEleven.setSelection(owner.fromModel.isShowInnerTypeStereotype());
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
        // These locals shadow the inherited selected fields, so those fields keep the values from
        // the last refreshState.
        boolean selectedOne = toggleOne.getSelection();
        boolean selectedTwo = toggleTwo.getSelection();
        boolean selectedThree = toggleThree.getSelection();
        boolean selectedFour = toggleFour.getSelection();
        boolean selectedFive = toggleFive.getSelection();
        boolean selectedTen = toggleTen.getSelection();
        boolean selectedEleven = toggleEleven.getSelection();
        owner.fromModel.setAttributePublic(selectedOne);
        owner.fromModel.setAttributeProtected(selectedTwo);
        owner.fromModel.setAttributePrivate(selectedThree);
        owner.fromModel.setAttributePackage(selectedFour);
        owner.fromModel.setAttributeStatic(selectedFive);
        owner.fromModel.setShowNestedTypes(selectedTen);
        owner.fromModel.setShowInnerTypeStereotype(selectedEleven);
        // The snapshots are ClassifierDiagramItems. The diagram-level flags are copied onto every
        // classifier (visibility onto its attribute compartment).
        for (ClassifierDiagramItem model : (Collection<ClassifierDiagramItem>) owner.fromModel.getClassifierModels()) {
            // The five flags are passed by position, not by name: for example, the public flag
            // goes to setAttribute and the static flag to setState on the labels item.
            model.getLabelsItem().setAttribute(selectedOne);
            model.getLabelsItem().setClass(selectedTwo);
            model.getLabelsItem().setOperation(selectedThree);
            model.getLabelsItem().setRelation(selectedFour);
            model.getLabelsItem().setState(selectedFive);
            model.setShowNestedTypes(selectedTen);
            model.setShowInnerTypeStereotype(selectedEleven);
        }

    }

}
