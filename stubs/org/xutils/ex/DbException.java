package org.xutils.ex;

/**
 * Stand-in for xUtils3's org.xutils.ex.DbException: the checked exception DbManager's calls throw.
 */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
