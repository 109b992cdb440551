/*
 * Holds the header list, the names of headers to strip and a status string shared by transport
 * requests. RequestBuilder reads getHeaders and getRemovedHeaders when it builds the OkHttp
 * request, and subclasses use encodeParams to turn name/value pairs into a query string.
 */
package com.bridato.syncdrive.android.model.transport.request;

import com.bridato.syncdrive.android.model.util.ConverterUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRequest
{
	/**
	 * The lists are returned as is, so callers may add to them directly, and headers added later
	 * still reach RequestBuilder.
	 */
	private List<Header> headers = new ArrayList<Header>();
    private List<String> removedHeaders = new ArrayList<String>();
    private String status = "";
    private final ConverterUtil utils;

    protected BaseRequest(ConverterUtil utils)
    {
        this.utils = utils;
    }

	public void addHeader(String name, String value)
    {
		headers.add(new Header(name, value));
	}

	public List<Header> getHeaders()
    {
		return headers;
	}

	public List<String> getRemovedHeaders()
    {
		return removedHeaders;
	}

	/**
	 * Produces pairs in list order, each followed by '&': [(b,"x y"), (a,1)] gives "b=x%20y&a=1&".
	 * Only spaces become %20, in names and values alike; other characters are left as they are.
	 */
	protected String encodeParams(List<Header> params)
    {
		StringBuilder buf = new StringBuilder();
		for (Header h : params)
        {
			// Null entries and entries with a null name or value are left out entirely.
			if (h == null || h.getName() == null || h.getValue() == null)
            {
				continue;
			}
            // spaces are encoded as %20 for the query string
            buf.append((h.getName() + "=" + h.getValue() + "&").replace(" ", "%20"));
		}

		return buf.toString();
	}

    public void setStatus(String status)
    {
		this.status = status;
	}
}
