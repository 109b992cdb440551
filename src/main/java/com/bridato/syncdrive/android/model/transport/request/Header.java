/*
 * Pairs a name with a value of any type, used both for HTTP headers and for query parameters. The
 * value is turned into text only when it is read, through toString or getFormattedValue.
 */
package com.bridato.syncdrive.android.model.transport.request;

public class Header
{
	private String name;
	private Object value;

	public Header(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public Object getValue()
	{
		return value;
	}

	/**
	 * Strips at most one leading '[' and one trailing ']', so a list whose toString is "[a, b]"
	 * gives "a, b"; a null value throws a NullPointerException.
	 */
	public String getFormattedValue()
	{
		String formattedString = value.toString();
		if (formattedString.startsWith("["))
		{
			formattedString = formattedString.substring(1);
		}
		if (formattedString.endsWith("]"))
		{
			formattedString = formattedString.substring(0, formattedString.length() - 1);
		}
		return formattedString;
	}
}
