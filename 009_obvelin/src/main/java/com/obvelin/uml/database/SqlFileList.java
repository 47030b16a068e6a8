package com.obvelin.uml.database;

import java.util.ArrayList;

/**
 * The SQL files (IFile) a forward run executes, in the order they run.
 */
public class SqlFileList extends ArrayList {
}
