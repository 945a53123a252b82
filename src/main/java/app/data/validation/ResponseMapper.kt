/*
 * Turns one wrapped web-service response into an Observable that emits the payload on success or
 * fails otherwise.
 */
package app.data.validation

import app.exception.AppException
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import rx.Observable
import rx.functions.Func1

/**
 * Maps different responses to specific object
 */
internal class ResponseMapper<T : Any> : Func1<ZenithResponseDto<T>, Observable<out T>> {
    /**
     * The checks run in order, so a true status wins even if an error object is also set. A true
     * status with null data fails with an AppException, and a false status with no error object
     * fails with the generic AppException.
     */
    override fun call(zenithResponseDto: ZenithResponseDto<T>): Observable<out T> = when {
        zenithResponseDto.status ->
            zenithResponseDto.data
                ?.let { data -> Observable.just(data) }
                ?: Observable.error(AppException("Data Response is null"))

        // Server errors come out as a plain Throwable carrying the server message, unlike the two
        // AppException cases.
        zenithResponseDto.error != null ->
            zenithResponseDto.error
                ?.let { errorResponse ->
                    Observable.error(Throwable(errorResponse.message))
                }!!

        else -> Observable.error(AppException("Unexpected response error"))
    }
}
