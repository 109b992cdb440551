/*
 * Injectable class with no members or state; construction takes no arguments.
 */
package snc.config2

import javax.inject.Inject

class SncRequestHeaderBuilder @Inject constructor()
