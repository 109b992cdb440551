/*
 * Defines a checked exception that carries an integer type code, chosen from the constants here.
 * It can also carry an integer parameter, which only the range constructor sets, for buffer
 * overflow.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class SyncParserException extends Exception
{
    private static final long serialVersionUID = 1L;
    public static final int QUOTA_EXCEEDED = 1;
    public static final int ITEM_NOT_SUPPORTED = 2;
    public static final int ID_NOT_FOUND = 3;
    public static final int DATA_BASE_NOT_FOUND = 4;
    public static final int AUTHENTICATION_FAILED = 5;
    public static final int SYSTEM = 6;
    public static final int BUFFER_OVERFLOW = 7;
    public static final int BUFFER_NOT_INITIALIZED = 8;
    public static final int SOURCE_LOC_URI_MISSING = 9;
    public static final int SOURCE_PARENT_LOC_URI_MISSING = 10;
    public static final int ENCODING_MISSING = 11;
    public static final int INVALID_FORMAT = 12;

    private int _exceptionType = 0;
    /**
     * Stays zero unless the range constructor sets it.
     */
    private int _intParameter;
    
    /**
     * No message is passed on, so getMessage returns null.
     */
    public SyncParserException(int exceptionType)
    {
        this._exceptionType = exceptionType;
    }

    /**
     * Gets the type of this exception.
     * 
     * @return Types are defined as static fields of this class.
     */
    public int getExceptionType()
    {
        return this._exceptionType;
    }

    public int getIntParameter()
    {
        return this._intParameter;
    }

    public SyncParserException(int type, String message)
    {
      super(message);
      _exceptionType = type;
    }

    public SyncParserException(IntRange range) 
    {
      super("Buffer overflow");
      _exceptionType = BUFFER_OVERFLOW;
      // The parameter is start minus end; for example start 10 and end 4 give 6.
      _intParameter = range.start - range.end;
    }
}
