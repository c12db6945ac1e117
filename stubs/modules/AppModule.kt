// Stand-in for a library component module (renamed modules.AppModule) that inputcontent/SessionCoordinator builds providers from; no job of the app reaches it.
package modules

class AppModule(@JvmField val context: android.content.Context)
