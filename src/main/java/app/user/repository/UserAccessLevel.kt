package app.user.repository

/**
 * Enum representing the levels of access a user can have.
 */
enum class UserAccessLevel(val value: Int) {
    /**
     * The numeric values are stored separately from the ordinal, so reordering constants keeps
     * each value.
     */
    NONE(0),
    GUEST(1),
    USER(2),
    /**
     * Value 3 equals GUEST plus USER (1 + 2), reading the values as bit flags.
     */
    GUEST_AND_USER(3)
}
