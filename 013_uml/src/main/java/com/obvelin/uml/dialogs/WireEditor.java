package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Wire editor that adds nothing to WireEditorBase. InterfaceConnectionWireEditor builds on it.
 */
public class WireEditor extends WireEditorBase {

    /**
     * WireEditor constructor.
     * @param editModel
     * @param baseName
     * @param javaProject
     * @param modeType
     */
    public WireEditor(WireEditModel editModel, String baseName, IProject javaProject, EditContext modeType) {
        super(editModel, baseName, javaProject, modeType);
    }

    /**
     * WireEditor constructor.
     * @param editModel
     * @param element
     * @param javaProject
     * @param modeType
     */
    public WireEditor(WireEditModel editModel, Element element, IProject javaProject, EditContext modeType) {
        super(editModel, element, javaProject, modeType);
    }

}
