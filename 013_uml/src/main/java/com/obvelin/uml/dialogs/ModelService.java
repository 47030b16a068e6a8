package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.IUMLModelRepository;
import com.obvelin.uml.diagram.PolicyExtensions;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Service to interactions with Diagram.
 * 
 */
public interface ModelService {

    /**
     * @return the model repository.
     */
    public abstract IUMLModelRepository getModelRepository();


  
    /**
     * Refresh Element, in diagram.
     * @param project the model contains the element.
     * @param element the element to refresh, if it's element is null, all views
     * will be refresh.
     * @param additions the attached element names will be refresh.
     */
    public void refreshElement(IProject project, Element element, Collection additions);

    /**
     * showCycles
     * 
     * @param elements
     *            the elements whose cycles are shown
     */
    public void showCycles(Collection elements);

    /**
     * @return the menu handlers the edition adds to the diagram edit policies.
     */
    public PolicyExtensions getPolicyExtensions();
}
