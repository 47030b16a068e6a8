package com.obvelin.uml.diagram;

import com.obvelin.uml.DiagramFileExtensions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * File creation wizard page without options group or extra controls.
 */
public class ElementCreationPage extends BaseFileCreationPage {

    /**
     * Only files with one of ALL_EXTENSIONS are accepted.
     */
    public ElementCreationPage(String name, IStructuredSelection selection) {
        super(name, selection);
        setFileExtensions(DiagramFileExtensions.ALL_EXTENSIONS);
    }

    /**
     * No options group is shown.
     */
    @Override
    public void createOptionsGroup(Composite parent) {
    }

    @Override
    public void createExtraControls(Composite container) {

    }

    /**
     * Events reaching this page are ignored.
     */
    public void handleEvent(Event e) {

    }
}
