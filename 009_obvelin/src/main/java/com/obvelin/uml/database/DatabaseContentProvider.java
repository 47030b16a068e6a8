/*
 * Singleton model behind a tree whose top level lists the workspace's projects followed by three
 * database roots: the Eclipse database, the plugin DTD and the plugin template. The content is
 * built lazily: the first call to getChildren, getImage, getText, getParentOf or a static getter
 * runs initialize, which hangs five labelled folders under the plugin DTD and fills them with
 * reference nodes named from DatabaseNames and located by DatabasePaths. Node text, images and
 * parents are then taken from the DatabaseObject nodes themselves. The static getters give other
 * code direct access to single reference nodes of the shared instance.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseFolder;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseReferenceDTD;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.external.model.PluginDTD;
import com.obvelin.database.external.model.PluginTemplate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;

public class DatabaseContentProvider
		extends ObservableModel
{
	
	// DatabaseContentProvider's instance
	private static ObservableModel instance = new DatabaseContentProvider();

	// Eclipse database root node
	private EclipseDatabase database;
	
	// Plugin database root nodes
	private PluginDTD pluginDTD;
	/**
	 * Unlike pluginDTD, the template gets no children here; it is exposed only as a root node and
	 * through getPluginTemplate.
	 */
	private PluginTemplate pluginTemplate;
	
	// Folders inside the plugin database
	private  DatabaseFolder workspaceFolder;
	/**
	 * Holds twelve references, pluginRef through exportsRef, and takes its path straight from
	 * DatabasePaths instead of trimming a reference's path as the other folders do.
	 */
	private  DatabaseFolder resourcesFolder;
	/**
	 * Holds modelRef and projectsRef; its path is the model path with its last segment removed.
	 */
	private  DatabaseFolder modelsFolder;
	/**
	 * Holds all three diagram references, but its path is derived from the sequence diagram path
	 * alone.
	 */
	private  DatabaseFolder diagramsFolder;
	/**
	 * Holds only profileRef.
	 */
	private  DatabaseFolder profilesFolder;

	// References belonging to the diagrams, profiles and models folders
	private DatabaseReferenceDTD classDiagramRef;
	private DatabaseReferenceDTD sequenceDiagramRef;
	private DatabaseReferenceDTD useCaseDiagramRef;
	private DatabaseReferenceDTD profileRef;
	private DatabaseReferenceDTD modelRef;

	// Other references inside the plugin database
	private DatabaseReferenceDTD workspaceRef;
	/**
	 * Every reference from here to bookmarksRef is a child of resourcesFolder except projectsRef,
	 * which belongs to modelsFolder; workspaceRef is the only child of workspaceFolder.
	 */
	private DatabaseReferenceDTD pluginRef;
	private DatabaseReferenceDTD historyRef;
	private DatabaseReferenceDTD projectsRef;
	private DatabaseReferenceDTD logsRef;
	private DatabaseReferenceDTD cacheRef;
	private DatabaseReferenceDTD markersRef;
	private DatabaseReferenceDTD settingsRef;
	private DatabaseReferenceDTD reportsRef;
	private DatabaseReferenceDTD exportsRef;
	private DatabaseReferenceDTD tasksRef;
	private DatabaseReferenceDTD filtersRef;
	private DatabaseReferenceDTD archivesRef;
	private DatabaseReferenceDTD bookmarksRef;
	
	// True if the database content has already been initialized
	private boolean initialized = false;

	
	/** 
	 * Avoid this class creation from outside classes
	 */
	private DatabaseContentProvider()
	{
	}

	/**
	 * The instance is created when the class loads, so this never returns null; its declared type
	 * is the base class, which is why the static getters cast it back to DatabaseContentProvider.
	 */
	public static ObservableModel getInstance() {
		return instance;
	}
	
	/**
	 * Initialization method 
	 * This method is called on the 1st content access
	 * All data (Eclipse and Plugin DTDs) are requested at this time
	 */
	private void initialize()
	{
		// After a completed run later calls return here, so the folders are added to pluginDTD
		// once; because initialized is set only after the last child is added, a step that throws
		// leaves it false and the next access repeats the whole sequence.
		if(initialized)
			return;

		// Eclipse database.
		database = EclipseDatabase.getInstance();

		// Plugin database.
		pluginDTD = PluginDTD.getInstance();
		// The Eclipse database and the plugin template are used as they are; only pluginDTD gains
		// children below.
		pluginTemplate = PluginTemplate.getInstance();

		// Create the different sub folders and reference items belonging to the
		// workspace folder of the plugin database
		workspaceFolder = new DatabaseFolder(pluginDTD,Messages2
				.getString(1886));
		// removeLastSegments(1) gives the folder the parent of its reference's path: for a path
		// a/b/c the folder gets a/b while workspaceRef keeps a/b/c.
		workspaceFolder.setPath(DatabasePaths.getWorkspaceDtdPath()
						.removeLastSegments(1));
		// Each folder joins pluginDTD before its references are added, and every reference is
		// constructed with pluginDTD, not with its folder, as the argument.
		pluginDTD.addChildren(workspaceFolder);
		workspaceRef = new DatabaseReferenceDTD(pluginDTD);
		workspaceRef.setName(DatabaseNames.WORKSPACE );
		workspaceRef.setPath(DatabasePaths.getWorkspaceDtdPath());
		workspaceFolder.addChildren(workspaceRef);

		// Create the different subfolders and reference items belonging to the
		// resources folder of the plugin database
		resourcesFolder = new DatabaseFolder(pluginDTD,Messages2
				.getString(1241));
		resourcesFolder.setPath(DatabasePaths.getResourcesPath());
		pluginDTD.addChildren(resourcesFolder);
		pluginRef = new DatabaseReferenceDTD(pluginDTD);
		pluginRef.setName(DatabaseNames.PLUGIN );
		pluginRef.setPath(DatabasePaths.getPluginPath());
		resourcesFolder.addChildren(pluginRef);
		cacheRef = new DatabaseReferenceDTD(pluginDTD);
		cacheRef.setName(DatabaseNames.CACHE );
		cacheRef.setPath(DatabasePaths.getCachePath());
		resourcesFolder.addChildren(cacheRef);
		tasksRef = new DatabaseReferenceDTD(pluginDTD);
		tasksRef.setName(DatabaseNames.TASKS );
		tasksRef.setPath(DatabasePaths.getTasksPath());
		resourcesFolder.addChildren(tasksRef);
		bookmarksRef = new DatabaseReferenceDTD(pluginDTD);
		bookmarksRef.setName(DatabaseNames.BOOKMARKS );
		bookmarksRef.setPath(DatabasePaths.getBookmarksPath());
		resourcesFolder.addChildren(bookmarksRef);
		settingsRef = new DatabaseReferenceDTD(pluginDTD);
		settingsRef.setName(DatabaseNames.SETTINGS );
		settingsRef.setPath(DatabasePaths.getSettingsPath());
		resourcesFolder.addChildren(settingsRef);
		filtersRef = new DatabaseReferenceDTD(pluginDTD);
		filtersRef.setName(DatabaseNames.FILTERS );
		filtersRef.setPath(DatabasePaths.getFiltersPath());
		resourcesFolder.addChildren(filtersRef);
		historyRef = new DatabaseReferenceDTD(pluginDTD);
		historyRef.setName(DatabaseNames.HISTORY );
		historyRef.setPath(DatabasePaths.getHistoryPath());
		resourcesFolder.addChildren(historyRef);
		logsRef = new DatabaseReferenceDTD(pluginDTD);
		logsRef.setName(DatabaseNames.LOGS );
		logsRef.setPath(DatabasePaths.getLogsPath());
		resourcesFolder.addChildren(logsRef);
		reportsRef = new DatabaseReferenceDTD(pluginDTD);
		reportsRef.setName(DatabaseNames.REPORTS );
		reportsRef.setPath(DatabasePaths.getReportsPath());
		resourcesFolder.addChildren(reportsRef);
		archivesRef = new DatabaseReferenceDTD(pluginDTD);
		archivesRef.setName(DatabaseNames.ARCHIVES );
		archivesRef.setPath(DatabasePaths.getArchivesPath());
		resourcesFolder.addChildren(archivesRef);
		markersRef = new DatabaseReferenceDTD(pluginDTD);
		markersRef.setName(DatabaseNames.MARKERS );
		markersRef.setPath(DatabasePaths.getMarkersPath());
		resourcesFolder.addChildren(markersRef);
		exportsRef = new DatabaseReferenceDTD(pluginDTD);
		exportsRef.setName(DatabaseNames.EXPORTS );
		exportsRef.setPath(DatabasePaths.getExportsPath());
		resourcesFolder.addChildren(exportsRef);
		
		// Create the different subfolders and reference items belonging to the
		// profiles folder of the plugin database
		profilesFolder = new DatabaseFolder(pluginDTD,Messages2
				.getString(1922));
		// Folders are added to pluginDTD in the order workspace, resources, profiles, models,
		// diagrams.
		profilesFolder.setPath(DatabasePaths.getProfilePath().removeLastSegments(1));
		pluginDTD.addChildren(profilesFolder);
		profileRef = new DatabaseReferenceDTD(pluginDTD);
		profileRef.setName(DatabaseNames.PROFILE );
		profileRef.setPath(DatabasePaths.getProfilePath());
		profilesFolder.addChildren(profileRef);

		// Create the different subfolders and reference items belonging to the
		// models folder of the plugin database
		modelsFolder = new DatabaseFolder(pluginDTD,Messages2
				.getString(1240));
		modelsFolder.setPath(DatabasePaths.getModelPath().removeLastSegments(1));
		pluginDTD.addChildren(modelsFolder);
		modelRef = new DatabaseReferenceDTD(pluginDTD);
		modelRef.setName(DatabaseNames.MODEL );
		modelRef.setPath(DatabasePaths.getModelPath());
		modelsFolder.addChildren(modelRef);
		projectsRef = new DatabaseReferenceDTD(pluginDTD);
		projectsRef.setName(DatabaseNames.PROJECTS );
		projectsRef.setPath(DatabasePaths.getProjectsPath());
		modelsFolder.addChildren(projectsRef);
		
		// Create the different subfolders and reference items belonging to the
		// diagrams folder of the plugin database
		diagramsFolder = new DatabaseFolder(pluginDTD,Messages2
				.getString(1238));
		// The sequence diagram path alone sets the folder path, so the class and use-case diagram
		// paths have no effect on it.
		diagramsFolder.setPath(DatabasePaths.getSequenceDiagramPath().removeLastSegments(1));
		pluginDTD.addChildren(diagramsFolder);
		classDiagramRef = new DatabaseReferenceDTD(pluginDTD);
		classDiagramRef.setName(DatabaseNames.CLASS_DIAGRAM );
		classDiagramRef.setPath(DatabasePaths.getClassDiagramPath());
		diagramsFolder.addChildren(classDiagramRef);
		sequenceDiagramRef = new DatabaseReferenceDTD(pluginDTD);
		sequenceDiagramRef.setName(DatabaseNames.SEQUENCE_DIAGRAM );
		sequenceDiagramRef.setPath(DatabasePaths.getSequenceDiagramPath());
		diagramsFolder.addChildren(sequenceDiagramRef);
		useCaseDiagramRef = new DatabaseReferenceDTD(pluginDTD);
		useCaseDiagramRef.setName(DatabaseNames.USE_CASE_DIAGRAM );
		useCaseDiagramRef.setPath(DatabasePaths.getUseCaseDiagramPath());
		diagramsFolder.addChildren(useCaseDiagramRef);
		initialized = true;
	}

	/** 
	 * Retrieve the list of all children at the first tree level
	 * (Eclipse + Plugin root nodes + WorkSpace roots)
	 */
	@Override
	public Object[] getChildren()
	{
		if(!initialized)
			initialize();
	
		// Get the workspace projects
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
	
		
		// Add the Eclipse database, plugin DTD and plugin template root nodes
		// after the workspace projects
		Object[] eclipseRoots = new Object[projects.length + 3];
		// The array is rebuilt on every call from the workspace's current projects, which come
		// first, and the three roots follow. With two projects it has five slots: projects at 0
		// and 1, database at 2, pluginDTD at 3, pluginTemplate at 4; with no projects it holds
		// just the three roots.
		System.arraycopy(projects, 0, eclipseRoots, 0, projects.length);
		eclipseRoots[projects.length + 0] = database;
		eclipseRoots[projects.length + 1] = pluginDTD;
		eclipseRoots[projects.length + 2] = pluginTemplate;
		return eclipseRoots;
	}

	/**
	 * The argument is ignored; any object, null included, yields the same freshly built top-level
	 * array from getChildren.
	 */
	public Object[] getChildrenOf(Object o)
	{
		   return getChildren();
	}

	public ImageDescriptor getImage(Object obj)
	{
		if(!initialized)
			initialize();
		
		// Only DatabaseObject nodes supply an image, and the node is passed to itself as the
		// argument; any other object, null included, gets null.
		if((obj instanceof DatabaseObject))
			return ((DatabaseObject)obj).getImageDescriptor(obj);
		else
			return null;
	}

	public String getText(Object obj)
	{
		if(!initialized) {
			initialize();
		}
		
		// Same split as getImage: a DatabaseObject gives its name, and anything else, null
		// included, gives null.
		if((obj instanceof DatabaseObject)) {
			return ((DatabaseObject)obj).getName();
		}
		else {
			return null;
		}

	}

	/**
	 * DatabaseObject nodes report their own parent. Everything else, including the workspace
	 * projects, falls back to getParent().
	 */
	public Object getParentOf(Object obj)
	{
		if(!initialized)
			initialize();
		
		// Since getParent always returns null, every object that is not a DatabaseObject is
		// reported as having no parent.
		if((obj instanceof DatabaseObject))
			return ((DatabaseObject)obj).getParent();
		else
			return getParent();
	}

	@Override
	public Object getParent()
	{
		// Always null; getParentOf relies on this for items that are not DatabaseObjects.
		return null;
	}

	/**
	 * Every static getter follows the same steps: fetch the singleton, cast it back to this class,
	 * run initialize if needed, then return one field; the cast holds because instance is only
	 * assigned a DatabaseContentProvider.
	 */
	public static PluginTemplate getPluginTemplate()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.pluginTemplate;
	}
	
	/**
	 * This and the next two getters return the children of diagramsFolder, built at the end of
	 * initialize.
	 */
	public static DatabaseReferenceDTD getClassDiagramRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.classDiagramRef;
	}

	public static DatabaseReferenceDTD getSequenceDiagramRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.sequenceDiagramRef;
	}
	
	public static DatabaseReferenceDTD getUseCaseDiagramRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.useCaseDiagramRef;
	}
	
	/**
	 * Returns the sole child of profilesFolder.
	 */
	public static DatabaseReferenceDTD getProfileRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.profileRef;
	}

	/**
	 * This and the following getters through getFiltersRef return children of resourcesFolder.
	 */
	public static DatabaseReferenceDTD getLogsRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.logsRef;
	}

	public static DatabaseReferenceDTD getReportsRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.reportsRef;
	}

	public static DatabaseReferenceDTD getCacheRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.cacheRef;
	}
	
	public static DatabaseReferenceDTD getExportsRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.exportsRef;
	}

	public static DatabaseReferenceDTD getMarkersRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.markersRef;
	}

	public static DatabaseReferenceDTD getTasksRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.tasksRef;
	}

	public static DatabaseReferenceDTD getSettingsRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.settingsRef;
	}

	public static DatabaseReferenceDTD getFiltersRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.filtersRef;
	}


	/**
	 * Returns a child of modelsFolder; projectsRef, workspaceRef, pluginRef, historyRef,
	 * archivesRef and bookmarksRef have no static getter in this class.
	 */
	public static DatabaseReferenceDTD getModelRef()
	{
		DatabaseContentProvider cp =  (DatabaseContentProvider)DatabaseContentProvider.
			getInstance();
		if(!cp.initialized) {
			cp.initialize();
		}
		return cp.modelRef;
	}

}
