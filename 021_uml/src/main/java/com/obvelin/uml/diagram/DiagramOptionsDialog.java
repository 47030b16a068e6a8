/*
 * Builds a diagram-options dialog whose three option groups edit a preference snapshot of a class
 * diagram, and turns the result into a command. Both snapshots are built from the same diagram.
 * The groups write only into fromModel and its classifier models, while toModel stays as
 * constructed. createCommand hands both snapshots, and their classifier lists, to a PairedCommand
 * chained with an ElementPositionCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class DiagramOptionsDialog extends TitledEditDialog {

    public final DiagramPreferenceState fromModel;
    public final DiagramPreferenceState toModel;
    
    private ClassOptionsGroup classGroup;
    private ProjectOptionsGroup projectGroup;
    private DependencyOptionsGroup dependencyGroup;

    private boolean initialized;

    private boolean applying;

    public DiagramOptionsDialog(Shell parent, ClassDiagramEditModel dgrm) {
        super(parent, "");
        this.fromModel = new DiagramPreferenceState(dgrm);
        this.toModel = new DiagramPreferenceState(dgrm);
        // The diagram's read-only flag is passed to setValid, and OptionsGroup.refreshState
        // enables its buttons only when isValid() is false.
        setValid(dgrm.isReadOnly());
    }

    /**
     * @see com.obvelin.uml.diagram.TitledEditDialog#createCommand()
     */
    public Command createCommand() {
        return new PairedCommand(
                                 fromModel,
                                 toModel).chain(
                                                new ElementPositionCommand(
                                                                             fromModel.getClassifierModels(),
                                                                             toModel.getClassifierModels()));
    }

    /**
     * @see com.obvelin.uml.diagram.TitledEditDialog#createCustomArea(org.eclipse.swt.widgets.Composite)
     */
    public Composite createCustomArea(Composite parent) {
        setTitle(Messages.get(1594));
        setMessage(Messages.get(1595));
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        parent.setLayout(new GridLayout());

        // Three columns hold the three groups in one row, left to right in construction order:
        // class, project, dependency.
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);

        // Each group gets its own GridData because SWT layout data must not be shared between
        // controls.
        GridData group1LayoutData = new GridData(GridData.FILL_BOTH);
        classGroup = new ClassOptionsGroup(this, composite, group1LayoutData);

        GridData group3LayoutData = new GridData(GridData.FILL_BOTH);
        projectGroup = new ProjectOptionsGroup(this, composite, group3LayoutData);

        GridData group2LayoutData = new GridData(GridData.FILL_BOTH);
        dependencyGroup = new DependencyOptionsGroup(this, composite, group2LayoutData);

        return parent;
    }

}
