package com.obvelin.uml.projectui;

import org.eclipse.core.resources.IProject;

/**
 * Listener that will be notified when a project is changed.
 * 
 */
public abstract class ProjectChangeListener {

    /**
     * Notification method.
     * @param wsProject the changed project
     */
    public abstract void onProjectChanged(IProject wsProject);
}
