/*
 * Base wizard that sets up a dependency-cycle search and then shows the cycles or hands off to
 * subclass hooks. The main page picks the dependency types and whether to derive. Deriving leads
 * to the member page; otherwise the next page is the library-paths page. Entering the member page
 * runs the subclass's CycleOptions model under a progress monitor and caches its cycle list for
 * the Java project. Finishing acts on the current page, and the cancelled flag, set by a failed
 * run, makes finishing return false.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CycleOptions;
import com.obvelin.uml.dialogs.MemberPage;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Base class for cycle explorer wizards. The wizard contains an options page, a cycle explorer page and a project
 * elements page.
 */
public abstract class CycleExplorerWizard extends ClassDiagramWizard {
	public DiagramOptionsWizardPage mainPage;
	public MemberPage secondPage;
	public ProjectElementsWizardPage thirdPage;

	/**
	 * Set only by a failed or interrupted progress run; performFinish clears it first.
	 */
	public boolean cancelled;
	
	/**
	 * Cycle list from this wizard's last successful run. It is null before any run, after a failed
	 * run, and when the member page was filled from the project cache.
	 */
	private List cachedList;
	/**
	 * Model of the most recent run; buildResultList replaces it on each call.
	 */
	private CycleOptions resultModel;

	public CycleExplorerWizard() {
		super();
		// A progress monitor is needed because buildResultList runs through the container's run
		// method.
		setNeedsProgressMonitor(true);
		setWindowTitle(Messages.getString(1456));
	}

	/**
	 * From the main page, the derive choice selects the member page or the library-paths page;
	 * every other page follows the superclass order.
	 */
	public IWizardPage getSuperNextPage(IWizardPage page) {
		if (page == mainPage) {
			if (mainPage.isDeriveSelected()) {
				return secondPage;
			} else {
				return thirdPage;
			}
		} else {
			return super.getSuperNextPage(page);
		}
	}

	/**
	 * Works only for the cycle explorer page.
	 */
	public void onPageChanged(IWizardPage page) {
		if (secondPage == page) {
			IJavaProject project = getJavaProject();
			// The project cache is read only when the extra option is enabled; otherwise the list
			// is rebuilt on each visit to the page.
			List list = mainPage.isExtraEnabled() ? ProjectListCache.lookup(project) : null;
			if (list == null) {
				// The filters and the derive flag are written to the options before the run that
				// follows.
				DependencyFilter.setDependencyFilter(getOptions(), mainPage.getCheckedTypes());
				getOptions().setDerive(mainPage.isDeriveSelected());
				cancelled = false;
				cachedList = buildResultList();
				if (cancelled) {
					// A failed run leaves nothing for the page or the cache; finishing builds the list again.
					cachedList = null;
					return;
				}
				secondPage.setInput(cachedList);
				// A successful list is registered for the project, so a later visit with the extra
				// option on skips the run.
				ProjectListCache.register(project, cachedList);
			} else {
				// A cached list is shown as it is and is not stored in cachedList, so
				// saveCycleData will build its own list.
				secondPage.setInput(list);
			}
		}
	}

	public void addPages() {
		super.addPages();
		mainPage = createMainPage();
		addPage(mainPage);
		secondPage = new MemberPage();
		addPage(secondPage);
		thirdPage = new ProjectElementsWizardPage();
		addPage(thirdPage);
	}
	
	public abstract DiagramOptionsWizardPage createMainPage();
	
	public boolean canFinish() {
		// Finishing needs the current page to be complete, and on the library-paths page at least
		// one path must be checked. No other page can finish.
		if (getContainer().getCurrentPage() == mainPage) {
			return mainPage.isPageComplete();
		} else if (getContainer().getCurrentPage() == secondPage) {
			return secondPage.isPageComplete();
		} else if (getContainer().getCurrentPage() == thirdPage) {
			return thirdPage.getCheckedPaths().isEmpty() == false;
		}
		return false;
	}

	public boolean performFinish() {
		// Reset here so that only a run started during this finish can make it return false.
		cancelled = false;
		if (getContainer().getCurrentPage() == mainPage) {
			DependencyFilter.setDependencyFilter(getOptions(), mainPage.getCheckedTypes());
			onMainPageFinish();
			return !cancelled;
		} else if (getContainer().getCurrentPage() == secondPage) {
			getOptions().setDerive(mainPage.isDeriveSelected());
			DependencyFilter.storeFilters(getJavaProject().getProject(), getOptions(), secondPage.getCheckedElements());
			if (secondPage.isCycleExplorerSelected()){
				saveCycleData();
			}
			return !cancelled;
		} else if (getContainer().getCurrentPage() == thirdPage) {
			// Finishing from the third page always uses the project scope.
			getOptions().setShowScope(ShowScope.inProject);
			DependencyFilter.setDependencyFilter(getOptions(), mainPage.getCheckedTypes());
			DependencyFilter.setLibraryFilter(getOptions(), thirdPage.getCheckedPaths());
			finishThirdPage();
			return !cancelled;
		}
		return false;
	}
	
	private void saveCycleData() {
		CycleExplorerData data = OptionsFactory.eINSTANCE.createCycleExplorerData();
		// Built here when the member page was filled from the cache or the earlier run failed; a
		// failure now saves nothing.
		if (cachedList == null){
			cachedList = buildResultList();
			if (cancelled) {
				cachedList = null;
				return;
			}
		}
		data.setDiagramOptions(DiagramOptionsFactory.copyClassOptions(getOptions()));
		data.getCycles().addAll(DependencyFilter.createGroupSets(getJavaProject().getProject(), cachedList));
		data.setProject(getJavaProject().getProject());
		data.setCycleType(getCycleType());
		// The cycle data goes to the profile manager as a one-element list.
		DiagramNameHelper.getProfileManager().showCycles(Collections.singletonList(data));
	}

	public abstract CycleType getCycleType();

	/**
	 * Empty method to overwrite for custom actions on the main page finish event.
	 */
	public void onMainPageFinish() {
	}

	/**
	 * Creates a new model on every call and returns its cycles even after a failed run, so callers
	 * must check cancelled.
	 */
	public List buildResultList() {
		resultModel = createModel();
		runWithProgress(resultModel);
		return resultModel.getCycles();
	}

	public abstract CycleOptions createModel();
	
	public abstract void finishThirdPage();

	public void runWithProgress(IRunnableWithProgress runnable) {
		try {
			// Runs forked and cancelable. Cancelling raises InterruptedException, which sets
			// cancelled without printing anything.
			this.getContainer().run(true, true, runnable);
		} catch (InterruptedException e) {
			cancelled = true;
		} catch (Exception e) {
			// Any other failure is printed and also makes performFinish return false.
			e.printStackTrace();
			cancelled = true;
		}
	}
	
	

}
