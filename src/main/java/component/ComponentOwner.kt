package component

/**
 * Owns a DI component (the application holds the singleton component).
 */
interface ComponentOwner {
    fun generatedComponent(): Any
}
