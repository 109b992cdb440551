/*
 * Declares an empty marker class in the support bot package.
 */
package com.minonia.android.supportbot

class SupportBotRoot
