/*
 * Writes a DatabaseConnection's serialized bytes to its file, choosing the route by where the
 * connection lives. When the parent is a workspace container, a ResourceLocator creates, renames
 * or overwrites the workspace file, and the resulting IFile is kept for getFile. Otherwise the
 * bytes go straight to the file system through a FileOutputStream. User messages and error dialogs
 * run on the display thread as small Runnable tasks via syncExec, and thrown failures or a null
 * serialization end in a false return.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.WorkspaceDatabase;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Save a <code>DatabaseConnection</code> file.
 */
public class ConnectionFileWriter {
  /** The database connection to write. */
  private DatabaseConnection connection;

  /** The helper. */
  private ResourceLocator helper;

  /** The file to create. */
  private IFile file;

  /**
   * Read once when the writer is built, so later changes to the plugin's info setting do not
   * affect this instance.
   */
  private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

  /**
   * @param connection The connection to write
   */
  public ConnectionFileWriter(DatabaseConnection connection) {
    this.connection = connection;
    this.helper = new ResourceLocator();
  }

  /**
   * Set only when save takes the workspace branch; the file-system branch never assigns it.
   */
  public IFile getFile() {
    return file;
  }

  /**
   * Save a <code>DatabaseConnection</code> file.
   * 
   * @param monitor IProgressMonitor
   * @return true if the file is successfully written.
   */
  public boolean save(final IProgressMonitor monitor) {
    try {
      byte[] xml = connection.toBytes();
      // A null result means there is nothing to write: a message is shown on the display thread,
      // syncExec waits for it, and save returns false.
      if (xml == null) {
        DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
            new ConnectionWriterMessageTask(this));
        return false;
      }

      if (connection.getParent() instanceof IContainer) {
        // The source is the current path, the target the previous one, and the stream carries the
        // serialized bytes; create, rename and save all use these settings.
        helper.setSourcePath(connection.getWorkspacePath());
        helper.setTargetPath(connection.getPreviousPath());
        helper.setInputStream(new ByteArrayInputStream(xml));

        // With no previous path only the current file decides; for example, a missing current file
        // and a null previous path lead to the create branch.
        boolean targetExists = false;
        if (connection.getPreviousPath() != null) {
          targetExists = ResourceLocator.workspaceFile(connection.getPreviousPath()).exists();
        }
        if (!ResourceLocator.workspaceFile(connection.getWorkspacePath()).exists() && !targetExists) {
          helper.createFile(monitor, DatabasePlugin
              .getActiveWorkbenchShell());
          if (infoEnabled) {
            DatabasePlugin.info(Messages4.getString(794) + " "
                + connection.getWorkspacePath().toString() + " "
                + Messages4.getString(1014));
          }
          // A failed workspace database update is only logged; save still returns true.
          if (!WorkspaceDatabase.update(connection)) {
            DatabasePlugin.log(Messages4.getString(1432) + " "
                + connection.getWorkspacePath().toString());
          }
        } else {
          // A rename happens only when the connection has moved, for example from previous path
          // /p/old to /p/new; when the paths are equal the existing file is simply overwritten by
          // saveFile.
          if (connection.getPreviousPath() != null
              && !connection.getWorkspacePath().equals(connection.getPreviousPath())) {
            helper.renameFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
            if (infoEnabled) {
              DatabasePlugin.info(Messages4.getString(794) + " "
                  + Messages4.getString(1003) + " "
                  + connection.getPreviousPath().toString() + " "
                  + Messages4.getString(852) + " "
                  + connection.getWorkspacePath().toString());
            }
          }
          helper.saveFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
          if (infoEnabled) {
            DatabasePlugin.info(Messages4.getString(794) + " " + connection.getWorkspacePath().toString() + " "
                + Messages4.getString(744));
          }
        }
        file = ResourceLocator.workspaceFile(connection.getWorkspacePath());
      } else {
        // Only the immediate parent directory is created; if it cannot be made, opening the stream
        // below throws and the general handler reports it.
        if (!connection.getFileLocation().removeLastSegments(1).toFile().exists()) {
          connection.getFileLocation().removeLastSegments(1).toFile().mkdir();
        }
        FileOutputStream fileStream = new FileOutputStream(connection.getFileLocation()
            .toFile());
        try {
          fileStream.write(xml);
          fileStream.flush();
        } finally {
          fileStream.close();
        }
        // Message log
        if (connection.getPreviousName() == null
            || connection.getPreviousName().length() == 0) {
          if (infoEnabled) {
            DatabasePlugin.info(Messages4.getString(794) + " "
                + connection.getFileLocation().toOSString() + " "
                + Messages4.getString(744));
          }
        } else {
          if (connection.getPreviousName().compareTo(connection.getName()) != 0) {
            if (infoEnabled) {
              DatabasePlugin.info(Messages4.getString(794) + " "
                  + connection.getFileLocation().toOSString() + " "
                  + Messages4.getString(1014));
            }
          } else {
            if (infoEnabled) {
              DatabasePlugin.info(Messages4.getString(794) + " "
                  + connection.getFileLocation().toOSString() + " "
                  + Messages4.getString(744));
            }
          }
        }
      }
      return true;
    } catch (final InterruptedException ex) {
      return false;
    } catch (final Throwable e) {
      // Any other failure is logged wrapped in a DatabaseException, then shown as an error dialog
      // on the display thread before save returns false.
      DatabasePlugin.log(Messages4.getString(233),
          new DatabaseException(e));
      DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
          new ConnectionWriterErrorTask(this, e));
      return false;
    }
  }
}
