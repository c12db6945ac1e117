// Stand-in for androidx.core's TypefaceCompatBaseImpl.StyleExtractor (private there): reads weight and
// italic flag of a downloadable-font entry. Only AlarmUtils.findBestFont (library code nothing calls) uses it.
package style

import androidx.core.provider.FontsContractCompat.FontInfo

class FontStyleExtractor(val kind: Int) {
    fun getWeight(font: FontInfo): Int = font.weight

    fun isItalic(font: FontInfo): Boolean = font.isItalic
}
