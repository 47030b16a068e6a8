/*
 * Starts an IDE workbench and, in test mode, drives a test run inside it. start creates the
 * display, starts each bundle named in the obvelin.host.bundles property on it, and then blocks in
 * the workbench run loop with an Advisor. Advisor declares the IDE images, makes the workspace
 * root the page input, and gives each window a Menus bar. When obvelin.host.test is set, a timer
 * started in initialize closes dialogs until postStartup sets started. postStartup then runs the
 * tests after startup and closes the workbench, and postShutdown saves the workspace before the
 * display goes.
 */
package com.obvelin.host;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.ide.IDEInternalWorkbenchImages;
import org.eclipse.ui.internal.ide.model.WorkbenchAdapterBuilder;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The application org.eclipse.ui.ide.workbench (the 3.3 bundle that holds it is not served): an
 * IDE workbench on the workspace given by the launcher. When the system property
 * obvelin.host.test is set, it runs the in-host tests once the window is open, then closes.
 */
public class Application implements IApplication {

	/**
	 * Returns EXIT_OK whenever the workbench run returns, whatever code it ends with. An exception
	 * from the run still passes through the finally block, so the display is disposed on every
	 * path.
	 */
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		// The project's bundles start on the display, as on their first use in the workbench: their
		// activators may report (without a licence, the licence report) through it.
		for (String id : System.getProperty("obvelin.host.bundles").split(",")) {
			// The property must be set (Launcher.configure sets it) and each id must name an
			// installed bundle. Starting them here, after the display exists, lets their
			// activators show messages through it.
			Platform.getBundle(id).start();
		}
		try {
			// Blocks until the workbench closes, either from a user quit or from postStartup in
			// test mode.
			PlatformUI.createAndRunWorkbench(display, new Advisor());
			return EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	/**
	 * The framework may call this from a thread other than the display's. syncExec runs the close
	 * on the UI thread and waits for it.
	 */
	public void stop() {
		final IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getDisplay().syncExec(new Runnable() {
			public void run() {
				workbench.close();
			}
		});
	}

	/**
	 * Shared state: started is written by postStartup and read by the timer that initialize
	 * schedules, both on the display thread.
	 */
	static class Advisor extends WorkbenchAdvisor {

		/** IDE images the views of org.eclipse.ui.ide look up: name, path under icons/full/. */
		static final String[] IMAGES = { IDE.SharedImages.IMG_OBJ_PROJECT, "obj16/prj_obj.gif",
				IDE.SharedImages.IMG_OBJ_PROJECT_CLOSED, "obj16/cprj_obj.gif", IDE.SharedImages.IMG_OPEN_MARKER,
				"elcl16/gotoobj_tsk.gif", IDE.SharedImages.IMG_OBJS_TASK_TSK, "obj16/taskmrk_tsk.gif",
				IDE.SharedImages.IMG_OBJS_BKMRK_TSK, "obj16/bkmrk_tsk.gif", IDEInternalWorkbenchImages.IMG_OBJS_ERROR_PATH,
				"obj16/error_tsk.gif", IDEInternalWorkbenchImages.IMG_OBJS_WARNING_PATH, "obj16/warn_tsk.gif",
				IDEInternalWorkbenchImages.IMG_OBJS_INFO_PATH, "obj16/info_tsk.gif",
				IDEInternalWorkbenchImages.IMG_OBJS_COMPLETE_TSK, "obj16/complete_tsk.gif",
				IDEInternalWorkbenchImages.IMG_OBJS_INCOMPLETE_TSK, "obj16/incomplete_tsk.gif",
				IDEInternalWorkbenchImages.IMG_ETOOL_PROBLEM_CATEGORY, "etool16/problem_category.gif",
				IDEInternalWorkbenchImages.IMG_LCL_FLAT_LAYOUT, "elcl16/flatLayout.gif",
				IDEInternalWorkbenchImages.IMG_LCL_HIERARCHICAL_LAYOUT, "elcl16/hierarchicalLayout.gif",
				IDEInternalWorkbenchImages.IMG_ETOOL_BUILD_EXEC, "etool16/build_exec.gif",
				IDEInternalWorkbenchImages.IMG_ETOOL_SEARCH_SRC, "etool16/search_src.gif",
				IDEInternalWorkbenchImages.IMG_ETOOL_NEXT_NAV, "etool16/next_nav.gif",
				IDEInternalWorkbenchImages.IMG_ETOOL_PREVIOUS_NAV, "etool16/prev_nav.gif",
				IDEInternalWorkbenchImages.IMG_WIZBAN_NEWPRJ_WIZ, "wizban/newprj_wiz.png",
				IDEInternalWorkbenchImages.IMG_WIZBAN_NEWFOLDER_WIZ, "wizban/newfolder_wiz.png",
				IDEInternalWorkbenchImages.IMG_WIZBAN_NEWFILE_WIZ, "wizban/newfile_wiz.png",
				IDEInternalWorkbenchImages.IMG_WIZBAN_IMPORTDIR_WIZ, "wizban/importdir_wiz.png",
				IDEInternalWorkbenchImages.IMG_WIZBAN_IMPORTZIP_WIZ, "wizban/importzip_wiz.png",
				IDEInternalWorkbenchImages.IMG_WIZBAN_EXPORTDIR_WIZ, "wizban/exportdir_wiz.png",
				IDEInternalWorkbenchImages.IMG_WIZBAN_EXPORTZIP_WIZ, "wizban/exportzip_wiz.png",
				IDEInternalWorkbenchImages.IMG_DLGBAN_SAVEAS_DLG, "wizban/saveas_wiz.png",
				IDEInternalWorkbenchImages.IMG_DLGBAN_QUICKFIX_DLG, "wizban/quick_fix.png" };

		/** True once the window is open and the tests are queued. */
		boolean started;

		public void initialize(IWorkbenchConfigurer configurer) {
			// In test mode, startup messages are closed on a 500 ms cycle, so no dialog blocks the
			// run before the tests begin.
			if (System.getProperty("obvelin.host.test") != null) {
				// the messages of the start (without a licence, the licence report) are closed as a
				// user would close them, until the tests begin
				final Display display = Display.getCurrent();
				display.timerExec(500, new Runnable() {
					public void run() {
						// Once postStartup sets started, the runnable stops rescheduling itself,
						// so dialogs that the tests open stay open.
						if (!started) {
							closeWindows(display);
							display.timerExec(500, this);
						}
					}
				});
			}
			// Registers the adapters through which the IDE views label workspace resources. It
			// runs before any view is created.
			WorkbenchAdapterBuilder.registerAdapters();
			// IMAGES holds pairs, so i steps by 2 and its length must be even. For example, i = 0
			// declares IMG_OBJ_PROJECT from icons/full/obj16/prj_obj.gif in the org.eclipse.ui.ide
			// bundle.
			for (int i = 0; i < IMAGES.length; i += 2) {
				configurer.declareImage(IMAGES[i],
						AbstractUIPlugin.imageDescriptorFromPlugin("org.eclipse.ui.ide", "icons/full/" + IMAGES[i + 1]), true);
			}
		}

		public String getInitialWindowPerspectiveId() {
			return "org.eclipse.jdt.ui.JavaPerspective";
		}

		/**
		 * With the workspace root as input, navigator-style views open on all projects.
		 */
		public IAdaptable getDefaultPageInput() {
			return ResourcesPlugin.getWorkspace().getRoot();
		}

		public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			return new WorkbenchWindowAdvisor(configurer) {
				public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
					return new Menus(configurer);
				}

				public void preWindowOpen() {
					// Every new window opens at 1200 by 900 pixels, with the cool bar, status line
					// and progress indicator shown.
					getWindowConfigurer().setInitialSize(new Point(1200, 900));
					getWindowConfigurer().setShowCoolBar(true);
					getWindowConfigurer().setShowStatusLine(true);
					getWindowConfigurer().setShowProgressIndicator(true);
				}
			};
		}

		/**
		 * Does nothing unless obvelin.host.test is set.
		 */
		public void postStartup() {
			if (System.getProperty("obvelin.host.test") == null) {
				return;
			}
			// Set before the runnable is queued, so the next tick of the initialize timer already
			// sees it and stops closing windows.
			started = true;
			// asyncExec defers the tests until the event loop runs again, after startup has
			// finished.
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					try {
						// The class is loaded through the com.obvelin.uml bundle, because Launcher
						// puts the test classes into a fragment of that bundle. runInHost must be
						// a public static method with no parameters, since it is invoked with a
						// null target.
						Platform.getBundle("com.obvelin.uml").loadClass("com.obvelin.host.InHost").getMethod("runInHost")
								.invoke(null);
					} catch (Throwable e) {
						// Any failure, including one thrown by the tests, is only printed. The
						// finally block still closes the workbench.
						e.printStackTrace();
					} finally {
						// Messages still open would keep the workbench from closing, so a
						// repeating closer is started before close is called.
						closeMessages(Display.getCurrent());
						PlatformUI.getWorkbench().close();
					}
				}
			});
		}

		/**
		 * After the tests, messages the program still shows (without a licence, the licence report)
		 * are closed as a user would close them, so that the workbench can shut down.
		 */
		static void closeMessages(final Display display) {
			// Has no stop condition. It reschedules itself every 500 ms for as long as the display
			// runs its timers.
			display.timerExec(500, new Runnable() {
				public void run() {
					closeWindows(display);
					display.timerExec(500, this);
				}
			});
		}

		/** Closes the open windows but the workbench's. */
		static void closeWindows(Display display) {
			// Checks each top-level shell of the display.
			Shell[] shells = display.getShells();
			for (int i = 0; i < shells.length; i++) {
				// A shell whose data is a JFace Window but not a workbench window (a dialog or
				// message box) is closed. Workbench windows and shells with other data are left
				// open.
				if (!shells[i].isDisposed() && shells[i].getData() instanceof Window
						&& !(shells[i].getData() instanceof IWorkbenchWindow)) {
					((Window) shells[i].getData()).close();
				}
			}
		}

		/**
		 * Runs after the workbench has closed.
		 */
		public void postShutdown() {
			// A failed save or an interrupted wait is only printed, so shutdown carries on.
			try {
				// true requests a full save of the workspace state.
				ResourcesPlugin.getWorkspace().save(true, null);
				// the build that saving starts ends while the display still exists
				Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** The menu bar with the standard IDE menus and group markers that contributions name. */
	static class Menus extends ActionBarAdvisor {

		/**
		 * Menus fills the menu bar of each window that the Advisor creates.
		 */
		Menus(IActionBarConfigurer configurer) {
			super(configurer);
		}

		/**
		 * register puts the action under the advisor, which tracks it for key bindings and
		 * disposal. Without that call the action works only from the menu.
		 */
		private IAction add(ActionFactory factory, IWorkbenchWindow window) {
			IAction action = factory.create(window);
			register(action);
			return action;
		}

		/**
		 * The menu ids and the group markers are the paths that extension contributions name, such
		 * as file/additions. Removing or renaming one drops whatever is contributed there.
		 */
		protected void fillMenuBar(IMenuManager menuBar) {
			IWorkbenchWindow w = getActionBarConfigurer().getWindowConfigurer().getWindow();
			MenuManager file = new MenuManager("&File", IWorkbenchActionConstants.M_FILE);
			file.add(new GroupMarker(IWorkbenchActionConstants.FILE_START));
			// The id comes from ActionFactory.NEW, so contributions can find this submenu.
			MenuManager newMenu = new MenuManager("&New", ActionFactory.NEW.getId());
			// The shortlist is filled from the new wizards of the current perspective.
			newMenu.add(ContributionItemFactory.NEW_WIZARD_SHORTLIST.create(w));
			file.add(newMenu);
			file.add(new GroupMarker(IWorkbenchActionConstants.NEW_EXT));
			file.add(new Separator());
			file.add(add(ActionFactory.CLOSE, w));
			file.add(add(ActionFactory.CLOSE_ALL, w));
			file.add(new GroupMarker(IWorkbenchActionConstants.CLOSE_EXT));
			file.add(new Separator());
			file.add(add(ActionFactory.SAVE, w));
			file.add(add(ActionFactory.SAVE_AS, w));
			file.add(add(ActionFactory.SAVE_ALL, w));
			file.add(new GroupMarker(IWorkbenchActionConstants.SAVE_EXT));
			file.add(new Separator());
			file.add(add(ActionFactory.PRINT, w));
			file.add(new GroupMarker(IWorkbenchActionConstants.PRINT_EXT));
			file.add(new Separator());
			file.add(add(ActionFactory.IMPORT, w));
			file.add(add(ActionFactory.EXPORT, w));
			file.add(new GroupMarker(IWorkbenchActionConstants.IMPORT_EXT));
			// A separator named MB_ADDITIONS is the usual slot for contributions inside a menu.
			// The MRU marker after it is where a recent-files list would go.
			file.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
			file.add(new GroupMarker(IWorkbenchActionConstants.MRU));
			file.add(new Separator());
			file.add(add(ActionFactory.QUIT, w));
			file.add(new GroupMarker(IWorkbenchActionConstants.FILE_END));
			menuBar.add(file);

			MenuManager edit = new MenuManager("&Edit", IWorkbenchActionConstants.M_EDIT);
			edit.add(new GroupMarker(IWorkbenchActionConstants.EDIT_START));
			edit.add(add(ActionFactory.UNDO, w));
			edit.add(add(ActionFactory.REDO, w));
			edit.add(new GroupMarker(IWorkbenchActionConstants.UNDO_EXT));
			edit.add(new Separator());
			edit.add(add(ActionFactory.CUT, w));
			edit.add(add(ActionFactory.COPY, w));
			edit.add(add(ActionFactory.PASTE, w));
			edit.add(new GroupMarker(IWorkbenchActionConstants.CUT_EXT));
			edit.add(new Separator());
			edit.add(add(ActionFactory.DELETE, w));
			edit.add(add(ActionFactory.SELECT_ALL, w));
			edit.add(new Separator());
			edit.add(add(ActionFactory.FIND, w));
			edit.add(new GroupMarker(IWorkbenchActionConstants.FIND_EXT));
			edit.add(new GroupMarker(IWorkbenchActionConstants.ADD_EXT));
			edit.add(new GroupMarker(IWorkbenchActionConstants.EDIT_END));
			edit.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
			menuBar.add(edit);

			MenuManager navigate = new MenuManager("&Navigate", IWorkbenchActionConstants.M_NAVIGATE);
			navigate.add(new GroupMarker(IWorkbenchActionConstants.NAV_START));
			navigate.add(new Separator(IWorkbenchActionConstants.OPEN_EXT));
			navigate.add(new Separator(IWorkbenchActionConstants.SHOW_EXT));
			navigate.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
			navigate.add(new GroupMarker(IWorkbenchActionConstants.NAV_END));
			menuBar.add(navigate);

			MenuManager project = new MenuManager("&Project", IWorkbenchActionConstants.M_PROJECT);
			project.add(new Separator(IWorkbenchActionConstants.PROJ_START));
			project.add(new GroupMarker(IWorkbenchActionConstants.BUILD_EXT));
			project.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
			project.add(new GroupMarker(IWorkbenchActionConstants.PROJ_END));
			menuBar.add(project);

			// This top-level marker places contributed menus between Project and Window.
			menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));

			MenuManager window = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW);
			window.add(add(ActionFactory.OPEN_NEW_WINDOW, w));
			window.add(new Separator());
			// The ids openPerspective and showView let contributions name these submenus.
			MenuManager perspectives = new MenuManager("&Open Perspective", "openPerspective");
			perspectives.add(ContributionItemFactory.PERSPECTIVES_SHORTLIST.create(w));
			window.add(perspectives);
			MenuManager views = new MenuManager("Show &View", "showView");
			views.add(ContributionItemFactory.VIEWS_SHORTLIST.create(w));
			window.add(views);
			window.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
			window.add(add(ActionFactory.PREFERENCES, w));
			menuBar.add(window);

			// ABOUT sits between the help start and end markers, after the additions slot.
			MenuManager help = new MenuManager("&Help", IWorkbenchActionConstants.M_HELP);
			help.add(new GroupMarker(IWorkbenchActionConstants.HELP_START));
			help.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
			help.add(add(ActionFactory.ABOUT, w));
			help.add(new GroupMarker(IWorkbenchActionConstants.HELP_END));
			menuBar.add(help);
		}
	}
}
