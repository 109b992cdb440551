package com.bridato.syncdrive.android.model.transport.request;

import com.bridato.syncdrive.android.model.util.ConverterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Query parameters live in queryParams, kept apart from the HTTP headers inherited from BaseRequest.
 */
public class Request extends BaseRequest
{
	private boolean disableGzip;
	private List<Header> queryParams;
	private String token;
	private String url;

	public Request(ConverterUtil utils, String url)
    {
        super(utils);
		queryParams = new ArrayList<Header>();
		this.url = url;
		setStatus("OK");
	}

	public boolean getDisableGzip()
    {
		return disableGzip;
	}

	public String getToken()
    {
		return token;
	}

	public String getUrl()
    {
		return url;
	}

	/**
	 * A null token and an empty token both count as absent.
	 */
	public boolean hasToken()
    {
		boolean tokenIsValid;
		if (token != null && token.length() != 0)
        {
			tokenIsValid = true;
        }
        else {
			tokenIsValid = false;
        }
		return tokenIsValid;
	}

	public void setDisableGzip(boolean disableGzip)
    {
		this.disableGzip = disableGzip;
	}

	public void setToken(String token)
    {
		this.token = token;
	}

	public String getQueryString()
    {
		// Sorts queryParams in place on every call, so the parameter order is changed permanently. A
		// parameter with a null name makes the comparator throw.
		Collections.sort(queryParams, new Comparator<Header>()
        {
			@Override
			public int compare(Header lhs, Header rhs)
            {
				return lhs.getName().compareTo(rhs.getName());
			}
		});
		return encodeParams(queryParams);
	}
}
