package app.domain.interactor

/** A publication's id, as the library groups issues by title. */
typealias PublicationID = Int
