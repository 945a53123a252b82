/*
 * Copies the commerce API's payment method DTOs field by field into the app's PaymentMethod model.
 * The list overload maps each element through the single-item overload.
 */
package app.payments.model

import app.catalog.dto.PaymentMethod as PaymentMethodDto

/**
 * Turns the payment profiles the commerce API answers into the app's PaymentMethod.
 */
object UserPaymentProfileMapper {

    /**
     * A null list gives null rather than an empty list; an empty list gives an empty list, and the
     * order is kept.
     */
    fun convertUserPaymentProfileDtoToView(dtos: List<PaymentMethodDto>?): List<PaymentMethod>? =
        dtos?.map { convertUserPaymentProfileDtoToView(it) }

    /**
     * Each field is copied by plain assignment with no conversion or checks. A field added to both
     * types must be added here too, or it keeps whatever PaymentMethod() sets.
     */
    fun convertUserPaymentProfileDtoToView(dto: PaymentMethodDto): PaymentMethod = PaymentMethod().apply {
        address = dto.address
        cardHolderName = dto.cardHolderName
        city = dto.city
        countryCode = dto.countryCode
        createdAt = dto.createdAt
        email = dto.email
        emailPaypal = dto.emailPaypal
        expirationMonth = dto.expirationMonth
        expirationYear = dto.expirationYear
        firstName = dto.firstName
        id = dto.id
        last4 = dto.last4
        lastName = dto.lastName
        lastUsedAt = dto.lastUsedAt
        paymentBin = dto.paymentBin
        paymentHandler = dto.paymentHandler
        paymentMethodNonce = dto.paymentMethodNonce
        postalCode = dto.postalCode
        projectId = dto.projectId
        provider = dto.provider
        provinceCode = dto.provinceCode
        type = dto.type
        userId = dto.userId
        version = dto.version
    }
}
