// Stand-in for GMS's ConnectionResult as the app's dispatcher builds it (renamed
// connection.ConnectionStatus): a status code (4 = SIGN_IN_REQUIRED).
package connection

class ConnectionStatus(@JvmField val statusCode: Int)
