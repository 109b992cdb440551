/*
 * Declares the one setup callback that SelveTroEmptyStateFragment implements.
 */
package com.minonia.print.service.ux.selvetro.views

internal interface SelveTroEmptyStateView {
    fun initView()
}
