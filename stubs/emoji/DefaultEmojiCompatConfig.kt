// Stand-in for emoji2's default font-request config lookup that
// installation.DispatchRunnable's last kind calls (library code no job reaches): no emoji font
// provider means null.
package emoji

import android.content.Context
import android.content.Intent

object DefaultEmojiCompatConfig {
    /** An emoji config: b = its metadata loader. */
    class Config(@JvmField val b: emoji.FontRequestMetadataLoader)

    /** The emoji font config of the system's font provider, or null when the system has none. */
    @JvmStatic
    fun k(context: Context): Config? {
        val providers = context.packageManager.queryIntentContentProviders(
            Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0
        )
        if (providers.isNullOrEmpty()) return null
        val loader = object : emoji.FontRequestMetadataLoader() {
            override fun d(): emoji.FontInfo = emoji.FontInfo()
            override fun a() {
                // The font itself comes from the provider through androidx.emoji2's own loader.
                val config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(context)
                if (config == null) {
                    t?.C(RuntimeException("EmojiCompat font provider not available on this device."))
                    return
                }
                androidx.emoji2.text.EmojiCompat.init(config)
            }
        }
        loader.m = context
        return Config(loader)
    }
}
