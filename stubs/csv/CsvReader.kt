// Stand-in for opencsv's CSVReader (the app names it csv.CsvReader): reads comma-separated
// records line by line, honouring double-quoted fields; readNext() gives null at the end.
package csv

import java.io.BufferedReader
import java.io.Reader

class CsvReader(reader: Reader) {
    private val input = BufferedReader(reader)

    fun readNext(): Array<String>? {
        val line = input.readLine() ?: return null
        val fields = ArrayList<String>()
        val field = StringBuilder()
        var quoted = false
        var i = 0
        while (i < line.length) {
            val c = line[i]
            when {
                c == '"' && quoted && i + 1 < line.length && line[i + 1] == '"' -> { field.append('"'); i++ }
                c == '"' -> quoted = !quoted
                c == ',' && !quoted -> { fields.add(field.toString()); field.setLength(0) }
                else -> field.append(c)
            }
            i++
        }
        fields.add(field.toString())
        return fields.toTypedArray()
    }

    fun close() = input.close()
}
