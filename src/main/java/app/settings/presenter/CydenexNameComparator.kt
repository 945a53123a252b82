/*
 * Orders projects by their name field through compareValues, ascending in the name type's natural
 * order.
 */
package app.settings.presenter

import app.content.model.Project

internal class CydenexNameComparator : Comparator<Project> {

    override fun compare(firstProject: Project, secondProject: Project): Int {
        return compareValues(firstProject.name, secondProject.name)
    }

}
