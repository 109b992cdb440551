/*
 * Supplies fixed slideshow-modification flag and name keys, with code 8.
 */
package app.galronex

class DefaultGalroNex : GalroNex {
    override fun getFlagKey(): String{ return "isSlideshowModified" }
    override fun getNameKey(): String{ return "slideshow_updated_name" }

    override val code: Int
        get() = 8
}
