/*
 * Lays out the message properties dialog for a sequence diagram message, building its sections top
 * to bottom in a fixed order.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SequenceMessagePropertiesPage extends MessagePropertiesPage {
    public SequenceMessagePropertiesPage(Shell shell, IProject project,
    	SequenceMessageEditModel sequenceModel, boolean enableAnalysis) {
        super(shell, project, sequenceModel, enableAnalysis);
    }
    
    protected void createFields(Composite parent) {
        createGeneralSection(parent);
        createFullTypeSection(parent);
        createNameSection(parent);
        createValueSection( parent );
        createArgumentsSection( parent );
        createOptionsSection( parent );
        
        // The result and assignment sections appear only when the statement type is not NONE,
        // placed between options and analysis.
        if (!model.getStatementType().equals(StatementType.NONE)) {
            createResultSection(parent);
            createAssignmentSection( parent );
        }
        
        createAnalysisSection(parent);
        createCommentSection( parent );
    }
}
