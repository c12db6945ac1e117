/*
 * An immutable pair of a nullable fid and a nullable authToken, compared by value.
 */
package installation

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
