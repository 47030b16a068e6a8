/*
 * Adapts a Database to Eclipse's IStorage, so callers can read its contents as a stream and get
 * its name, path and adapters directly from the wrapped database.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.Database;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;

public class DatabaseStorage
  implements IStorage
{
  /**
   * Nothing in this class changes it, so isReadOnly always reports true.
   */
  private boolean readOnly = true;
  protected Database database;

  public DatabaseStorage(Database database)
  {
    this.database = database;
  }

  public InputStream getContents()
  {
    // A null database fails the instanceof test and yields null. A local database is opened from
    // its file path, and any other one through its location URL.
    try {
      if (!(this.database instanceof Database))
        return null;
      if (this.database.isLocal()) {
        File file = this.database.getPath().toFile();
        return new FileInputStream(file);
      }
      URL url = this.database.getLocationUrl();
      InputStream stream = url.openStream();
      return stream;
    } catch (Throwable e) {
      // Any failure to open, such as a missing file or an unreachable URL, is rethrown as a
      // DatabaseException whose message ends with "->" and the path.
      throw new DatabaseException(Messages4.get(558) + "->" +
        this.database.getPath(), e);
    }
  }

  public IPath getFullPath()
  {
    return this.database.getPath();
  }

  public String getName()
  {
    return this.database.getName();
  }

  public boolean isReadOnly()
  {
    return this.readOnly;
  }

  public Object getAdapter(Class adapter)
  {
    return this.database.getAdapter(adapter);
  }
}
