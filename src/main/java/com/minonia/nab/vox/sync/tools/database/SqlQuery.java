/*
 * Holds a SQL text builder and its argument list, both public so callers append directly. toString
 * logs an error and returns only the default object text, so read sql instead.
 */
package com.minonia.nab.vox.sync.tools.database;

import com.minonia.android.logging.Logger;

import java.util.ArrayList;

public class SqlQuery
{
	private static final String LOG_TAG = "NabCoreServices";

	protected Logger logger;
    public StringBuilder sql;
    public ArrayList<String> args;

    public SqlQuery(Logger logger)
    {
    	this.logger = logger;
        sql = new StringBuilder();
        args = new ArrayList<String>(); 
    }
    
    @Override
    public String toString()
    {
    	logger.error(LOG_TAG, "SqlQuery - Unexpected call to " + SqlQuery.class.getSimpleName() + ".toString()");
 	    return super.toString();
    }
}
