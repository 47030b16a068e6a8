/*
 * A project selection action whose candidates are the required bundles of every name in
 * projectNames, taken from ProjectDependencyCache and merged. The HashSet keeps a bundle once even
 * when several projects require it. An empty projectNames array gives an empty collection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IWorkbenchPage;

public class SourceDependencyPluginsImportAction extends ProjectSelectionAction
{
  public static final String ID = "SourceDependencyPluginsImportAction";

  public SourceDependencyPluginsImportAction(IWorkbenchPage workbenchPage)
  {
    super(workbenchPage);
  }

  public void init() {
    // The parent's init runs first, so the id and text set below take precedence.
    super.init();
    setId("SourceDependencyPluginsImportAction");
    setText(MessageBundle.getString(1523));
  }

  public Collection getCandidates()
  {
    Set allCandidates = new HashSet();
    for (int i = 0; i < this.projectNames.length; i++) {
      String name = this.projectNames[i];
      allCandidates.addAll(ProjectDependencyCache.instance.getRequiredBundles(name));
    }
    return allCandidates;
  }
}
