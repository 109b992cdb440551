package com.minonia.mobilecomponents.android.authentication.atpapi.exception

import d.i.i.a.a.a.d.AtpErrorDetail

class AtpException(var code: Int?, var listOfError: List<AtpErrorDetail>?) : Exception()
