/*
 * Empty class with no members, held by CloudShareServiceProvider as its module.
 */
package com.minonia.android.cloudshare.module

class CloudShareModule
