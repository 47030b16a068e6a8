package com.obvelin.uml.diagram;


import java.util.Collection;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Options for inner types. The five base toggles map to public, protected, private, package and
 * static inner-type visibility. No toggles are added, so six to eleven stay null.
 */
public class DependencyOptionsGroup extends OptionsGroup {

    /**
     * Constructs a new instance of this class given its parent
     * and sets the styles for the widget.
     *
     * @param parent a widget which will be the parent of the new instance (cannot be null)
     * @param layoutData the layout data for widget
     */
    public DependencyOptionsGroup(DiagramOptionsDialog _owner, Composite parent, GridData layoutData) {
        super(_owner, parent, layoutData, Messages.get(110));
    }

    /**
     * @see com.obvelin.uml.diagram.OptionsGroup#refreshState()
     */
    public void refreshState() {
        super.refreshState();
        selectedOne = owner.fromModel.isInnerPublic();
        selectedFour = owner.fromModel.isInnerPackage();
        selectedTwo = owner.fromModel.isInnerProtected();
        selectedThree = owner.fromModel.isInnerPrivate();
        selectedFive = owner.fromModel.isInnerStatic();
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
        // The locals and the direct getSelection calls below read the same toggles, so both sets
        // of writes receive the same values.
        boolean selectedOne = toggleOne.getSelection();
        boolean selectedTwo = toggleTwo.getSelection();
        boolean selectedThree = toggleThree.getSelection();
        boolean selectedFour = toggleFour.getSelection();
        boolean selectedFive = toggleFive.getSelection();
        owner.fromModel.setInnerPublic(toggleOne.getSelection());
        owner.fromModel.setInnerProtected(toggleTwo.getSelection());
        owner.fromModel.setInnerPrivate(toggleThree.getSelection());
        owner.fromModel.setInnerPackage(toggleFour.getSelection());
        owner.fromModel.setInnerStatic(toggleFive.getSelection());
        // The snapshots are ClassifierDiagramItems; each one's nested-classifier compartment is given
        // the same inner-type flags.
        for (ClassifierDiagramItem model : (Collection<ClassifierDiagramItem>) owner.fromModel.getClassifierModels()) {
            model.getValuesItem().setAttribute(selectedOne);
            model.getValuesItem().setClass(selectedTwo);
            model.getValuesItem().setOperation(selectedThree);
            model.getValuesItem().setRelation(selectedFour);
            model.getValuesItem().setState(selectedFive);
        }

    }

}
