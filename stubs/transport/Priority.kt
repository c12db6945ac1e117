// Stand-in for datatransport's Priority (renamed transport.Priority in the app).
package transport

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
