/*
 * Builds palette tools for the projects diagram. There is one creation tool for projects and two
 * connection tools, one for dependencies and one for extensions, grouped under a palette group
 * named "projects". Each tool takes its icon from its element type's image descriptor and passes
 * that same descriptor twice. It also gets a single-element list holding just that type, and null
 * as its last argument.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.diagram.support.UnspecifiedConnectionToolEntry;
import com.obvelin.uml.diagram.support.UnspecifiedCreationToolEntry;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.jface.resource.ImageDescriptor;

public class ProjectsPaletteFactory {

    public void populatePalette(PaletteRoot paletteRoot) {
    }

    private PaletteContainer createPaletteGroup() {
        // The group adds its tools in a fixed order: project, dependency, extension.
        PaletteGroup projects = new PaletteGroup("projects"); //$NON-NLS-1$
        projects.add(createProjectTool());
        projects.add(createDependencyTool());
        projects.add(createExtensionTool());
        return projects;
    }

    private ToolEntry createProjectTool() {
        ImageDescriptor imageDescriptor = ProjectsElementTypes
                .getImageDescriptor((IAdaptable) ProjectsElementTypes.projectType);
        ImageDescriptor imageDescriptor2 = imageDescriptor;
        List types = new ArrayList();
        types.add(ProjectsElementTypes.projectType);
        ToolEntry entry = new UnspecifiedCreationToolEntry("Project",
                "Create new Project", imageDescriptor, imageDescriptor2, types,
                null);
        return entry;
    }

    private ToolEntry createDependencyTool() {
        ImageDescriptor imageDescriptor = ProjectsElementTypes
                .getImageDescriptor((IAdaptable) ProjectsElementTypes.dependencyType);
        ImageDescriptor imageDescriptor2 = imageDescriptor;
        List types = new ArrayList();
        types.add(ProjectsElementTypes.dependencyType);
        // Dependencies and extensions are links between elements, so they use connection tool
        // entries rather than creation entries.
        ToolEntry entry = new UnspecifiedConnectionToolEntry(
                "Dependency", "Create new Dependency",
                imageDescriptor, imageDescriptor2, types, null);
        return entry;
    }

    private ToolEntry createExtensionTool() {
        ImageDescriptor imageDescriptor = ProjectsElementTypes
                .getImageDescriptor((IAdaptable) ProjectsElementTypes.extensionType);
        ImageDescriptor imageDescriptor2 = imageDescriptor;
        List types = new ArrayList();
        types.add(ProjectsElementTypes.extensionType);
        ToolEntry entry = new UnspecifiedConnectionToolEntry("Extension",
                "Create a Extension", imageDescriptor, imageDescriptor2, types,
                null);
        return entry;
    }
}
