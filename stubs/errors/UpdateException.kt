// Stand-in for Play Core's app-update InstallException: an install error with its error code.
package errors

class UpdateException(val errorCode: Int) : Exception("Install Error($errorCode)")
