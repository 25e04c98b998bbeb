package de.valnero.vrpayme.lib

data class SemanticVersion(
    val major: Int,
    val minor: Int,
    val bugfix: Int = 0,
) {

    companion object {

        const val SEPARATOR = "."

        /**
         * Returns null for any malformed input, e.g. "1.2" gives 1.2.0 and "1.2.3" gives 1.2.3.
         */
        fun parse(version: String): SemanticVersion? {
            val segments = version.split(SEPARATOR)

            if (segments.size < 2 || segments.size >= 4) return null

            val major = segments[0].toIntOrNull() ?: return null

            val minor = segments[1].toIntOrNull() ?: return null

            // A non-numeric third segment rejects the whole string, e.g. "1.2.x".
            val bugfix = if (segments.size > 2) {
                segments[2].toIntOrNull() ?: return null
            } else {
                0
            }

            return SemanticVersion(major = major, minor = minor, bugfix = bugfix)
        }
    }
}
