/*
 * Limits the profile browse tree to projects, folders whose names do not start with a dot, and
 * files whose names end in profile.uml; every other element is hidden.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class ProfileFileViewerFilter extends ViewerFilter {
  
  public boolean select(Viewer viewer, Object parent, Object element) {
    if(element instanceof IFile) {
      String name= ((IFile)element).getName();
      return name.endsWith("profile.uml"); //$NON-NLS-1$
    }
    if(element instanceof IFolder) {
      // Hides folders such as .settings together with everything inside them.
      if(((IFolder)element).getName().charAt(0) == '.') {
        return false;
      }
      return true;
    }
    if(element instanceof IProject) {
      return true;
    }      

    return false;
  }
}
