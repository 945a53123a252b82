/*
 * Unwraps each response emission into its payload through ResponseMapper, failing the stream when
 * a response is not successful.
 */
package app.data.validation

import com.calnovo.common.data.webservice.model.ZenithResponseDto
import rx.Observable

/**
 * App Data validations
 */

fun <T : Any> Observable<ZenithResponseDto<T>>.validate(): Observable<T> {
    return this.flatMap(ResponseMapper())
}
