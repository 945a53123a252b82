/*
 * An issue's table of contents: an ordered list of entries, empty until items is set.
 */
package app.content.model

class IssueToc : BaseEntity() {

    private var tocListDto: List<IssueTocInformation> = mutableListOf()

    var items: List<IssueTocInformation>
        get() = tocListDto
        set(tocListDto) {
            this.tocListDto = tocListDto
        }
}
