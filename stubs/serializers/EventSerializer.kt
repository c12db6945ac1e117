// Stand-in for a datatransport payload serializer (library internal, renamed serializers.EventSerializer); no job of the app reaches it.
package serializers

class EventSerializer(private val owner: Any, private val kind: Int) {
    fun apply(event: Any?): ByteArray = event.toString().toByteArray()
}
