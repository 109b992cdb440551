/*
 * Holds a three-part version number ordered lexicographically by major, then minor, then patch.
 * Equality and hash use the same three fields, so they agree with compareTo.
 */
package ly.img.android.pesdk.backend.model.config

class SemVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<SemVersion> {

    /**
     * For 1.2.9 against 1.3.0, the majors tie and minor 2 < 3 returns -1 before patch is ever
     * checked.
     */
    override fun compareTo(other: SemVersion): Int {
        return when {
            major < other.major -> -1
            major > other.major -> 1
            minor < other.minor -> -1
            minor > other.minor -> 1
            patch < other.patch -> -1
            patch > other.patch -> 1
            else -> 0
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is SemVersion
                && major == other.major
                && minor == other.minor
                && patch == other.patch
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        return "SemVersion(major=$major, minor=$minor, patch=$patch)"
    }

    companion object {
        /**
         * A leading digit run is required and the dots and later groups are optional, so "3"
         * matches with empty minor and patch groups.
         */
        private val PARSE_VERSION = Regex("([0-9]+)[.]?([0-9]*)[.]?([0-9]*)")
    }
}
