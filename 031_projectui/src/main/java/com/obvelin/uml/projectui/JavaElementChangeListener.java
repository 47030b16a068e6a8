/*
 * Keeps the cached dependency data of workspace projects current after Java model changes, by
 * rebuilding each affected project in the owning ProjectDependencyCache and then telling that
 * cache's project change listeners. processChildDeltas handles Java projects added to or removed
 * from the root delta. processDelta walks nested deltas down to their leaves and reacts to a
 * changed META-INF or .classpath resource or to a changed compilation unit. Each path first
 * removes links, then calls refreshProject, then notifies.
 */
package com.obvelin.uml.projectui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Manager the element changedEvent.
 * 
 */
class JavaElementChangeListener implements IElementChangedListener {

    /**
     * The cache whose maps this listener clears and rebuilds; createInstance passes in the cache
     * it is filling.
     */
    private final ProjectDependencyCache owner;

    JavaElementChangeListener(ProjectDependencyCache cache) {
        owner = cache;
    }

    public void elementChanged(ElementChangedEvent ev) {
        IJavaElementDelta delta = ev.getDelta();
        // processDelta reacts only to META-INF or .classpath resources and to compilation units,
        // so a Java project delta with neither does nothing there; added and removed projects are
        // picked up by the two passes below.
        processDelta(delta);
        processChildDeltas(delta.getAddedChildren());
        processChildDeltas(delta.getRemovedChildren());
    }

    private void processChildDeltas(IJavaElementDelta[] deltas) {
        for (int i = 0; i < deltas.length; i++) {
            IJavaElementDelta aDelta = deltas[i];
            IJavaElement element = aDelta.getElement();
            // Only Java project elements count at this level; other added or removed children are
            // skipped.
            if (element.getElementType() == IJavaElement.JAVA_PROJECT) {
                IJavaProject javaProject = (IJavaProject) element;
                IProject project = javaProject.getProject();
                owner.removeBundleLinks(project.getName());
                owner.removeExtensionLinks(project.getName());
                ProjectDependencyCache.refreshProject(owner, project);
                ProjectDependencyCache.notifyChangeListeners(project);
            }
        }
    }

    private void processDelta(IJavaElementDelta delta) {
        // A delta flagged F_CHILDREN is treated as a container: its children are visited and its
        // own resource deltas are not inspected.
        if ((delta.getFlags() & IJavaElementDelta.F_CHILDREN) != 0) {
            IJavaElementDelta[] children = delta.getAffectedChildren();
            for (int i = 0; i < children.length; i++) {
                processDelta(children[i]);
            }
            return;
        }

        IJavaElement element = delta.getElement();
        IResourceDelta[] resourceDeltas = delta.getResourceDeltas();
        // JDT gives null here when no non-Java resources changed; because of the else-if, a
        // compilation unit that has resource deltas is handled only by this branch.
        if (null != resourceDeltas) {
            for (int i = 0; i < resourceDeltas.length; i++) {
                IResourceDelta resourceDelta = resourceDeltas[i];
                String lastSegment = resourceDelta.getFullPath()
                        .lastSegment();
                // Only the last path segment is compared, so any folder named META-INF or file
                // named .classpath in the project matches, and each matching resource delta
                // triggers its own full refresh.
                if (lastSegment.equals("META-INF")
                        || lastSegment.equals(".classpath")) {
                    IProject project = element.getJavaProject().getProject();
                    String projectName = project.getName();
                    owner.removeBundleLinks(projectName);
                    owner.removeExtensionLinks(projectName);
                    ProjectDependencyCache.refreshProject(owner, project);
                    ProjectDependencyCache.notifyChangeListeners(project);
                }
            }
        } else if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
            // a compilation unit has changed
            IProject project = element.getJavaProject().getProject();

            String projectName = project.getName();
            // Unlike the other two paths, extension links are left in place for a compilation unit
            // change.
            owner.removeBundleLinks(projectName);
            ProjectDependencyCache.refreshProject(owner, project);
            ProjectDependencyCache.notifyChangeListeners(project);
        }
    }
}
