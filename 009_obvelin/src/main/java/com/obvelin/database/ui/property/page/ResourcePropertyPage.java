/*
 * Base for property pages that lay out label-and-text rows and attribute check boxes in a caller's
 * two-column grid, and that turn facts about a workspace resource into display strings. A subclass
 * builds its page in createContents by calling the row builders it needs, then fills the texts in
 * refresh. Each row builder assigns one protected Text field, so refresh may only touch texts
 * whose rows were already created. getLocationText and getSizeText test a resource in the same
 * order: not local, no file-system location (linked or not), then missing on disk. Each failure
 * returns one of the static workbench message strings instead of a value.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.uml.database.Messages4;
import org.eclipse.jface.layout.PixelConverter;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ide.dialogs.ResourceEncodingFieldEditor;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public abstract class ResourcePropertyPage {

	/**
	 * Check boxes assigned by createAttributeButtons; they stay null until that method runs.
	 */
	protected Button readOnlyButton;

	protected Button executableButton;

	protected Button archiveButton;

	protected Button derivedButton;

	/**
	 * Change flags for subclasses; nothing in this class reads or sets them.
	 */
	protected boolean readOnlyChanged;

	protected boolean executableChanged;

	protected boolean archiveChanged;

	protected boolean derivedChanged;

	protected IContentDescription contentDescription;

	protected ResourceEncodingFieldEditor encodingEditor;

	/**
	 * Label strings are read once when the class loads, from the IDE workbench message bundle, and
	 * are shared by all instances.
	 */
	private static String readOnlyLabel = IDEWorkbenchMessages.ResourceInfo_readOnly;

	private static String executableLabel = IDEWorkbenchMessages.ResourceInfo_executable;

	private static String archiveLabel = IDEWorkbenchMessages.ResourceInfo_archive;

	private static String derivedLabel = IDEWorkbenchMessages.ResourceInfo_derived;

	private static String typeLabel = IDEWorkbenchMessages.ResourceInfo_type;

	private static String locationLabel = IDEWorkbenchMessages.ResourceInfo_location;

	private static String resolvedLocationLabel = IDEWorkbenchMessages.ResourceInfo_resolvedLocation;

	private static String sizeLabel = IDEWorkbenchMessages.ResourceInfo_size;

	private static String bytesLabel = IDEWorkbenchMessages.ResourceInfo_bytes;

	private static String fileLabel = IDEWorkbenchMessages.ResourceInfo_file;

	private static String fileTypeFormatLabel = IDEWorkbenchMessages.ResourceInfo_fileTypeFormat;

	private static String folderLabel = IDEWorkbenchMessages.ResourceInfo_folder;

	private static String projectLabel = IDEWorkbenchMessages.ResourceInfo_project;

	private static String linkedFileLabel = IDEWorkbenchMessages.ResourceInfo_linkedFile;

	private static String linkedFolderLabel = IDEWorkbenchMessages.ResourceInfo_linkedFolder;

	private static String unknownLabel = IDEWorkbenchMessages.ResourceInfo_unknown;

	private static String notLocalLabel = IDEWorkbenchMessages.ResourceInfo_notLocal;

	private static String undefinedPathVariableLabel = IDEWorkbenchMessages.ResourceInfo_undefinedPathVariable;

	private static String notExistLabel = IDEWorkbenchMessages.ResourceInfo_notExist;

	private static String pathLabel = IDEWorkbenchMessages.ResourceInfo_path;

	private static String lastModifiedLabel = IDEWorkbenchMessages.ResourceInfo_lastModified;

	private static String fileNotExistLabel = IDEWorkbenchMessages.ResourceInfo_fileNotExist;

	private static String encodingLabel = IDEWorkbenchMessages.WorkbenchPreference_encoding;

	private static String encodingTitleLabel = IDEWorkbenchMessages.ResourceInfo_fileEncodingTitle;

	private static final int TEXT_WIDTH_HINT = 80;

	/**
	 * Each text is assigned by its matching create*Row method and is null before that; refresh
	 * implementations write into them.
	 */
	protected Text descriptionText;
	protected Text nameText;
	protected Text locationText;
	protected Text lastModifiedText;
	protected Text sizeText;
	protected Text resolvedLocationText;

	/**
	 * Builds the page under the given parent and returns its top control; subclasses call the row
	 * builders and refresh from here.
	 */
	public abstract Control createContents(Composite control);

	/**
	 * The text gets no GridData, so it keeps its preferred width instead of stretching across the
	 * row as the wrapping rows do.
	 */
	protected void createNameRow(Composite parent) {
		Label title = new Label(parent, SWT.NONE);
		title.setText(Messages4.getString(147));
		GridData data = new GridData();
		// The label aligns with the top of its row.
		data.verticalAlignment = SWT.TOP;
		title.setLayoutData(data);
		title.setFont(parent.getFont());

		// A single-line text the user cannot edit.
		this.nameText = new Text(parent, SWT.LEFT | SWT.READ_ONLY);
		this.nameText.setFont(parent.getFont());
	}

	protected void createDescriptionRow(Composite parent) {
		// PixelConverter measures with the parent's font, so the 80-character hint scales with
		// whatever font the parent carries.
		PixelConverter converter = new PixelConverter(parent);

		Label title = new Label(parent, SWT.LEFT);
		title.setText(Messages4.getString(148));
		GridData data = new GridData();
		data.verticalAlignment = SWT.TOP;
		title.setLayoutData(data);
		title.setFont(parent.getFont());

		// The width hint is 80 average characters, and the text
		// grows to fill the rest of the row.
		this.descriptionText = new Text(parent, SWT.WRAP | SWT.READ_ONLY);
		data = new GridData();
		data.widthHint = converter.convertWidthInCharsToPixels(80);
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = SWT.FILL;
		this.descriptionText.setLayoutData(data);
		this.descriptionText.setFont(parent.getFont());
	}

	/**
	 * Same layout as the description row: a wrapping text may take several lines, and the label is
	 * top-aligned so it stays level with the first of them.
	 */
	protected void createLocationRow(Composite parent) {
		PixelConverter converter = new PixelConverter(parent);

		Label title = new Label(parent, SWT.LEFT);
		title.setText(Messages4.getString(149));
		GridData data = new GridData();
		data.verticalAlignment = SWT.TOP;
		title.setLayoutData(data);
		title.setFont(parent.getFont());

		this.locationText = new Text(parent, SWT.WRAP | SWT.READ_ONLY);
		data = new GridData();
		data.widthHint = converter.convertWidthInCharsToPixels(80);
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = SWT.FILL;
		this.locationText.setLayoutData(data);
		this.locationText.setFont(parent.getFont());
	}

	protected void createResolvedLocationRow(Composite parent) {
		PixelConverter converter = new PixelConverter(parent);

		Label title = new Label(parent, SWT.LEFT);
		title.setText(resolvedLocationLabel);
		GridData data = new GridData();
		data.verticalAlignment = SWT.TOP;
		title.setLayoutData(data);
		title.setFont(parent.getFont());

		this.resolvedLocationText = new Text(parent, SWT.WRAP | SWT.READ_ONLY);
		data = new GridData();
		data.widthHint = converter.convertWidthInCharsToPixels(80);
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = SWT.FILL;
		this.resolvedLocationText.setLayoutData(data);
		this.resolvedLocationText.setFont(parent.getFont());
		// Unlike the location row, this text is painted in the system widget background colour
		// rather than the text default.
		this.resolvedLocationText.setBackground(this.resolvedLocationText.getDisplay()
				.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
	}

	/**
	 * The label gets no GridData and so keeps the default vertical centring, which suits the
	 * single-line text beside it.
	 */
	protected void createSizeRow(Composite parent) {
		PixelConverter converter = new PixelConverter(parent);

		Label title = new Label(parent, SWT.LEFT);
		title.setText(sizeLabel);
		title.setFont(parent.getFont());

		this.sizeText = new Text(parent, SWT.LEFT | SWT.READ_ONLY);
		GridData data = new GridData();
		data.widthHint = converter.convertWidthInCharsToPixels(80);
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = SWT.FILL;
		this.sizeText.setLayoutData(data);
		this.sizeText.setFont(parent.getFont());
		this.sizeText.setBackground(sizeText.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
	}

	/**
	 * Neither control gets layout data, so both take their default size in the grid cell.
	 */
	protected void createDateRow(Composite parent) {
		Label title = new Label(parent, SWT.LEFT);
		title.setText(Messages4.getString(150));
		title.setFont(parent.getFont());

		this.lastModifiedText = new Text(parent, SWT.LEFT | SWT.READ_ONLY);
		this.lastModifiedText.setFont(parent.getFont());
	}

	/**
	 * Adds four check boxes in the order read-only, executable, archive, derived, each on its own
	 * full-width row, and assigns the four button fields.
	 */
	protected void createAttributeButtons(Composite parent) {
		createReadOnlyButton(parent);
		createExecutableButton(parent);
		createArchiveButton(parent);
		createDerivedButton(parent);
	}

	private String getContentTypeName(IFile resource) {
		IContentDescription description = getContentDescription(resource);
		if (description != null) {
			IContentType type = description.getContentType();
			if (type != null) {
				return type.getName();
			}
		}
		return null;
	}

	/**
	 * Containers (folders, projects and the workspace root) get encodingTitleLabel; every other
	 * resource, such as a file, gets encodingLabel.
	 */
	protected String getEncodingTitle(IResource resource) {
		if ((resource instanceof IContainer)) {
			return encodingTitleLabel;
		}
		return encodingLabel;
	}

	private IContentDescription getContentDescription(IFile resource) {
		if (this.contentDescription == null) {
			try {
				this.contentDescription = resource.getContentDescription();
			} catch (CoreException e) {
				// no description available, leave it unset
			}
		}
		return this.contentDescription;
	}

	private String getModifiedText(IResource resource) {
		if (!resource.isLocal(IResource.DEPTH_ZERO)) {
			return notLocalLabel;
		}
		IPath location = resource.getLocation();
		if (location == null) {
			if (resource.isLinked()) {
				return undefinedPathVariableLabel;
			}
			return notExistLabel;
		}
		File fsResource = location.toFile();
		if (fsResource.exists()) {
			return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).format(
					new Date(fsResource.lastModified()));
		}
		return notExistLabel;
	}

	private String getPathText(IResource resource) {
		if (!resource.isLocal(IResource.DEPTH_ZERO)) {
			return notLocalLabel;
		}
		IPath location = resource.getLocation();
		IPath path = location;
		if (resource.isLinked()) {
			path = resource.getRawLocation();
		}
		if (path == null) {
			return notExistLabel;
		}
		String pathText = path.toOSString();
		if ((location != null) && (!isExternallyLinked(resource))
				&& (!location.toFile().exists())) {
			pathText = pathText + " " + fileNotExistLabel;
		}
		return pathText;
	}

	/**
	 * A non-local resource gives notLocalLabel. A null location gives undefinedPathVariableLabel
	 * when the resource is linked and notExistLabel otherwise. Otherwise the result is the OS-form
	 * path, with a space and fileNotExistLabel appended when nothing exists there on disk. For
	 * example, a missing /ws/p/a.txt yields "/ws/p/a.txt " followed by that label.
	 */
	protected String getLocationText(IResource resource) {
		if (!resource.isLocal(IResource.DEPTH_ZERO)) {
			return notLocalLabel;
		}
		IPath location = resource.getLocation();
		if (location == null) {
			if (resource.isLinked()) {
				return undefinedPathVariableLabel;
			}
			return notExistLabel;
		}
		String pathText = location.toOSString();
		if (!location.toFile().exists()) {
			pathText = pathText + " " + fileNotExistLabel;
		}
		return pathText;
	}

	/**
	 * Uses the same not-local and null-location checks as getLocationText, then reads the length
	 * from java.io.File; a file that no longer exists on disk gives notExistLabel.
	 */
	protected String getSizeText(IFile resource) {
		if (!resource.isLocal(IResource.DEPTH_ZERO)) {
			return notLocalLabel;
		}
		IPath location = resource.getLocation();
		if (location == null) {
			if (resource.isLinked()) {
				return undefinedPathVariableLabel;
			}
			return notExistLabel;
		}
		File fsResource = location.toFile();

		if (fsResource.exists()) {
			// The length is passed as a string so MessageFormat puts in the plain digits: 12345
			// stays "12345", where a Long argument would be locale-formatted with grouping, such
			// as "12,345".
			String length = Long.toString(fsResource.length());
			return MessageFormat.format(bytesLabel, new Object[] { length });
		}
		return notExistLabel;
	}

	/**
	 * A resource that is not linked gives false. A linked resource gives true when its resolved
	 * location is null or differs from its raw location, and false when the two are equal. For
	 * example, raw and resolved both /data/x gives false.
	 */
	protected boolean isExternallyLinked(IResource resource) {
		if (!resource.isLinked()) {
			return false;
		}
		IPath location = resource.getLocation();
		if (location == null) {
			return true;
		}
		if (location.equals(resource.getRawLocation())) {
			return false;
		}
		return true;
	}

	private void createReadOnlyButton(Composite parent) {
		// A span of 2 puts each check box on a full row of the
		// two-column grid.
		this.readOnlyButton = new Button(parent, SWT.CHECK | SWT.RIGHT);
		this.readOnlyButton.setAlignment(SWT.LEFT);
		this.readOnlyButton.setText(readOnlyLabel);
		this.readOnlyButton.setFont(parent.getFont());
		GridData data = new GridData();
		data.horizontalSpan = 2;
		this.readOnlyButton.setLayoutData(data);
	}

	private void createExecutableButton(Composite parent) {
		this.executableButton = new Button(parent, SWT.CHECK | SWT.RIGHT);
		this.executableButton.setAlignment(SWT.LEFT);
		this.executableButton.setText(executableLabel);
		this.executableButton.setFont(parent.getFont());
		GridData data = new GridData();
		data.horizontalSpan = 2;
		this.executableButton.setLayoutData(data);
	}

	private void createArchiveButton(Composite parent) {
		this.archiveButton = new Button(parent, SWT.CHECK | SWT.RIGHT);
		this.archiveButton.setAlignment(SWT.LEFT);
		this.archiveButton.setText(archiveLabel);
		this.archiveButton.setFont(parent.getFont());
		GridData data = new GridData();
		data.horizontalSpan = 2;
		this.archiveButton.setLayoutData(data);
	}

	private void createDerivedButton(Composite parent) {
		this.derivedButton = new Button(parent, SWT.CHECK | SWT.RIGHT);
		this.derivedButton.setAlignment(SWT.LEFT);
		this.derivedButton.setText(derivedLabel);
		this.derivedButton.setFont(parent.getFont());
		GridData data = new GridData();
		data.horizontalSpan = 2;
		this.derivedButton.setLayoutData(data);
	}

	public boolean isApplicable() {
		return true;
	}

	/**
	 * Implementations copy current values into the Text fields, so they must run only after the
	 * rows that create those fields.
	 */
	protected abstract void refresh();

}
