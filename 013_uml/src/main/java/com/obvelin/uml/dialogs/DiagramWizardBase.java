/*
 * Abstract three-page wizard for diagrams: a source page supplied by the subclass, a member page
 * and a summary page. On the source page, the alternate option decides whether Next leads to the
 * member page or to the summary page. Entering the member page computes cycles by running a
 * subclass-supplied CycleOptions task under a progress monitor. Each freshly computed list is
 * registered per Java project, and that cache is read only when the nested option is on. Finish
 * applies the current page's checked items to the options through DependencyFilter and runs the
 * matching step, and the cancelled flag decides its result.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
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

public abstract class DiagramWizardBase extends AbstractWizard {

	public DiagramWizardBase() {
		super();
		// Needed so getContainer().run in runWithProgress has a progress monitor to show.
		setNeedsProgressMonitor(true);
		setWindowTitle(Messages.getString(1456));
	}

	@Override
	public IWizardPage nextPageOf(IWizardPage page) {
		// Only the source page branches. With alternate selected the member page comes next;
		// otherwise the summary page comes next and the member page is skipped. Other pages are
		// left to the superclass.
		if (page == sourcePage) {
			if (sourcePage.isAlternateSelected()) {
				return memberPage;
			} else {
				return summaryPage;
			}
		}
		return super.nextPageOf(page);
	}

	@Override
	public void onPageEntered(IWizardPage page) {
		if (memberPage == page) {
			IJavaProject javaProject = getJavaProject();

			boolean isNested = sourcePage.isNestedSelected();

			// The cached list is looked up only when nested is selected; otherwise the cycles are
			// always recomputed.
			List list = isNested ? ProjectElementRegistry.lookup(javaProject)
					: null;

			if (list == null) {
				// The source page's checks and alternate option are written into the options
				// first, and then the cycles are computed, shown and cached.
				DependencyFilter.applyCheckedElements(
						(DiagramOptions) getOptions(), (Collection) sourcePage
								.getCheckedElements());

				getOptions().setAlternate(sourcePage.isAlternateSelected());

				cycleElements = findCycles();

				memberPage.setInput(cycleElements);

				// The list is registered even when nested is off, so a later nested visit for this
				// project reuses it.
				ProjectElementRegistry.register(javaProject, cycleElements);
			} else {
				memberPage.setInput(list);
			}
		}
	}

	@Override
	public void addPages() {
		super.addPages();

		sourcePage = createSourcePage();
		addPage(sourcePage);

		memberPage = new MemberPage();
		addPage(memberPage);

		summaryPage = new SummaryPage();
		addPage(summaryPage);
	}

	protected abstract SourcePage createSourcePage();

	@Override
	public boolean canFinish() {
		// Whether finish is allowed depends only on the page on screen. On the summary page at
		// least one path must be checked.
		if (getContainer().getCurrentPage() == sourcePage) {
			return sourcePage.isPageComplete();
		} else if (getContainer().getCurrentPage() == memberPage) {
			return memberPage.isPageComplete();
		} else if (getContainer().getCurrentPage() == summaryPage) {
			return !summaryPage.getCheckedPaths().isEmpty();
		}
		return false;
	}

	public boolean performFinish() {
		// Reset so a cancel from an earlier run does not fail this finish; runWithProgress and the
		// subclass steps may set it again.
		cancelled = false;

		if (getContainer().getCurrentPage() == sourcePage) {
			DependencyFilter.applyCheckedElements(
					(DiagramOptions) getOptions(), (Collection) sourcePage
							.getCheckedElements());
			onSourcePageFinish();
			return !cancelled;
		} else if (getContainer().getCurrentPage() == memberPage) {
			getOptions().setAlternate(sourcePage.isAlternateSelected());
			DependencyFilter.applyMemberElements(getJavaProject().getProject(),
					getOptions(), memberPage.getCheckedElements());
			// The cycle explorer opens only when its option is checked on the member page.
			if (memberPage.isCycleExplorerSelected()) {
				openCycleExplorer();
			}
			return !cancelled;
		} else if (getContainer().getCurrentPage() == summaryPage) {
			// Summary finish limits the scope to the selection, then applies the source elements
			// and checked paths before the subclass's finishSummary runs.
			getOptions().setShowScope(ShowScope.SELECTION);
			DependencyFilter.applyCheckedElements((DiagramOptions) getOptions(),
					(Collection) sourcePage.getCheckedElements());
			DependencyFilter.applyCheckedPaths(getOptions(), summaryPage
					.getCheckedPaths());
			finishSummary();
			return !cancelled;
		}
		return false;
	}

	private void openCycleExplorer() {
		CycleExplorerData data = OptionsFactory.eINSTANCE
				.createCycleExplorerData();
		// When the member page was filled from the registry, cycleElements is still null here, so
		// the cycles are computed again.
		if (cycleElements == null) {
			cycleElements = findCycles();
		}
		data.setOptions(DiagramOptionsHelper.copyClassOptions(getOptions()));
		data.getElements().addAll(
				DependencyFilter.resolveCycleElements(getJavaProject()
						.getProject(), cycleElements));
		data.setProject(getJavaProject().getProject());
		data.setCycleType(getCycleType());
		DiagramNameHelper.getProfileManager().showCycles(
				Collections.singletonList(data));
	}

	protected abstract CycleType getCycleType();

	protected void onSourcePageFinish() {

	}

	protected List findCycles() {
		// The task is kept in cycleOptions. Its cycles are returned after the run ends, even if
		// that run was cancelled or failed.
		cycleOptions = createCycleOptions();
		runWithProgress(cycleOptions);
		return cycleOptions.getCycles();
	}

	protected abstract CycleOptions createCycleOptions();

	protected abstract void finishSummary();

	/**
	 * fork=true runs the task off the UI thread and cancelable=true allows cancelling.
	 * InterruptedException marks the run cancelled. Other failures are printed and also mark the
	 * run cancelled.
	 */
	protected void runWithProgress(IRunnableWithProgress runnable) {
		try {
			getContainer().run(true, true, runnable);
		} catch (InterruptedException e) {
			cancelled = true;
		} catch (Exception e) {
			e.printStackTrace();
			cancelled = true;
		}
	}

	/**
	 * All three pages are created in addPages and are compared by identity in the navigation and
	 * finish methods.
	 */
	public SourcePage sourcePage;
	protected MemberPage memberPage;
	protected SummaryPage summaryPage;
	protected boolean cancelled;
	/**
	 * Holds the last computed cycles; it stays null until findCycles runs from onPageEntered or
	 * openCycleExplorer.
	 */
	private List cycleElements;
	private CycleOptions cycleOptions;
}
