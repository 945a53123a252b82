/*
 * Lets callers use the shorter names for these DTOs; a typealias makes no new type, so each name
 * and its Dto are interchangeable everywhere.
 */
package app.catalog.dto

/**
 * Names the API interfaces and repositories use for DTOs that stand in this package under a
 * …Dto name; each answer has the same JSON as the DTO it names.
 */
typealias CountryRestrictions = CountryRestrictionsDto
typealias CategoryIssueListResponse = CategoryIssueListResponseDto
typealias NewsImage = NewsImageDto
typealias ConfigurationCountry = ConfigurationCountryDto
typealias ConfigurationCurrency = ConfigurationCurrencyDto
typealias LibraryIssueItemPublication = LibraryIssueItemPublicationDto
typealias LibraryIssueItemEntitlement = LibraryIssueItemEntitlementDto
