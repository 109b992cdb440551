package com.elsadex.libs.spa.models.logging;

/**
 * Declares no members and carries no state.
 */
public class LogPlaceholder {

}
