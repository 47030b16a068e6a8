/*
 * Database-diagram options that add nothing to OptionsBase; the class only reports its EMF
 * metaclass, so reflective EMF calls identify instances as database-diagram options.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class DatabaseDiagramOptionsImpl extends OptionsBase implements
        DatabaseDiagramOptions {

    protected DatabaseDiagramOptionsImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return OptionsPackage.Literals.DATABASE_DIAGRAM_OPTIONS;
    }
}
