/*
 * Checkbox menu action that shows and toggles one display option of a class diagram. The option
 * kind, 1 to 5, selects both the label and which preference flag isChecked reads. run hands a
 * TogglePreferenceCommand for that kind to the editor, which executes it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

import org.eclipse.jface.action.Action;

public class DiagramOptionAction2
extends Action {
    private final ClassDiagramContextActions editor;
    private final int optionKind;

    public DiagramOptionAction2(ClassDiagramContextActions classDiagramContextActions, int kind) {
        // Style 2 is the JFace check box style, so the menu item shows the isChecked result as a
        // tick.
        super("", 2);
        this.editor = classDiagramContextActions;
        this.optionKind = kind;
        switch (kind) {
            case 1: {
                this.setText(Messages.getString(1587));
                break;
            }
            case 2: {
                this.setText(Messages.getString(1588));
                break;
            }
            case 3: {
                this.setText(Messages.getString(1589));
                break;
            }
            case 4: {
                this.setText(Messages.getString(1590));
                break;
            }
            case 5: {
                this.setText(Messages.getString(1591));
            }
        }
        // The read-only state is tested only here, when the action is built.
        this.setEnabled(!this.getDiagramModel().isReadOnly());
    }

    public boolean isChecked() {
        ClassDiagramPreference classDiagramPreference = this.getDiagramModel().getPreference();
        // Kinds 1 to 5 read attributes, operations, package name, stereotypes and inherited
        // members; any other kind is reported unchecked and has an empty label.
        switch (this.optionKind) {
            case 1: {
                return classDiagramPreference.isShowAttributes();
            }
            case 2: {
                return classDiagramPreference.isShowOperations();
            }
            case 3: {
                return classDiagramPreference.isShowPackageName();
            }
            case 4: {
                return classDiagramPreference.isShowStereotypes();
            }
            case 5: {
                return classDiagramPreference.isShowInherited();
            }
        }
        return false;
    }

    /**
     * The editor's diagram must be a class diagram model, or the cast fails.
     */
    private ClassDiagramEditModel getDiagramModel() {
        return (ClassDiagramEditModel)this.editor.getDiagram();
    }

    public void run() {
        TogglePreferenceCommand togglePreferenceCommand = new TogglePreferenceCommand(this.getDiagramModel(), this.optionKind);
        togglePreferenceCommand.setLabel(Messages.getString(833));
        this.editor.executeCommand(togglePreferenceCommand);
    }
}
