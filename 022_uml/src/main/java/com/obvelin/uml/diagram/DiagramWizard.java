/*
 * Base wizard that builds a diagram from an analysis of a Java project. After the superclass pages
 * it adds an options page from the subclass, a model selection page and a cycle page. From the
 * options page the flow goes to the model page when the base option is selected, and to the cycle
 * page otherwise. Entering the model page fills it with analyzer elements, or with configurations
 * registered for the project when the custom option is chosen. Finishing acts on the current page.
 * Subclasses supply the analyzer, the cycle type and the final creation step.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;

public abstract class DiagramWizard extends ClassDiagramWizard
{
	public DiagramOptionsPage optionsPage;
	public ModelSelectionPage modelPage;
	public CyclePage cyclePage;
	/**
	 * runWithProgress sets this when the user cancels. performFinish returns !cancelled, so a
	 * cancelled run leaves the wizard open.
	 */
	public boolean cancelled;
	private List elements;
	private AnalyzerBase treeProvider;
	/**
	 * True when the last progress run threw something other than InterruptedException. Elements
	 * from such a run are not stored in the project registry.
	 */
	private boolean runFailed;

	public DiagramWizard()
	{
		setNeedsProgressMonitor(true);
		setWindowTitle(Messages.getMessage(1456));
	}

	@Override
	public IWizardPage getSuperNextPage(IWizardPage page)
	{
		if (page == optionsPage)
		{
			if (optionsPage.isBaseSelected())
			{
				return modelPage;
			}
			else
			{
				return cyclePage;
			}
		}
		else
		{
			return super.getSuperNextPage(page);
		}
	}

	@Override
	public void onPageChanged(IWizardPage page)
	{
		if (modelPage == page)
		{
			IJavaProject project = getJavaProject();
			// Registered configurations are looked up only for the custom option. A null from the
			// registry also falls through to a fresh analysis.
			List list = optionsPage.isCustomSelected() ? ProjectConfigRegistry.getProjectConfigs(project) : null;
			if (list == null)
			{
				// The dependency filter and base flag are written into the options before the
				// analysis runs.
				DependencyFilter.setDependencyFilter((DiagramOptions) getOptions(), (Collection) optionsPage.getCheckedElements());
				getOptions().setBaseSelected(optionsPage.isBaseSelected());
				elements = buildElements();
				modelPage.setElements(elements);
				if (!runFailed)
				{
					ProjectConfigRegistry.setProjectConfigs(project, elements);
				}
			}
			else
			{
				modelPage.setElements(list);
			}
		}
	}

	@Override
	public void addPages()
	{
		super.addPages();
		optionsPage = createOptionsPage();
		addPage(optionsPage);
		modelPage = new ModelSelectionPage();
		addPage(modelPage);
		cyclePage = new CyclePage();
		addPage(cyclePage);
	}

	public abstract DiagramOptionsPage createOptionsPage();

	@Override
	public boolean canFinish()
	{
		// Finish is possible only from the three pages added here. The cycle page also needs at
		// least one selected element.
		if (getContainer().getCurrentPage() == optionsPage)
		{
			return optionsPage.isPageComplete();
		}
		if (getContainer().getCurrentPage() == modelPage)
			{ return modelPage.isPageComplete(); }
		if (getContainer().getCurrentPage() == cyclePage)
			{ return !cyclePage.getSelectedElements().isEmpty(); }
		return false;
	}

	public boolean performFinish()
	{
		// Reset so that only a cancellation during this finish is reported.
		cancelled = false;
		if (getContainer().getCurrentPage() == optionsPage)
		{
			DependencyFilter.setDependencyFilter((DiagramOptions) getOptions(), (Collection) optionsPage.getCheckedElements());
			// Finishing from the options page does only the subclass hook. The default hook does
			// nothing, so the wizard simply closes.
			beforeFinish();
			return !cancelled;
		}
		if (getContainer().getCurrentPage() == modelPage)
		{
			getOptions().setBaseSelected(optionsPage.isBaseSelected());
			DependencyFilter.storeFilters(getJavaProject().getProject(), getOptions(), modelPage.getFilters());
			if (modelPage.shouldOpenCycleExplorer())
			{
				openCycleExplorer();
			}
			return !cancelled;
		}
		if (getContainer().getCurrentPage() == cyclePage)
		{
			// Finishing from the cycle page always narrows the scope to the project and applies
			// the selected elements as the library filter before the subclass creates the diagram.
			getOptions().setScope(ShowScope.inProject);
			DependencyFilter.setDependencyFilter((DiagramOptions) getOptions(), (Collection) optionsPage.getCheckedElements());
			DependencyFilter.setLibraryFilter(getOptions(), cyclePage.getSelectedElements());
			finishCreation();
			return !cancelled;
		}
		return false;
	}

	private void openCycleExplorer()
	{
		CycleExplorerData data = OptionsFactory.eINSTANCE.createCycleExplorerData();
		// If no analysis has stored elements yet, for example when the model page showed
		// registered configurations, the analysis runs here.
		if (elements == null)
		{
			elements = buildElements();
		}
		data.setDiagramOptions(DiagramOptionsFactory.copyClassOptions(getOptions()));
		data.getCycles().addAll(DependencyFilter.createGroupSets(getJavaProject().getProject(), elements));
		data.setProject(getJavaProject().getProject());
		data.setCycleType(getCycleType());
		EditionExtensionRegistry.getDiagramServices().showCycles((Collection) Collections.singletonList(data));
	}

	public abstract CycleType getCycleType();

	public void beforeFinish()
	{
		/* Default implementation does nothing. */
	}

	public List buildElements()
	{
		// The analyzer is kept in treeProvider. Its elements are read after the run whether it
		// finished, was cancelled or failed.
		treeProvider = createTreeProvider();
		runWithProgress(treeProvider);
		return treeProvider.getElements();
	}

	public abstract AnalyzerBase createTreeProvider();

	public abstract void finishCreation();

	public void runWithProgress(IRunnableWithProgress progress)
	{
		try
		{
			// Runs forked and cancelable. An InterruptedException marks the wizard cancelled;
			// other exceptions are printed and swallowed, so the caller carries on with whatever
			// the analyzer holds, while runFailed records that the run failed.
			runFailed = false;
			getContainer().run(true, true, progress);
		}
		catch (InterruptedException e)
		{
			cancelled = true;
		}
		catch (Exception e)
		{
			runFailed = true;
			e.printStackTrace();
		}
	}
}
