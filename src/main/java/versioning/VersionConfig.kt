package versioning

import com.evsatro.evsatro.tool.UpdateManager

/**
 * The app's own version, split the way the update gate compares versions: the leading numbers
 * (trailing zeros dropped) and the suffix from the first non-digit on.
 */
class VersionConfig(val versionName: String) {
    private val parsed = UpdateManager.parseVersion(versionName)

    val versionNumbers: List<Int> get() = parsed.first

    val versionSuffix: String get() = parsed.second
}
