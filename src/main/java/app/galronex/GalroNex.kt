/*
 * Contract exposing a flag key, a name key and an integer code.
 */
package app.galronex

interface GalroNex {
    fun getFlagKey(): String
    fun getNameKey(): String
    val code: Int
}
