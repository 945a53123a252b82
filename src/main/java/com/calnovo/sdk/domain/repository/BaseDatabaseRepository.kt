/*
 * Lets callers run several database calls as one transaction.
 */
package com.calnovo.sdk.domain.repository

import java.sql.SQLException
import java.util.concurrent.Callable

interface BaseDatabaseRepository {
    @Throws(SQLException::class)
    fun callInTransaction(callable: Callable<*>)
}
