/*
 * Value-compared pair of a region's name and code.
 */
package app.content.model

data class Region(
        val name: String,
        val code: String
)
